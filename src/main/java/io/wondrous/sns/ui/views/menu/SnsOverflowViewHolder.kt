/*
 * Binds one overflow menu entry into a row: the title goes to the text view, then either the
 * item's icon or its action view is shown, an optional label view is hosted, and item-specific
 * states come from the shared SnsOverflowMenuActionData. Clicks on text, icon or custom area all
 * report the bound item through itemListener.
 */
package io.wondrous.sns.ui.views.menu

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.wondrous.sns.ui.views.BattlesVsButton
import sns.core.R

class SnsOverflowViewHolder(
    view: View,
    private val itemListener: (item: MenuItem) -> Unit,
    private val featuresActionData: SnsOverflowMenuActionData
) : AbsSnsOverflowViewHolder(view) {

    private val textView: TextView = view.findViewById(R.id.sns_menu_item_text)
    private val imageView: ImageView = view.findViewById(R.id.sns_menu_item_icon)
    private val customContainer: FrameLayout = view.findViewById(R.id.sns_menu_item_custom)
    private val labelContainer: FrameLayout = view.findViewById(R.id.sns_menu_item_label)

    init {
        // The listener reads item at click time, not at creation, so it reports whatever is bound
        // then; a null item makes the click do nothing.
        val onClickListener = View.OnClickListener { item?.let { itemListener(it) } }
        textView.setOnClickListener(onClickListener)
        customContainer.setOnClickListener(onClickListener)
        imageView.setOnClickListener(onClickListener)
    }

    /**
     * One LayoutParams instance, wrap content and centred, is shared by the action view and the
     * label view.
     */
    private val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
    }

    override fun bind(item: MenuItem, position: Int, items: List<Any>) {
        super.bind(item, position, items)
        textView.text = item.title

        // Cleared on every bind so a recycled row never keeps the previous item's action view.
        customContainer.removeAllViews()
        val actionView = item.actionView
        if (actionView == null) {
            imageView.isVisible = true
            customContainer.isGone = true
            imageView.setImageDrawable(item.icon)
        } else {
            imageView.isGone = true
            customContainer.isVisible = true
            // addView throws if the view still has a parent, such as a container it was added to
            // on an earlier bind.
            actionView.detachFromParent()
            customContainer.addView(actionView, layoutParams)
        }

        // For items that are not SnsMenuItem, the label container keeps whatever visibility and
        // children it already had.
        if (item is SnsMenuItem) {
            val labelView = (item as SnsMenuItem).labelView
            labelContainer.isVisible = labelView != null
            if (labelView != null) {
                labelView.detachFromParent()
                labelContainer.addView(labelView, layoutParams)
            }
        }

        item.actionView?.let {
            if (it is BattlesVsButton) {
                it.setBadgeCount(featuresActionData.battlesRequestsCount)
                it.setWaitingIndicator(featuresActionData.battlesWaitingIndicator)
            }
        }

        if (item.itemId == R.id.guestBtn) {
            item.icon?.level = featuresActionData.guestIconLevel
        }

        // isChecked is true only when the item is both checkable and checked, and it is set only
        // if the row view implements Checkable.
        itemView.isEnabled = item.isEnabled
        (itemView as? Checkable)?.isChecked = item.isCheckable && item.isChecked
    }

    override fun removeAllCustomViews() {
        customContainer.removeAllViews()
    }
}
