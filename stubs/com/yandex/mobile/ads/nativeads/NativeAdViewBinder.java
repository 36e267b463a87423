// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.nativeads;

import android.widget.ImageView;
import android.widget.TextView;

/** Which view of a native ad layout shows which asset. */
public final class NativeAdViewBinder {
    private final Builder builder;

    private NativeAdViewBinder(Builder builder) { this.builder = builder; }

    public NativeAdView getNativeAdView() { return builder.nativeAdView; }

    public TextView getTitleView() { return builder.titleView; }

    public TextView getBodyView() { return builder.bodyView; }

    public TextView getCallToActionView() { return builder.callToActionView; }

    public MediaView getMediaView() { return builder.mediaView; }

    public ImageView getIconView() { return builder.iconView; }

    public static final class Builder {
        private final NativeAdView nativeAdView;
        private ImageView faviconView;
        private TextView domainView;
        private TextView sponsoredView;
        private ImageView feedbackView;
        private MediaView mediaView;
        private ImageView iconView;
        private TextView titleView;
        private TextView bodyView;
        private TextView priceView;
        private TextView callToActionView;
        private TextView warningView;

        public Builder(NativeAdView nativeAdView) { this.nativeAdView = nativeAdView; }

        public Builder setFaviconView(ImageView view) { faviconView = view; return this; }

        public Builder setDomainView(TextView view) { domainView = view; return this; }

        public Builder setSponsoredView(TextView view) { sponsoredView = view; return this; }

        public Builder setFeedbackView(ImageView view) { feedbackView = view; return this; }

        public Builder setMediaView(MediaView view) { mediaView = view; return this; }

        public Builder setIconView(ImageView view) { iconView = view; return this; }

        public Builder setTitleView(TextView view) { titleView = view; return this; }

        public Builder setBodyView(TextView view) { bodyView = view; return this; }

        public Builder setPriceView(TextView view) { priceView = view; return this; }

        public Builder setCallToActionView(TextView view) { callToActionView = view; return this; }

        public Builder setWarningView(TextView view) { warningView = view; return this; }

        public NativeAdViewBinder build() { return new NativeAdViewBinder(this); }
    }
}
