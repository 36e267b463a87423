package com.meetme.util.android.connectivity;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.util.android.Networks;

import java.util.concurrent.CancellationException;

/**
 * Performs an async network request to {@link Networks#isCaptivePortal()} to determine whether or
 * not you're connected via a captive portal. This single-use {@link AsyncTask} will call the
 * listener set in its variadic parameters once completed.
 * @see CaptivePortalLiveData for a possible alternative that caches this value.
 */
public class CaptivePortalAsyncTask extends AsyncTask<CaptivePortalListener, Void, CaptivePortalAsyncTask.CaptiveResult> {

    /**
     * Taken from the first execute argument and cleared after completion or cancellation, so it is
     * called at most once.
     */
    public CaptivePortalListener mListener;

    @NonNull
    @Override
    public final CaptiveResult doInBackground(CaptivePortalListener... listeners) {
        // Only the first listener is kept; executing with none throws
        // ArrayIndexOutOfBoundsException.
        mListener =  listeners[0];

        try {
            return new CaptiveResult(Networks.isCaptivePortal(), null);
        } catch (Exception tr) {
            return new CaptiveResult(null, tr);
        }
    }

    @Override
    public final void onCancelled(@Nullable CaptiveResult result) {
        // A null result means nothing was produced before cancelling; a cancellation error stands
        // in for it.
        if (result == null) {
            result = new CaptiveResult(null, new CancellationException());
        }
        if (mListener != null) {
            mListener.onCaptivePortalResult();
        }
        mListener = null;
    }

    @Override
    public final void onPostExecute(CaptiveResult result) {
        if (result != null && mListener != null) {
            mListener.onCaptivePortalResult();
        }
        mListener = null;
    }

    public static class CaptiveResult {

        public CaptiveResult(@Nullable Boolean isCaptive, @Nullable Exception error) {
        }

    }
}
