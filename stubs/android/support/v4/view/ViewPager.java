// Stand-in for the support library's ViewPager: shows one page of its adapter at a time and pages on a
// horizontal swipe, telling its listeners the selected page.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int currentItem = -1;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = -1;
        if (isAttachedToWindow()) {
            setCurrentItem(0);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * The limit is ignored here; the library keeps this many pages alive on each side of the
     * current one.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return Math.max(currentItem, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && currentItem < 0) {
            setCurrentItem(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && adapter != null) {
            float dx = event.getX() - downX;
            int next = getCurrentItem() + (dx < 0 ? 1 : -1);
            if (Math.abs(dx) > getWidth() / 4f && next >= 0 && next < adapter.getCount()) {
                setCurrentItem(next);
            }
        }
        return true;
    }

    private void setCurrentItem(int position) {
        currentItem = position;
        adapter.instantiateItem(this, position);
        // Only onPageSelected is ever called; the library also reports scroll offsets and
        // scroll-state changes.
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
