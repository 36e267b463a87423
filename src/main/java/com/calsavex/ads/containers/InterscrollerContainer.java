/*
 * Hosts an interscroller ad in a RelativeLayout that sits inside a RecyclerView item or a WebView.
 * bindTo looks up the ad unit for adRequestId. Once the container is attached to a window, it
 * walks up the view tree to find the enclosing list, wires scroll, layout and viewability
 * listeners to it, and renderAd sizes the ad view to the list and adds it. The RecyclerView lookup
 * runs first, and the WebView lookup runs only if recyclerView is still null. adView and
 * visiblePercent are shared with the listener classes, which read and write them from their
 * callbacks.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavex.ads.Controller;
import com.calsavex.ads.InterscrollerPlacement;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.ads.supers.InterscrollerAdInterface;
import com.calsavex.ads.device.DeviceDescriptor;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.listeners.InterScrollListener;
import com.calsavex.ads.listeners.InterScrollWebViewListener;

/**
 * Designed to be used with {@code RecyclerView} and {@code WebView} lists.
 * To let DIO SDK manage its ad view in the list, bind the current class in the appropriate view holder.
 *
 * NOTE: the view holder instance should provide {@code RelativeLayout} as a view to attach current container
 * */
public final class InterscrollerContainer {

    private static final String TAG = "InterscrollerContainer";

    public final InterscrollerPlacement placement;
    public final String adRequestId;
    public WebView webView;
    public RecyclerView recyclerView;
    public InterscrollerAdInterface interscrollerAd;
    public View adView;

    /**
     * Copied into the scroll listeners when they are created, so a later change does not reach
     * listeners already attached.
     */
    public int scrollOffset = 0;
    /**
     * When non-zero, fixes the ad height in renderAd in place of the list or screen height; width
     * has no such override.
     */
    public int adHeight;
    public int visiblePercent = 0;

    private InterScrollListener scrollListener;
    private boolean dwellListenerAdded = false;
    private InterScrollWebViewListener webScrollListener;

    public InterscrollerContainer(@NonNull InterscrollerPlacement placement, @NonNull String adRequestId) {
        this.adRequestId = adRequestId;
        this.placement = placement;
    }

    /**
     * Compares against 2, the value of Configuration.ORIENTATION_LANDSCAPE.
     */
    public static boolean isLandscape(Context ctx){
        int landscapeConsant = 2;
        int currentOrientation = ctx.getResources().getConfiguration().orientation;

        return currentOrientation == landscapeConsant;
    }

