/*
 * One shared cached pool. It creates threads as tasks arrive, reuses idle ones and has no upper
 * limit on thread count.
 */
package app.login;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads for short tasks.
 */
public class ExecutorHolder {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
