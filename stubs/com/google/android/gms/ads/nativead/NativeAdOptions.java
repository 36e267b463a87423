// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads.nativead;

/**
 * Options of a native ad request: where the AdChoices icon goes. {@link #toFormatsOptions()}
 * gives the 19.0.1 options that AdLoader.Builder.withNativeAdOptions takes.
 */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    private final int adChoicesPlacement;

    private NativeAdOptions(Builder builder) {
        adChoicesPlacement = builder.adChoicesPlacement;
    }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public com.google.android.gms.ads.formats.NativeAdOptions toFormatsOptions() {
        return new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setAdChoicesPlacement(adChoicesPlacement)
                .build();
    }

    public static final class Builder {
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setAdChoicesPlacement(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
