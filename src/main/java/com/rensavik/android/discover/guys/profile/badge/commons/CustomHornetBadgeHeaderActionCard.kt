/*
 * A LinearLayout that inflates an action-card layout into itself and exposes the card, its icon
 * and its label, so callers can set the image, the text and a click action after construction.
 */
package com.rensavik.android.discover.guys.profile.badge.commons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.rensavik.android.R

class CustomHornetBadgeHeaderActionCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

     val hornetActionCardView : CardView
    val imageView : ImageView
    val textView : TextView

    init {
        // Inflate and attach the layout to this custom view.
        val root: View = inflate(context, R.layout.custom_hornet_badge_header_action_card, this)
        // inflate returns this view as the root, so these lookups search the freshly attached
        // layout.
        hornetActionCardView = root.findViewById(R.id.hornetActionCardView)
        imageView = root.findViewById(R.id.imageView)
        textView = root.findViewById(R.id.textView)
    }

    fun setActionListener(onClick : () -> Unit) {
        // Clicks are taken on the card only, and each call replaces the card's previous listener.
        hornetActionCardView.setOnClickListener {
            onClick()
        }
    }

    fun setImage(id : Int) {
        imageView.setImageResource(id)
    }

    fun setText(id : Int) {
        textView.setText(id)
    }

    fun setText(text : String) {
        textView.text = text
    }

}
