package com.meetme.util.android.connectivity;

import android.annotation.SuppressLint;

import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.ComputableLiveData;

import com.meetme.util.android.Networks;

import java.util.concurrent.ExecutionException;

/**
 * Executes the method {@link Networks#isCaptivePortal()} on a computable
 * {@link LiveData} instance to provide a cached result until the data is
 * invalidated. Use {@link LiveData#observe(LifecycleOwner, Observer)} to observe
 * changes.
 * @see CaptivePortalAsyncTask for a possible alternative that requires the observation of change
 *      typically through a {@link android.content.BroadcastReceiver}
 */
@SuppressLint("RestrictedApi")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CaptivePortalLiveData extends ComputableLiveData<Boolean> {

    /**
     * Runs on a worker thread whenever ComputableLiveData recomputes; the result stays cached
     * until invalidated.
     */
    @WorkerThread
    @Override
    public final Boolean compute() {
        try {
            return Networks.isCaptivePortal();
        } catch (InterruptedException | ExecutionException ignored) {
            return false;
        }
    }

    /**
     * Holder idiom: INSTANCE is created once, on first access to this class, under the JVM's
     * class-initialisation lock.
     */
    public static class SingletonHolder {
        static final CaptivePortalLiveData INSTANCE = new CaptivePortalLiveData();
    }

}
