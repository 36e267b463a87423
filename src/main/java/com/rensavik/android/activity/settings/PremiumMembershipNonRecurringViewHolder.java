/*
 * View holder for a non-recurring premium membership row that exposes its title text and buy
 * button.
 */
package com.rensavik.android.activity.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rensavik.android.R;

class PremiumMembershipNonRecurringViewHolder extends PremiumMembershipBaseViewHolder {

    /**
     * Field initializers run after super(itemView) returns, so itemView is already set when these
     * lookups happen.
     */
    public final TextView titleView = (TextView) itemView.findViewById(R.id.title);
    public final Button buyButton = (Button) itemView.findViewById(R.id.buy_button);

    public PremiumMembershipNonRecurringViewHolder(View itemView) {
        super(itemView);
    }

}
