/*
 * Supplies the pages of the header slideshow. Each page inflates a feature layout and shows the
 * feature string stored at that position in the map given to the constructor. The page is then
 * added to the container and returned as the page's key object.
 */
package com.rensavik.android.activity.settings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rensavik.android.R;

class PremiumFeaturesViewPagerAdapterOld extends PremiumFeaturesViewPagerAdapter {
    public PremiumFeaturesViewPagerAdapterOld(final SparseIntArray features) {
        super(features);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View featureItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_settings_premium_membership_header_feature_old, container, false);
        ((TextView) featureItemView.findViewById(R.id.featureText)).setText(features.get(position, R.string.settings_premium_feature_generic));
        container.addView(featureItemView);
        return featureItemView;
    }
}