    /**
     * Walks up until the parent is a RecyclerView, keeping container as the list's direct child so
     * its layout position can be read. A non-ViewGroup parent makes the cast throw, and the catch
     * treats that as no list. recyclerView is set before the position check, so a NO_POSITION
     * result still leaves it non-null and the callers skip the WebView fallback.
     */
    public final void attachToRecyclerView(ViewGroup container) {
        RecyclerView parentView;
        int adPosition;
        /* Set list listener */
        try {
            ViewGroup parent_view = (ViewGroup) container.getParent();
            while(!(parent_view instanceof RecyclerView)) {
                container = parent_view;
                if(parent_view == null) {
                    Log.i(TAG, "Cannot get parent View: RecyclerView");
                    return;
                }
                parent_view = (ViewGroup) parent_view.getParent();
            }
            this.recyclerView = (RecyclerView) parent_view;
            parentView = this.recyclerView;
            adPosition = recyclerView.getChildLayoutPosition(container);
            if(adPosition == RecyclerView.NO_POSITION) {
                Log.i(TAG, "Cannot get parent View: RecyclerView");
                return;
            }
        } catch (Exception e) {
            Log.i(TAG, "Cannot get parent View: RecyclerView");
            return;
        }


        InterScrollListener listener = new InterScrollListener();
        listener.interscrollerAd = this.interscrollerAd;
        listener.scrollOffset = this.scrollOffset;
        listener.adPosition = adPosition;
        if(this.scrollListener != null) {
            parentView.removeOnScrollListener(this.scrollListener);
        }
        this.scrollListener = listener;
        parentView.addOnScrollListener(listener);


        // One-shot resize: a zero height means the list is not yet measured, so it waits; once it
        // has a size, the ad view takes the list's full width and height and the listener removes
        // itself.
        parentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int h = v.getHeight();
                int w = v.getWidth();

                if(h != 0) {
                    ViewGroup.LayoutParams adLayoutParams = adView.getLayoutParams();
                    adLayoutParams.height = h;
                    adLayoutParams.width = w;

                    adView.setLayoutParams(adLayoutParams);
                    interscrollerAd.adjustLayoutSize(h, w, isLandscape(v.getContext()));
                    recyclerView.removeOnLayoutChangeListener(this);
                }
            }
        });


        if(this.interscrollerAd.isDwell() && !this.dwellListenerAdded) {
            this.dwellListenerAdded = true;
            this.interscrollerAd
                    .getViewablityMeasurer()
                    .addOnViewabilityChangeListener(new DwellListener(this, parentView, adPosition));
        }
    };

    /**
     * Repeats the lookup and render each time the container is attached, which covers a recycled
     * view holder being shown again; detaching does nothing.
     */
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(@NonNull View view) {
            ViewGroup container = (ViewGroup) view;
            attachToRecyclerView(container);

            if(recyclerView == null) {
                attachToWebView(container);
            }

            renderAd((ViewGroup) view);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull View view) {

        }
    };

    /**
     * Same upward walk as attachToRecyclerView but for a WebView; after the loop, container is the
     * WebView's direct child, which the scroll listener tracks.
     */
    public final void attachToWebView(ViewGroup container) {
        ViewGroup parent_view;
        try {
            parent_view = (ViewGroup) container.getParent();
            while(!(parent_view instanceof WebView)) {
                container = parent_view;
                if(parent_view == null) {
                    Log.i(TAG, "Cannot get parent View: WebView");
                    return;
                }
                parent_view = (ViewGroup) parent_view.getParent();
            }
            this.webView = (WebView) parent_view;
        } catch (Exception e) {
            Log.i(TAG, "Cannot get parent View: WebView");
            return;
        }



        if(this.webScrollListener != null) {
            this.webView.getViewTreeObserver().removeOnScrollChangedListener(this.webScrollListener);
        }
        this.webScrollListener = new InterScrollWebViewListener(
                container,
                this.scrollOffset,
                this.interscrollerAd
        );
        this.webView.getViewTreeObserver().addOnScrollChangedListener(this.webScrollListener);


        this.webView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int h = v.getHeight();
                int w = v.getWidth();

                if(h != 0) {
                    ViewGroup.LayoutParams adLayoutParams = adView.getLayoutParams();
                    adLayoutParams.height = h;
                    adLayoutParams.width = w;

                    adView.setLayoutParams(adLayoutParams);
                    interscrollerAd.adjustLayoutSize(h, w, isLandscape(v.getContext()));
                    webView.removeOnLayoutChangeListener(this);
                }
            }
        });

    }

    public final void bindTo(RelativeLayout container) {
        try {
            // If this throws, interscrollerAd keeps its previous value, so a first failure leaves
            // it null and the method returns below.
            this.interscrollerAd = (InterscrollerAdInterface) this.placement.getAdRequestById(this.adRequestId).adProvider.adUnit;
        }catch (DioSdkException ex) {
            String msg = ex.getMessage() != null ? ex.getMessage() : "DioSdkException occurred";
            Log.i(TAG, msg);
        }

        // A missing or unready ad gets no attach listener, so later attaches never retry it;
        // bindTo must be called again.
        if(this.interscrollerAd == null || !this.interscrollerAd.isReadyToPlay(container.getContext())) {
            return;
        }

        // A container already on screen is rendered now because its attach callback has passed;
        // the listener added below handles later re-attachments.
        if (container.isAttachedToWindow()) {
            attachToRecyclerView(container);
            if(recyclerView == null) {
                attachToWebView(container);
            }
            renderAd(container);
        }

        container.addOnAttachStateChangeListener(attachListener);
    }

    public final void renderAd(ViewGroup container) {

        DeviceDescriptor descriptor = Controller.getInstance().deviceDescriptor;
        Context ctx = container.getContext();
        // Height is taken from the first source available: adHeight, then the measured
        // RecyclerView, then the measured WebView, then the device. For example, with adHeight 0
        // and a RecyclerView 1800 px tall the ad gets 1800; with no measured list in landscape it
        // takes descriptor.getPxWidth(), because the descriptor's width and height are swapped
        // when landscape.
        int pxHeight = this.adHeight != 0 ?
            this.adHeight :
            this.recyclerView != null && this.recyclerView.getHeight() != 0 ?
            this.recyclerView.getHeight() : this.webView != null && this.webView.getHeight() != 0 ?
                this.webView.getHeight() : isLandscape(ctx) ?
                descriptor.getPxWidth() :
                descriptor.getPxHeight();


        int pxWidth = this.recyclerView != null && this.recyclerView.getWidth() != 0 ?
                this.recyclerView.getWidth() :
                this.webView != null && this.webView.getWidth() != 0 ?
                        this.webView.getWidth() :
                        isLandscape(ctx) ?
                        descriptor.getPxHeight() :
                        descriptor.getPxWidth();


        try {
            // render runs only once per ad unit, while adjustLayoutSize runs on every call so a
            // re-attached container picks up the current size.
            if(!this.interscrollerAd.hasBeenRendered()) {
                this.interscrollerAd.render(ctx);
            }

            this.interscrollerAd.adjustLayoutSize(pxHeight, pxWidth, isLandscape(ctx));
            this.adView = this.interscrollerAd.getView();
        } catch (AdViewException e) {
            Log.e(TAG, "Failed to create Ad View");
        } catch (DioSdkInternalException e) {
            e.printStackTrace();
        }

        // If rendering threw before getView, adView keeps any view from an earlier call; it is
        // null only when no view was ever obtained.
        if(this.adView == null) {
            return;
        }

        // A view can have only one parent, so the ad leaves its last container first; otherwise
        // addView would throw.
        ViewGroup current = (ViewGroup) this.adView.getParent();
        if(current != null) {
            current.removeView(this.adView);
        }

        if(container.getChildCount() > 0) {
            container.removeAllViews();
        }
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(pxWidth, pxHeight);
        adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.adView.setLayoutParams(adLayoutParams);
        container.addView(this.adView);

        // Only RecyclerView lists get fling handling. Once the ad is impressed, any fling listener
        // is cleared, which lifts the speed cap; before that, a positive max acceleration installs
        // ViewabilityFlingListener. The cast assumes the ad object is an AdUnit.
        if(this.recyclerView != null) {
            if(((AdUnit) this.interscrollerAd).impressed) {
                this.recyclerView.setOnFlingListener(null);
            } else {
                int mxA = this.interscrollerAd.getMaxAcceleration();
                if(mxA > 0) {
                    this.interscrollerAd.getViewablityMeasurer().addOnViewabilityChangeListener(
                        new ViewabilityFlingListener(this, this.recyclerView, mxA)
                    );
                }
            }
        }
    }
}
