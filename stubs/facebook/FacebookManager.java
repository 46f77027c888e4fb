package facebook;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook share service, which cannot be had here: it keeps the message of each
 * post it is given, in order, in posts, and tells the player with a Toast.
 */
public class FacebookManager {
	public final List<String> posts = new ArrayList<String>();

	private final Context context;

	public FacebookManager(Context context, String appId, String[] permissions) {
		this.context = context;
	}

	public void FBPost(String message, String url, String urlTitle, String imageUrl) {
		posts.add(message);
		Toast.makeText(context, "Posted to Facebook: " + message, Toast.LENGTH_SHORT).show();
	}
}
