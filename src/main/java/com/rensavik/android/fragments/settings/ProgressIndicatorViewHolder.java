/*
 * Holder for the single loading row the adapter shows before memberships arrive.
 */
package com.rensavik.android.fragments.settings;

import android.view.View;

class ProgressIndicatorViewHolder extends RedeemablePremiumMembershipBaseViewHolder {

    public ProgressIndicatorViewHolder(View itemView) {
        super(itemView);
    }
}
