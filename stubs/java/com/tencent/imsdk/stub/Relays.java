// Stand-in for the Tencent IM cloud: holds the relay in use (in-process by default, replaceable by an HTTP one).
package com.tencent.imsdk.stub;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Relays {
    private static volatile ImRelay current = new LocalImRelay();
    private static ExecutorService worker;

    private Relays() {}

    public static ImRelay get() {
        return current;
    }

    public static void set(ImRelay relay) {
        current = relay;
    }

    /** The in-process relay runs on the caller's thread; any other relay on one background thread. */
    public static synchronized Executor executor() {
        if (current instanceof LocalImRelay) {
            return new Executor() {
                @Override
                public void execute(Runnable r) {
                    r.run();
                }
            };
        }
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        return worker;
    }
}
