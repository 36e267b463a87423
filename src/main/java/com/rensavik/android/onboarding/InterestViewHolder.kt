/*
 * Holds one interest item with two prebuilt labels and shows exactly one of them, depending on the
 * mutable selected flag, whenever updateDisplay is called.
 */
package com.rensavik.android.onboarding

import android.view.View
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class InterestViewHolder(itemView: View,
                         var selected: Boolean = false,
                         val labelViewSelected: TextView = itemView.findViewById(R.id.interestLabelSelected),
                         val labelViewUnselected: TextView = itemView.findViewById(R.id.interestLabelUnselected))
    : BaseViewHolder(itemView) {

    /**
     * Uses GONE rather than INVISIBLE, so the hidden label takes no space in the item's layout.
     */
    fun updateDisplay() {
        if(selected) {
            labelViewSelected.visibility = View.VISIBLE
            labelViewUnselected.visibility = View.GONE
        }
        else {
            labelViewUnselected.visibility = View.VISIBLE
            labelViewSelected.visibility = View.GONE
        }
    }

}
