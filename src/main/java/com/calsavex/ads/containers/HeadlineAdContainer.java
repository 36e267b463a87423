/*
 * Places an in-feed ad unit, looked up through the placement's ad request for placementId, inside
 * a given layout. bindTo hands the unit to loadAd, which checks its type, renders it once and
 * keeps its view. bindTo then wraps that view in a new centered container added to the parent. The
 * bound flag turns later calls into no-ops.
 */
package com.calsavex.ads.containers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsavex.ads.Placement;
import com.calsavex.ads.R;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.ads.supers.InfeedAdInterface;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

public final class HeadlineAdContainer {

    public boolean bound;
    public Context context;

    public AdUnit adUnit;
    public Placement placement;
    public String placementId;
    public View adView;

    @SuppressLint("ResourceType")
    public final void bindTo(RelativeLayout parent){
        if (this.bound) return;
        try {
            // A DioSdkException from the lookup or from loadAd is only logged, and the null check
            // below then decides whether anything can be attached.
            AdUnit unit = this.placement.getAdRequestById(this.placementId).adProvider.adUnit;
            this.loadAd(unit);
        } catch (DioSdkException e) {
            Log.e("HeadlineAdContainer", e.getLocalizedMessage());
        }

        // Render or view errors inside loadAd leave adView null, so nothing is attached and bound
        // stays false, which lets a later call try again.
        if (this.adUnit == null || this.adView == null) return;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // A view can have only one parent, so it is removed from any earlier container first;
        // otherwise addView would throw IllegalStateException.
        ViewGroup parentView = (ViewGroup)adView.getParent();
        if(parentView != null) {
            parentView.removeView(adView);
        }

        RelativeLayout rootContainer = new RelativeLayout(this.context);
        rootContainer.setLayoutParams(layoutParams);
        // The id comes from a string resource, which is why the lint check is suppressed.
        rootContainer.setId(R.string.rootHeadlineContainer);

        rootContainer.addView(this.adView);
        parent.addView(rootContainer);

        this.bound = true;

    }

    public final void loadAd(AdUnit unit) throws DioSdkException {
        if (unit == null) return;

        if (!(unit instanceof InfeedAdInterface))
            throw new DioSdkException("trying to load a non-infeed ad as infeed or headline");

        this.adUnit = unit;

        try {
            if (!this.adUnit.beenRendered) this.adUnit.render(this.context);
            this.adView = ((InfeedAdInterface)this.adUnit).getView();
        } catch (DioSdkInternalException e) {
            Log.e("HeadlineContainer", e.getLocalizedMessage());
        } catch (AdViewException e) {
            Log.e("HeadlineContainer", "Cannot get ad view.");
            e.printStackTrace();
        }
    }
}
