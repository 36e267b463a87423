// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;

/** A banner slot; its bids and loads fail with a network error and it stays empty. */
public class POBBannerView extends FrameLayout implements POBBidEvent {

    /** Told what happens to the banner. */
    public abstract static class POBBannerViewListener {
        public void onAdReceived(POBBannerView view) {}

        public void onAdFailed(POBBannerView view, POBError error) {}

        public void onAdImpression(POBBannerView view) {}

        public void onAdClicked(POBBannerView view) {}
    }

    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private final POBAdSize[] adSizes;
    private final POBRequest adRequest = new POBRequest();
    private POBBannerViewListener listener;
    private POBBidEventListener bidEventListener;

    public POBBannerView(Context context, String publisherId, int profileId, String adUnitId, POBAdSize[] adSizes) {
        super(context);
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        this.adSizes = adSizes;
    }

    public POBBannerViewListener getListener() { return listener; }

    public void setListener(POBBannerViewListener listener) { this.listener = listener; }

    public POBBidEventListener getBidEventListener() { return bidEventListener; }

    public void setBidEventListener(POBBidEventListener listener) { bidEventListener = listener; }

    public POBRequest getAdRequest() { return adRequest; }

    public String getAdUnitId() { return adUnitId; }

    /** Asks for a bid; with a bid listener set, the load waits for proceedToLoadAd. */
    public void loadAd() {
        OpenWrapSDK.post(new Runnable() {
            @Override public void run() {
                POBError error = OpenWrapSDK.unreachable();
                if (bidEventListener != null) {
                    bidEventListener.onBidFailed(POBBannerView.this, error);
                } else if (listener != null) {
                    listener.onAdFailed(POBBannerView.this, error);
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
                if (listener != null) listener.onAdFailed(POBBannerView.this, OpenWrapSDK.unreachable());
            }
        });
    }

    public void destroy() {
        listener = null;
        bidEventListener = null;
    }
}
