/*
 * Callback with one no-argument method, called by CaptivePortalAsyncTask after its check completes
 * or is cancelled.
 */
package com.meetme.util.android.connectivity;

public interface CaptivePortalListener {

    void onCaptivePortalResult();

}
