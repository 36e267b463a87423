/*
 * Holds a list row and exposes the spinner from its layout; the progress indicator comes from the
 * base holder.
 */
package com.rensavik.android.discover.places.index

import android.view.View
import android.widget.Spinner

import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder

class PlacesSearchViewHolder(itemView: View) : BaseProgressIndicatingViewHolder(itemView) {
    val spinner: Spinner = itemView.findViewById(R.id.storiesSearchSpinner)
}
