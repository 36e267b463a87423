/*
 * Custom layout that inflates the next-guest join button into itself and keeps references to its
 * label, queue texts and icon. The theme is applied to the context before the superclass
 * constructor runs. lastJoinState starts as Gone and is neither read nor changed within this
 * class.
 */
package io.wondrous.sns.nextguest

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.theme.internal.SnsAttributeTheme
import sns.core.R

class NextGuestJoinBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(theme.wrap(context, null), attrs, defStyleAttr) {
    val canJoinLabel: TextView
    val firstInLineStatusTextView: TextView
    val positionInQueue: TextView
    val joinIcon: View
    var lastJoinState: NextGuestJoinState = NextGuestJoinState.Gone

    init {
        // getContext() here is the theme-wrapped context, so the inflated children resolve themed
        // attributes. Passing this as the root attaches them to this layout.
        View.inflate(getContext(), R.layout.sns_next_guest_join_btn_view, this)

        canJoinLabel = findViewById(R.id.sns_next_guest_viewer_join_label)

        firstInLineStatusTextView = findViewById(R.id.sns_next_guest_first_in_line_status)
        positionInQueue = findViewById(R.id.sns_next_guest_viewer_position_in_queue)

        joinIcon = findViewById(R.id.sns_next_guest_viewer_join_btn_icon)
    }

    companion object {
        /**
         * Lives in the companion because the superclass constructor call needs it before any
         * instance state exists.
         */
        private val theme = SnsAttributeTheme(
            themeAttrId = R.attr.snsNextGuestJoinViewTheme,
            themeDefaultResId = R.style.Sns_ViewerButton_NextGuestThemeOverlay,
            force = true
        )
    }
}
