// Stand-in for the AdTiming shell SDK's background executor for the core's loads.
package com.aiming.mdt.sdk.shell;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
