// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.nativeads;

/** A loaded native ad. */
public interface NativeAd {
    NativeAdAssets getAdAssets();

    void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException;

    void setNativeAdEventListener(NativeAdEventListener listener);
}
