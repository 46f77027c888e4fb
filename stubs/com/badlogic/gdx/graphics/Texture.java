package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

/**
 * Stand-in for libGDX's Texture: opens its image file, so that a missing image fails as the
 * engine's would, and uploads nothing.
 */
public class Texture {

	public enum TextureFilter {
		Linear
	}

	public Texture(String internalPath) {
		this(Gdx.files.internal(internalPath));
	}

	public Texture(FileHandle file) {
		try {
			file.read().close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Does nothing here; libGDX sets the texture's GL filters.
	 */
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void dispose() {
	}
}
