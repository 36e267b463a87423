// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.openwrap.interstitial;

import android.content.Context;

import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;

/** An interstitial; its bids and loads fail with a network error, so it is never ready. */
public class POBInterstitial implements POBBidEvent {

    /** Told what happens to the interstitial. */
    public abstract static class POBInterstitialListener {
        public void onAdReceived(POBInterstitial ad) {}

        public void onAdFailedToLoad(POBInterstitial ad, POBError error) {}

        public void onAdFailedToShow(POBInterstitial ad, POBError error) {}

        public void onAdImpression(POBInterstitial ad) {}

        public void onAdOpened(POBInterstitial ad) {}

        public void onAdClosed(POBInterstitial ad) {}

        public void onAdClicked(POBInterstitial ad) {}
    }

    private final String adUnitId;
    private final POBRequest adRequest = new POBRequest();
    private POBInterstitialListener listener;
    private POBBidEventListener bidEventListener;

    public POBInterstitial(Context context, String publisherId, int profileId, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(POBInterstitialListener listener) { this.listener = listener; }

    public POBBidEventListener getBidEventListener() { return bidEventListener; }

    public void setBidEventListener(POBBidEventListener listener) { bidEventListener = listener; }

    public POBRequest getAdRequest() { return adRequest; }

    public String getAdUnitId() { return adUnitId; }

    public void loadAd() {
        OpenWrapSDK.post(new Runnable() {
            @Override public void run() {
                POBError error = OpenWrapSDK.unreachable();
                if (bidEventListener != null) {
                    bidEventListener.onBidFailed(POBInterstitial.this, error);
                } else if (listener != null) {
                    listener.onAdFailedToLoad(POBInterstitial.this, error);
                }
            }
        });
    }

    @Override
    public POBBid getBid() { return null; }

    @Override
    public void proceedToLoadAd() {
        OpenWrapSDK.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onAdFailedToLoad(POBInterstitial.this, OpenWrapSDK.unreachable());
            }
        });
    }

    /** Nothing has loaded, so nothing is ready. */
    public boolean isReady() { return false; }

    public void show() {
        if (listener != null) listener.onAdFailedToShow(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ad loaded"));
    }

    public void destroy() {
        listener = null;
        bidEventListener = null;
    }
}
