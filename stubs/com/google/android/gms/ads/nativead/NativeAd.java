// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A native ad: its assets. The served 19.0.1 loads UnifiedNativeAds; an
 * {@link OnNativeAdLoadedListener} passed to AdLoader.Builder.forUnifiedNativeAd gets them as
 * NativeAds.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    /** The 19.0.1 ad behind this one. */
    public abstract UnifiedNativeAd getUnifiedNativeAd();

    /** The native ad with the assets of a 19.0.1 UnifiedNativeAd. */
    public static NativeAd of(final UnifiedNativeAd ad) {
        return new NativeAd() {
            @Override public String getHeadline() { return ad.getHeadline(); }

            @Override public String getBody() { return ad.getBody(); }

            @Override public String getCallToAction() { return ad.getCallToAction(); }

            @Override public String getAdvertiser() { return ad.getAdvertiser(); }

            @Override public Image getIcon() {
                final com.google.android.gms.ads.formats.NativeAd.Image icon = ad.getIcon();
                if (icon == null) return null;
                return new Image() {
                    @Override public Drawable getDrawable() { return icon.getDrawable(); }

                    @Override public Uri getUri() { return icon.getUri(); }

                    @Override public double getScale() { return icon.getScale(); }
                };
            }

            @Override public MediaContent getMediaContent() { return ad.getMediaContent(); }

            @Override public void destroy() { ad.destroy(); }

            @Override public UnifiedNativeAd getUnifiedNativeAd() { return ad; }
        };
    }

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener extends UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);

        @Override
        default void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            onNativeAdLoaded(NativeAd.of(unifiedNativeAd));
        }
    }
}
