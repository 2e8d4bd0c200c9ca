// Stand-in for the support library's FragmentPagerAdapter: getItem(int) gives the page's fragment,
// getCount() the page count; a page is shown by putting its fragment in the pager.
package android.support.v4.app;

import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public void instantiateItem(ViewGroup container, int position) {
        // Commits a replacement at once, whereas the library reuses fragments and commits in
        // finishUpdate.
        fragmentManager.beginTransaction()
                .replace(container.getId(), getItem(position))
                .commitNowAllowingStateLoss();
    }
}
