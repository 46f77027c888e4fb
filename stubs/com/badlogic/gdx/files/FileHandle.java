package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for libGDX's FileHandle: an internal file, read from the app's assets.
 */
public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	/** Opens the file; a missing file fails as the engine's does. */
	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			// libGDX throws GdxRuntimeException here; this stub throws a plain RuntimeException.
			throw new RuntimeException("Couldn't load file: " + path, e);
		}
	}
}
