/*
 * Caches the views of one option row: title, price, optional subtitle and sale badge, and a
 * selected and an unselected marker that the adapter toggles so only one shows. Lookups happen
 * once per holder, so rebinding only changes text, colors and visibility. The same holder type
 * also backs the invisible placeholder rows shown before options load.
 */
package com.rensavik.android.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavik.android.R;

class PremiumMembershipSubscriptionViewHolder extends PremiumMembershipBaseViewHolder
{
    public final TextView titleView;
    public final View subtitleContainer;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView saleView;
    public final ImageView saleBackground;
    public final View selectedView;
    public final View unselectedView;

    public PremiumMembershipSubscriptionViewHolder(final View itemView)
    {
        super(itemView);
        titleView = itemView.findViewById(R.id.subscriptionTitle);
        subtitleContainer = itemView.findViewById(R.id.subscriptionSubtitleContainer);
        subtitleView = itemView.findViewById(R.id.subscriptionSubtitle);
        priceView = itemView.findViewById(R.id.subscriptionPrice);
        saleView = itemView.findViewById(R.id.subscriptionSale);
        saleBackground = itemView.findViewById(R.id.subscriptionSaleBackground);
        selectedView = itemView.findViewById(R.id.subscriptionSelected);
        unselectedView = itemView.findViewById(R.id.subscriptionUnselected);
    }
}
