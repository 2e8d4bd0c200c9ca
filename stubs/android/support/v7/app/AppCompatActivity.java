// Stand-in for the support library's AppCompatActivity: hands on to the framework Activity, with a
// framework Toolbar as the action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null here, unlike the library, which gives null when the activity has no action
        // bar.
        return new ActionBar(getActionBar());
    }
}
