/*
 * Holds the spinner and end-of-list views that the adapter switches between on bind.
 */
package com.rensavik.android.adapter

import android.view.View

import com.rensavik.android.R

class ProgressIndicatingViewHolder(itemView: View) : BaseProgressIndicatingViewHolder(itemView) {
   val progressIndicatorView: View = itemView.findViewById(R.id.progressIndicatorView)
   val lastItemView: View = itemView.findViewById(R.id.last_item_view)
}
