// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every bid and load reports a failure
// through the listener it was given, and nothing is shown.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeConstans;

/** A banner slot; its loads fail and it stays empty. */
public class MBBannerView extends FrameLayout {
    private BannerSize bannerSize;
    private String placementId;
    private String unitId;
    private int refreshTime;
    private BannerAdListener listener;

    public MBBannerView(Context context) { super(context); }

    public MBBannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void init(BannerSize size, String placementId, String unitId) {
        this.bannerSize = size;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    /** Seconds between automatic refreshes. */
    public void setRefreshTime(int seconds) { refreshTime = seconds; }

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    public void load() { fail(); }

    public void loadFromBid(String bidToken) { fail(); }

    private void fail() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onLoadFailed(new MBridgeIds(placementId, unitId), MBridgeConstans.UNREACHABLE);
            }
        });
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
