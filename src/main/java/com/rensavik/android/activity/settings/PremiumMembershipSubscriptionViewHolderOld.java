/*
 * Caches the views of one plan row so the adapter can set title, price, subtitle, duration
 * visibility and selection colors without repeated lookups. The loading placeholder rows use the
 * same holder type.
 */
package com.rensavik.android.activity.settings;

import android.view.View;
import android.widget.TextView;

import com.rensavik.android.R;

class PremiumMembershipSubscriptionViewHolderOld extends PremiumMembershipBaseViewHolder {
    public final TextView priceView;
    public final View durationView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * The side indicator and background are typed as plain View because the adapter only changes
     * their background color.
     */
    public final View sideIndicator;
    public final View backgroundView;

    public PremiumMembershipSubscriptionViewHolderOld(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.subscriptionTitle);
        subtitleView = itemView.findViewById(R.id.subscriptionSubtitle);
        priceView = itemView.findViewById(R.id.subscriptionPrice);
        durationView = itemView.findViewById(R.id.subscriptionDuration);
        sideIndicator = itemView.findViewById(R.id.sideIndicator);
        backgroundView = itemView.findViewById(R.id.subscriptionBackground);
    }
}
