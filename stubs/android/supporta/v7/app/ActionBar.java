// Stand-in for the support library's action bar, as c.g() returns it: hands on to the framework ActionBar.
package android.supporta.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Home-as-up icon. */
    public void a(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    /** Shows the home-as-up arrow. */
    public void a(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    /** Shows the title. */
    public void b(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }
}
