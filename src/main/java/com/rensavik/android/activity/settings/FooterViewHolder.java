/*
 * Holds the footer row's subscribe button, found once in the inflated row so each bind only sets
 * its text and click handler.
 */
package com.rensavik.android.activity.settings;

import android.view.View;
import android.widget.TextView;

import com.rensavik.android.R;

class FooterViewHolder extends PremiumMembershipBaseViewHolder
{
    public final TextView subscribeButton;

    public FooterViewHolder(final View itemView)
    {
        super(itemView);
        subscribeButton = itemView.findViewById(R.id.subscribeButton);
    }
}
