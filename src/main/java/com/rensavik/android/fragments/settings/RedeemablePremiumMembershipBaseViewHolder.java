/*
 * Common base for the membership list holders; it makes each row span the list's width and wrap
 * its content's height.
 */
package com.rensavik.android.fragments.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class RedeemablePremiumMembershipBaseViewHolder extends RecyclerView.ViewHolder {

    public RedeemablePremiumMembershipBaseViewHolder(View itemView) {
        super(itemView);
        // Needed because the adapter inflates rows with a null parent, so the layout XML gives
        // them no layout params.
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
