// Stand-in for the support library's DialogFragment: the framework DialogFragment, whose child fragment
// manager is the framework one.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {
}
