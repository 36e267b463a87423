/*
 * In-feed HTML ad. render builds the components and installs an HtmlOpenListener, so viewability
 * tracking starts only when the container opens; it also stretches the ad layout to fill its
 * parent. close collapses the view to zero height, stops the measurer and destroys the web view on
 * the main thread. A fallback reports no fill to every preload listener.
 */
package com.calsavex.ads.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.calsavex.ads.Controller;
import com.calsavex.ads.InfeedPlacement;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InfeedAdInterface;
import com.calsavex.ads.exceptions.DioSdkException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class Infeed$InfeedHtml extends HtmlAd implements InfeedAdInterface {
    /**
     * Assigned by HtmlOpenListener when the container opens, so it stays null until then; close
     * checks for that.
     */
    public ViewabilityMeasurer viewabilityMeasurer;

    public Infeed$InfeedHtml(String placementId, JSONObject ad, JSONObject impressionCap) {
        super(placementId, ad, impressionCap);
    }

    @Override
    public final void setupContainerFeatures() {

    }

    @Override
    public final void useCustomClose() {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void render(Context context) {
        this.context = new WeakReference<>(context);
        renderComponents();
        // Impression tracking is not started during rendering; it waits until the container
        // reports that it has opened.
        this.container.onOpenListener = new HtmlOpenListener(this);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams wrapper = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.adLayout.setLayoutParams(wrapper);
    }

    @Override
    public void scaleWebView() {
        try {
            InfeedPlacement infeed = (InfeedPlacement) Controller.getInstance().getPlacement(placementId);
        } catch (DioSdkException e) {
            // Placement lookup failure is ignored
        }
        int screenWidth = Controller.getInstance().deviceDescriptor.getPxWidth();
        int maxAdWidth = this.getWidth();
    }

    @Override
    public View getView() {
        return container.view;
    }

    @Override
    public final void close() {
        super.close();

        // The height is set to 0 rather than removing the view, so the slot collapses in place.
        // The measurer is stopped only when a view with layout params exists.
        if (this.getView() != null && this.getView().getLayoutParams() != null) {
            this.getView().getLayoutParams().height = 0;
            this.getView().requestLayout();

            if (viewabilityMeasurer != null) {
                viewabilityMeasurer.stopped = true;
            }
        }

        if (this.webView != null) {
            // WebView calls must run on the main thread, so off that thread the destroy is posted
            // to the main looper. Only the direct call is wrapped in a try.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    this.webView.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Infeed$InfeedHtml.this.webView.destroy();
                    }
                });
            }
        }
    }

    @Override
    public final void openUri(Uri uri) {
        // When disableFalseClick is set, URI opens are dropped here and never reach the parent
        // class.
        if (this.disableFalseClick) {
            return;
        }

        super.openUri(uri);
    }

    @Override
    public final void fallback() {
        // Marks the fallback and records the metric before notifying listeners, so every
        // registered preload listener receives onNoFill.
        setFallbackTriggered();
        callMetricTracking("fallback");

        for(AdUnit.OnPreloadListener listener : preloadListeners){
            listener.onNoFill();
        }
    }
}
