// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

/** Told what happens to a shown interstitial. */
public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}
