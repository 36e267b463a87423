/*
 * Loads an in-feed ad unit: the unit is type-checked, rendered once with the stored context, and
 * its view is kept in adView.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.ads.supers.InfeedAdInterface;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

public final class InfeedAdContainer {

    public Context context;
    public AdUnit adUnit;
    public View adView;

    /**
     * A null unit is ignored and leaves the earlier unit and view in place. A unit that is not
     * in-feed throws before any field changes. Render or view errors are only logged, so adUnit
     * may be updated while adView keeps its old value or stays null.
     */
    public final void loadAd(AdUnit unit) throws DioSdkException {
        if (unit == null) return;

        if (!(unit instanceof InfeedAdInterface))
            throw new DioSdkException("trying to load a non-infeed ad as infeed");

        this.adUnit = unit;

        try {
            if (!this.adUnit.beenRendered) this.adUnit.render(this.context);
            this.adView = ((InfeedAdInterface)this.adUnit).getView();
        } catch (DioSdkInternalException e) {
            Log.e("InfeedAdContainer", e.getLocalizedMessage());
        } catch (AdViewException e) {
            Log.e("InfeedAdContainer", "Player is not defined");
        }

    }
}
