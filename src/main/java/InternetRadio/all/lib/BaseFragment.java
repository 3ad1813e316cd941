/*
 * A support-library Fragment that adds nothing; SearchALLFragment and SearchBaseFragment extend
 * it.
 */
package InternetRadio.all.lib;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
