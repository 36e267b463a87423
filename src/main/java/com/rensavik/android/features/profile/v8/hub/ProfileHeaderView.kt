package com.rensavik.android.features.profile.v8.hub

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.rensavik.android.R

/**
 * Header of the profile: the member's name and age on one line, and below it the distance and,
 * for another member who is online, an "Online" mark. The own profile shows no online mark.
 */
class ProfileHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val nameTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        setTypeface(typeface, Typeface.BOLD)
    }

    private val detailsTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    private val defaultDetailsColors = detailsTextView.textColors

    init {
        orientation = VERTICAL
        addView(nameTextView)
        addView(detailsTextView)
    }

    /** An empty age leaves the name alone; details hide when there is neither distance nor online mark. */
    fun bind(name: String, age: String, distance: String?, isOwnProfile: Boolean, isOnline: Boolean) {
        nameTextView.text = if (age.isNotEmpty()) "$name, $age" else name
        val showOnline = isOnline && !isOwnProfile
        val details = listOfNotNull(
            distance?.takeIf { it.isNotEmpty() },
            if (showOnline) context.getString(R.string.profile_header_online) else null,
        )
        detailsTextView.text = details.joinToString(" · ")
        detailsTextView.isVisible = details.isNotEmpty()
        if (showOnline) {
            detailsTextView.setTextColor(ContextCompat.getColor(context, R.color.hornet_gui_online_green))
        } else {
            detailsTextView.setTextColor(defaultDetailsColors)
        }
    }
}
