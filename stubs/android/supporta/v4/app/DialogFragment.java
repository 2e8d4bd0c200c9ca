// Stand-in for the support library's DialogFragment: the framework DialogFragment under the obfuscated
// member names (b dismisses, c is the dialog, n the activity, q the child manager, a(int) a string).
package android.supporta.v4.app;

import android.app.Activity;
import android.app.Dialog;

public class DialogFragment extends android.app.DialogFragment {

    public void b() {
        dismiss();
    }

    public Dialog c() {
        return getDialog();
    }

    public Activity n() {
        return getActivity();
    }

    public FragmentManager q() {
        return new FragmentManager(getChildFragmentManager());
    }

    public String a(int resId) {
        return getString(resId);
    }
}
