/*
 * Launches LandingActivity under Robolectric with native graphics and records what it shows,
 * without asserting anything. It idles the main looper so any dialog opened at start is showing,
 * then snapshots whichever window is on top. The chosen root view is drawn into a PNG under
 * target/start. A depth-first walk gathers the text of visible TextViews into texts.txt and prints
 * it.
 */
package com.brimerix.cam.photo.blur.pixel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app from its launcher activity in Robolectric and writes what the first screen shows:
 * target/start/screen.png and the visible texts (also printed). Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A showing dialog covers the activity, so its decor view is what the screen shows;
        // otherwise the activity's own decor view is used. isShowing keeps a dismissed latest
        // dialog from being captured.
        View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        File dir = new File("target/start");
        dir.mkdirs();
        // The bitmap takes the root's laid-out size. A zero width or height would make
        // createBitmap throw, so the root must have been laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // One text per line, written as UTF-8 bytes.
        Files.write(new File(dir, "texts.txt").toPath(), texts.toString().getBytes("UTF-8"));
        System.out.println("First screen (" + root.getWidth() + "x" + root.getHeight() + ") in target/start/screen.png; texts:\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible prunes its whole subtree, because its children cannot be seen
        // either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
