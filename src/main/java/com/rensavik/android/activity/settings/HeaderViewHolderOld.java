/*
 * Holds the header row's views for the membership list, a headline text and a ViewPager slideshow,
 * each looked up once so binding code can reuse them.
 */
package com.rensavik.android.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rensavik.android.R;

class HeaderViewHolderOld extends PremiumMembershipBaseViewHolder {
    public final TextView paywallHeadline;
    public final ViewPager premiumFeaturesSlideshow;

    public HeaderViewHolderOld(View itemView) {
        super(itemView);

        paywallHeadline = itemView.findViewById(R.id.paywallHeadline);
        premiumFeaturesSlideshow = itemView.findViewById(R.id.premiumFeaturesSlideshow);
    }
}
