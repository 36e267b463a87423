/*
 * Gives every premium-screen row full list width and content height by replacing the item view's
 * layout params whenever a row holder is built.
 */
package com.rensavik.android.activity.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class PremiumMembershipBaseViewHolder extends RecyclerView.ViewHolder
{
    public PremiumMembershipBaseViewHolder(final View itemView)
    {
        super(itemView);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
