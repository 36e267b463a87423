/*
 * Loads a MediumRectangle ad unit and exposes its layout as container. A null unit is ignored and
 * any other type throws. context must be set before load because render uses it. Rendering happens
 * only if the unit has not been rendered yet, and a failure is logged and leaves container
 * unchanged.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.ads.MediumRectangle;
import com.calsavex.ads.exceptions.DioSdkException;

public final class MediumRectangleAdContainer {
    private static final String TAG = "MediumRectangleAdContainer";

    public Context context;
    public AdUnit adUnit;
    public RelativeLayout container;
    public RelativeLayout secondaryContainer;

    public final void load(@Nullable AdUnit adUnit) throws DioSdkException{
        if(adUnit == null) {
            return;
        }
        if(!(adUnit instanceof MediumRectangle)) {
            throw new DioSdkException("Cannot load ad, current ad unit is not a MediumRectangle");
        }

        this.adUnit = adUnit;
        try {
            if(!this.adUnit.beenRendered) {
                this.adUnit.render(context);
            }

            this.container = ((MediumRectangle) this.adUnit).container.layout;

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
        }
    }
}
