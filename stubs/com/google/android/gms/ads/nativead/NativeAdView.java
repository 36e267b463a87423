// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The layout that holds a native ad's asset views and the ad they show. 19.0.1's
 * UnifiedNativeAdView is final, so this keeps the asset views and the ad itself; the SDK's
 * impression and click tracking is not attached.
 */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View advertiserView;
    private View iconView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) { super(context); }

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getBodyView() { return bodyView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getAdvertiserView() { return advertiserView; }

    public void setAdvertiserView(View view) { advertiserView = view; }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { iconView = view; }

    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(MediaView view) { mediaView = view; }

    public NativeAd getNativeAd() { return nativeAd; }

    /** Registers the ad whose assets the views show; its media goes into the media view. */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad != null && mediaView != null && ad.getMediaContent() != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
    }

    public void destroy() {
        nativeAd = null;
    }
}
