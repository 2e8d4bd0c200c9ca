// Stand-in for the support library's FragmentPagerAdapter under its obfuscated name: a(int) gives the
// page's fragment, b() the page count; a page is shown by putting its fragment in the pager.
package android.supporta.v4.app;

import android.view.ViewGroup;

public abstract class s {
    private final FragmentManager fragmentManager;

    public s(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public void instantiateItem(ViewGroup container, int position) {
        fragmentManager.manager.beginTransaction()
                .replace(container.getId(), a(position))
                .commitNowAllowingStateLoss();
    }
}
