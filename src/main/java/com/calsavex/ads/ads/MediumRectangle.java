/*
 * HTML in-feed ad that skips web view scaling, returns its container's view unchanged, and runs
 * the inherited screen capture only after a two-second delay.
 */
package com.calsavex.ads.ads;

import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

public final class MediumRectangle extends Infeed.InfeedHtml {
    public MediumRectangle(String str, JSONObject jSONObject, JSONObject jSONObject2) {
        super(str, jSONObject, jSONObject2);
    }

    /**
     * Left empty so no inherited scaling happens for this ad.
     */
    @Override
    public void scaleWebView() {
    }

    @Override 
    public View getView() {
        return this.container.view;
    }

    @Override
    public void getScreenScreenCapture(AdUnit.ScreenCaptureListener screenCaptureListener) {
        // Any listener other than a ScreenCaptureListenerImpl makes this cast throw
        // ClassCastException.
        final AdUnit.ScreenCaptureListenerImpl screenCaptureListenerImpl = (AdUnit.ScreenCaptureListenerImpl) screenCaptureListener;
        // Delay the capture so the web content has time to render
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                MediumRectangle.super.getScreenScreenCapture(screenCaptureListenerImpl);
            }
        }, 2000L);
    }
}
