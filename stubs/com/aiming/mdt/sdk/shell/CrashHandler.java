// Stand-in for the AdTiming shell SDK's crash handler: writes an uncaught crash to crash.log in the files dir
// and hands it to the log at the next start (there is no crash server to send it to).
package com.aiming.mdt.sdk.shell;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private File file;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        file = new File(context.getFilesDir(), "crash.log");
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            e.printStackTrace(out);
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        } else {
            e.printStackTrace();
        }
    }

    public void uploadCrashLog(Context context) throws IOException {
        File log = new File(context.getFilesDir(), "crash.log");
        if (log.exists()) {
            Log.w("CrashHandler", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
            log.delete();
        }
    }
}
