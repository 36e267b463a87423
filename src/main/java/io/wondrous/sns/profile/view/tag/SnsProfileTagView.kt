/*
 * A tag chip that shows the joined values of a ProfileTag. Tapping it toggles a tooltip with the
 * same text. Shown and hidden events go to tooltipCallback, which is how the parent layout
 * switches constraintLayout between expandedConstraint and collapsedConstraint. The tooltip is
 * dismissed and cleared on rebind and on detach, so a stale tooltip never outlives its tag.
 */
package io.wondrous.sns.profile.view.tag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import it.sephiroth.android.library.xtooltip.Tooltip
import sns.profile.view.R

/**
 * Displays the values of a [ProfileTag] as text, with an optional icon.
 */
class SnsProfileTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val iconView: ImageView
    private val textView: TextView
    /**
     * Non-null only from creation until it is hidden, fails or is dismissed by rebind or detach.
     */
    private var tooltip: Tooltip? = null

    var currentTag: ProfileTag? = null
    /**
     * Set in onInterceptTouchEvent so the click handler can see whether a tooltip was open when
     * the touch began.
     */
    private var tooltipShowing = false
    var tooltipCallback: TooltipCallback? = null

    val constraintLayout: ConstraintLayout
    val expandedConstraint: ConstraintSet
    val collapsedConstraint: ConstraintSet

    interface TooltipCallback {
        fun onTooltipShown(tooltipView: SnsProfileTagView)
        fun onTooltipHidden()
    }

    companion object {}

    private val defaultIconTintColor by lazy {
        ContextCompat.getColorStateList(context, R.color.sns_profile_tag_icon_tint_default_selector)
    }

    init {
        inflate(context, R.layout.sns_profile_tag_item, this)
        iconView = findViewById(R.id.sns_profile_tag_icon)
        textView = findViewById(R.id.sns_profile_tag_text)
        constraintLayout = findViewById(R.id.sns_profile_tag_constraint)
        // The expanded set copies the inflated layout's constraints. The collapsed set comes from
        // the icon-only constraint layout.
        expandedConstraint = ConstraintSet().apply {
            clone(constraintLayout)
        }
        collapsedConstraint = ConstraintSet().apply {
            clone(context, R.layout.sns_profile_tag_item_icon_only_constraint)
        }

        this.setOnClickListener {
            // Both checks are needed. A tooltip closed by the same touch that triggers this click
            // still counts as open here, so the click dismisses instead of reopening.
            if (tooltip?.isShowing == true || tooltipShowing) {
                tooltip?.dismiss()
            } else {
                // The text is the comma-joined tag values. The second maxWidth limits the tooltip
                // to the screen width minus sns_spacing_32. It auto-hides after 5000 ms.
                tooltip = Tooltip.Builder(context)
                    .anchor(this, 0, 0, false)
                    .maxWidth(999999)
                    .activateDelay(0)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_INSIDE_NO_CONSUME)
                    .showDuration(5000)
                    .text(currentTag?.getValues(context)?.joinToString().orEmpty())
                    .maxWidth(context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(R.dimen.sns_spacing_32))
                    .floatingAnimation(Tooltip.Animation.DEFAULT)
                    .fadeDuration(0)
                    .styleId(R.style.SnsProfilePopupTooltip_Top)
                    .arrow(true)
                    .create()
                tooltip?.doOnShown {
                    // let the tooltip's container draw under the system bars
                    (it.contentView.parent as View?)?.fitsSystemWindows = false
                    // Lets the layout collapse this tag and expand the others.
                    tooltipCallback?.onTooltipShown(this)
                }?.doOnHidden {
                    tooltipCallback?.onTooltipHidden()
                    // Cleared so the next click builds a new tooltip for the current tag.
                    tooltip = null
                }?.doOnFailure {
                    // The tooltip never showed, so no shown callback ran and none is paired here.
                    tooltip = null
                }
                // Shown below this view.
                tooltip?.show(this, Tooltip.Gravity.BOTTOM, true)
            }
        }
    }

    /**
     * Rebinding an equal tag is a no-op, which keeps an open tooltip in place. A different tag
     * first dismisses the old tooltip.
     */
    fun bindTag(profileTag: ProfileTag) {
        if (currentTag == profileTag) {
            return
        }
        currentTag = profileTag
        tooltip?.dismiss()
        tooltip = null
        val context = context
        // For example, values [A, B] become the text "A, B".
        val tagValues = profileTag.getValues(context).joinToString()
        textView.text = tagValues
        val iconResId = profileTag.iconResId
        val defaultIconTintColor = defaultIconTintColor
        // An iconResId of 0 means no icon, so the icon view is hidden. Otherwise the default tint
        // selector is applied.
        if (iconResId != 0) {
            iconView.setImageResource(iconResId)
            ImageViewCompat.setImageTintList(iconView, defaultIconTintColor)
        } else {
            iconView.visibility = View.GONE
        }
    }

    /**
     * Dismisses the tooltip so it does not stay on screen once this view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tooltip?.dismiss()
        tooltip = null
    }

    /**
     * Records the tooltip state before the click is processed, then keeps the default
     * interception.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        tooltipShowing = tooltip?.isShowing ?: false
        return super.onInterceptTouchEvent(ev)
    }
}
