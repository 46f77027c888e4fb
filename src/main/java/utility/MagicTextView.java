package utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the game's screens and buttons.
 */
public class MagicTextView extends TextView {

	public MagicTextView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation needs this two-argument constructor.
	 */
	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
