/*
 * Holds the header row's feature slideshow pager, found once in the inflated row; the adapter
 * attaches a new feature pager adapter on each bind.
 */
package com.rensavik.android.activity.settings;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rensavik.android.R;

class HeaderViewHolder extends PremiumMembershipBaseViewHolder
{
    public final ViewPager premiumFeaturesSlideshow;

    public HeaderViewHolder(final View itemView)
    {
        super(itemView);
        premiumFeaturesSlideshow = itemView.findViewById(R.id.premiumFeaturesSlideshow);
    }
}
