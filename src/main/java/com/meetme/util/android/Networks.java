/*
 * Answers connectivity questions. isConnected and isConnectedToWifi query system services and
 * return at once. isCaptivePortal blocks while three CaptivePortalCheck callables run in parallel
 * on the shared pool in Threads.sThreadPoolExecutor, which it creates on first use, and it reports
 * true if any check returns true.
 */
package com.meetme.util.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.WorkerThread;

import com.meetme.util.android.connectivity.CaptivePortalCheck;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Networks
{
    public static boolean isConnected(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false both when no network is active (null info) and when the active network
        // exists but is not yet connected.
        return info != null && info.isConnected();
    }

    @RequiresPermission(android.Manifest.permission.ACCESS_WIFI_STATE)
    public static boolean isConnectedToWifi(@NonNull Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Every condition must hold, and the null checks come first so the later calls never run
        // on a null manager or null connection info.
        return wifi != null &&
                wifi.getConnectionInfo() != null &&
                wifi.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED &&
                wifi.isWifiEnabled();
    }

    /**
     * Runs several captive portal checks on the shared thread pool.
     *
     * @return true if any of the checks detected a captive portal, false otherwise. This method
     * will also throw exceptions that occur while running the checks.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @WorkerThread
    public static boolean isCaptivePortal() throws InterruptedException, ExecutionException {
        Callable task1 = new CaptivePortalCheck("http://connectivitycheck.gstatic.com/generate_204");
        Callable task2 = new CaptivePortalCheck("http://clients3.google.com/generate_204");
        Callable task3 = new CaptivePortalCheck("http://www.google.com/gen_204");

        // The shared pool is created lazily with a double check: the second test inside the
        // Threads.class lock keeps two racing callers from both assigning it.
        if (Threads.sThreadPoolExecutor == null) {
            synchronized (Threads.class) {
                // Through the lock, we might already be modified
                if (Threads.sThreadPoolExecutor == null) {
                    // The AsyncTask pool is reused when it is a ThreadPoolExecutor; a new pool is
                    // built only otherwise.
                    if (AsyncTask.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor) {
                        Threads.sThreadPoolExecutor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
                    }

                    if (Threads.sThreadPoolExecutor == null) {
                        // For example, 4 processors give 5 core threads and at most 9 threads, and
                        // threads above the core count end after 1 idle second.
                        int numProcessors = Runtime.getRuntime().availableProcessors();

                        // Scale the pool with the number of processors. The task queue holds 64
                        // elements; once it is full, the calling thread runs the task itself.
                        Threads.sThreadPoolExecutor = new ThreadPoolExecutor(numProcessors + 1,
                                                                     numProcessors * 2 + 1,
                                                                    1,
                                                               TimeUnit.SECONDS,
                                                                     new LinkedBlockingQueue<>(64),
                                                                     new ThreadPoolExecutor.CallerRunsPolicy());
                    }
                }
            }
        }

        // invokeAll waits until all three tasks finish, so this call lasts as long as the slowest
        // check; the futures come back in task order.
        List<Future> futures = Threads.sThreadPoolExecutor.invokeAll((List) Arrays.asList(task1, task2, task3));
        int passed = 0;
        for (Future future : futures) {
            // get rethrows a check's failure as ExecutionException, which ends the method before
            // the count is used.
            boolean result = (Boolean) future.get();
            if (result) {
                passed += 1;
            }
        }

        boolean hasCaptivePortal = passed > 0;

        futures.size();

        return hasCaptivePortal;
    }
}
