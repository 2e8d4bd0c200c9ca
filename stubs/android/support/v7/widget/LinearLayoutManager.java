// Stand-in for the support library's LinearLayoutManager: RecyclerView's stand-in already lays its rows
// out in a vertical list, so this only names that layout.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    /**
     * Empty in this stub, unlike the real LinearLayoutManager, which lays rows out vertically by
     * default.
     */
    public LinearLayoutManager(Context context) {
    }
}
