/*
 * Halves a view's opacity while it is pressed and restores it on release or cancel; returning
 * false lets clicks still work.
 */
package InternetRadio.all.lib;

import android.view.MotionEvent;
import android.view.View;

public class ImageOnTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setAlpha(0.5f);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setAlpha(1f);
		}
		return false;
	}
}
