/*
 * A WebView that catches exceptions thrown by setOverScrollMode so the view is not brought down.
 * Caught exceptions are printed and sent to Controller's log at level 2 with the full stack trace.
 */
package com.calsavex.ads.ads.components;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.calsavex.ads.Controller;

public class SafeWebView extends WebView {

    public SafeWebView(final Context context) {
        super(context);
    }

    // Exceptions thrown by the WebView here are logged instead of propagated
    @Override
    public void setOverScrollMode(final int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            // Exceptions with a null message are dropped without being logged.
            if (e.getMessage() != null) {
                e.printStackTrace();
                Controller.getInstance().logMessage(2, "WebView Error: " + Log.getStackTraceString(e), "SafeWebView");
            }
        }
    }
}
