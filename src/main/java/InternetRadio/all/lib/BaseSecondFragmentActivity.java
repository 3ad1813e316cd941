/*
 * Gives activities two wait indicators: the layout's waitGIF view, which initWaitGIF shows and
 * which must exist, and a modal progress dialog. Each hide method does nothing if the matching
 * show was never called.
 */
package InternetRadio.all.lib;

import InternetRadio.all.R;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class BaseSecondFragmentActivity extends FragmentActivity {
	private View waitGIF;
	private ProgressDialog waitDialog;

	public void initWaitGIF() {
		waitGIF = findViewById(R.id.waitGIF);
		waitGIF.setVisibility(View.VISIBLE);
	}

	public void hideWaitGIF() {
		if (waitGIF != null) {
			waitGIF.setVisibility(View.GONE);
		}
	}

	public void showWaitDialog() {
		waitDialog = ProgressDialog.show(this, null, "正在加载");
	}

	public void hideWaitDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}
}
