/*
 * Binds a menu row whose MenuItem action view is a SnsConsumablesActiveFeedbackView and moves that
 * view into this row's container while its end time is still in the future. A click on the
 * container reports the bound item through itemClickCallback, and the view's timer reports it
 * through timerCallback. The container is emptied on every bind and whenever removeAllCustomViews
 * is called.
 */
package io.wondrous.sns.ui.views.menu

import android.view.Gravity
import android.view.MenuItem
import android.widget.FrameLayout

import io.wondrous.sns.consumables.views.SnsConsumablesActiveFeedbackView

import java.util.Calendar

import sns.core.R

class SnsOverflowViewConsumablesHolder(
    val customContainer: FrameLayout,
    val isLeftToRight: Boolean,
    val itemClickCallback: (MenuItem?) -> Unit,
    val timerCallback: (MenuItem?) -> Unit
) : AbsSnsOverflowViewHolder(customContainer) {

    // cached LayoutParams
    val layoutParams: FrameLayout.LayoutParams

    init {
        customContainer.setOnClickListener { _ -> itemClickCallback(item) }
        // This one LayoutParams is reused on every bind, and only its gravity changes with
        // direction.
        this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(menuItem: MenuItem, pos: Int, items: List<Any>) {
        super.bind(menuItem, pos, items)
        // Clearing first stops a rebind from stacking a second view into the container.
        customContainer.removeAllViews()
        if (menuItem.actionView != null && menuItem.actionView is SnsConsumablesActiveFeedbackView) {
            val activeFeedbackView = menuItem.actionView as SnsConsumablesActiveFeedbackView
            val endTime = activeFeedbackView.endTimeMs
            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis
            // For example, an end of 10000 with a current time of 9000 leaves 1000 ms, so the view
            // is shown. Zero or less only clears the background.
            val timeLeft = endTime - currentTime
            if (timeLeft > 0) {
                activeFeedbackView.setViewOrientation(isLeftToRight)
                // detach from its current parent before adding it here
                menuItem.actionView.detachFromParent()
                val drawableResource = if (isLeftToRight) {
                    layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    R.drawable.sns_broadcast_menu_overflow_consumable_bg_lr
                } else {
                    layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    R.drawable.sns_broadcast_menu_overflow_consumable_bg_rl
                }
                // A view can have only one parent, so this add depends on the detach above.
                customContainer.addView(menuItem.actionView, layoutParams)
                customContainer.setBackgroundResource(drawableResource)
                // Each timer tick sends the item to timerCallback, which the adapter uses to
                // redraw this row.
                activeFeedbackView.startTimer { timerCallback(menuItem) }
            } else {
                customContainer.setBackgroundResource(0)
            }
        }
    }

    override fun removeAllCustomViews() {
        customContainer.removeAllViews()
    }
}
