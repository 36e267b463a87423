package com.meetme.util.android;

import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

public class Threads
{
    /**
     * Shared thread pool used for tasks, created lazily on first use.
     */
    public static ThreadPoolExecutor sThreadPoolExecutor;

    /**
     * Checks whether the current Thread is the main/UI thread.
     *
     * @return true if on main thread. false otherwise.
     */
    public static boolean isOnMainThread() {
        // A thread without a Looper gets null from myLooper(), so this returns false there.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
