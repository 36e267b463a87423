// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.Unreachable;

/** A banner slot; its loads fail with a network error and it stays empty. */
public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) { super(context); }

    public BannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(BannerAdSize adSize) { this.adSize = adSize; }

    public BannerAdSize getAdSize() { return adSize; }

    public void setBannerAdEventListener(BannerAdEventListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        Unreachable.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onAdFailedToLoad(Unreachable.error());
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
