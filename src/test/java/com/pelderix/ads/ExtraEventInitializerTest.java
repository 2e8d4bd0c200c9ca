/*
 * Checks that ExtraEventInitializer.init writes its success line under the AdtDebug tag only when
 * AdConfigHelper already holds a config and log.txt exists in the app's files dir. It turns on one
 * condition at a time: the log file alone, then the config alone, then both.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExtraEventInitializerTest {

    /**
     * Counts matching lines over the whole test, so the totals are cumulative and the final 1
     * means only the third init logged.
     */
    private static long started() {
        return ShadowLog.getLogsForTag("AdtDebug").stream()
                .filter(log -> log.msg.equals("at extra event imp init success")).count();
    }

    @Test
    public void startsWithAShellConfigAndLogsOnlyWithLogTxt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File logTxt = new File(context.getFilesDir(), "log.txt");
        logTxt.createNewFile();
        new ExtraEventInitializer().init(context);
        assertEquals(0, started());
        AdConfigHelper.refreshConfig(context, "{}".getBytes());
        logTxt.delete();
        new ExtraEventInitializer().init(context);
        assertEquals(0, started());
        logTxt.createNewFile();
        new ExtraEventInitializer().init(context);
        assertEquals(1, started());
    }
}
