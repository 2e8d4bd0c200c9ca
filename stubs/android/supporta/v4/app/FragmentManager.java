// Stand-in for the support library's FragmentManager: wraps the framework FragmentManager.
package android.supporta.v4.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
