/*
 * View holder that adds one text view to its base, found once by the premiumExpiryStatusLine id.
 */
package com.rensavik.android.activity.settings;

import android.view.View;
import android.widget.TextView;

import com.rensavik.android.R;

class StatusViewHolder extends PremiumMembershipBaseViewHolder {

  public final TextView premiumExpiryStatusLineView;

  public StatusViewHolder(View itemView) {
    super(itemView);
    premiumExpiryStatusLineView = itemView.findViewById(R.id.premiumExpiryStatusLine);
  }
}
