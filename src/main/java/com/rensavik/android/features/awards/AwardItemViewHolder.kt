/*
 * Exposes the optional award views that AwardItemBinder shows, hides and wires.
 */
package com.rensavik.android.features.awards

import android.view.View
import android.widget.TextView

interface AwardItemViewHolder {
    val awardCountTextView: TextView?
    val awardImageView: View?
    val giveAwardLayout: View?
}
