// Stand-in for the support library's AppCompatActivity under its obfuscated name: hands on to the
// framework Activity, with a framework Toolbar as the action bar.
package android.supporta.v7.app;

import android.app.Activity;
import android.supporta.v7.widget.Toolbar;

public class c extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        a(toolbar);
    }

    public ActionBar g() {
        return new ActionBar(getActionBar());
    }
}
