/*
 * A frame layout that inflates a layout holding a RecyclerView and turns off its change
 * animations, so notifyItemChanged redraws rows without a cross-fade.
 */
package io.wondrous.sns.ui.views.menu

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import io.wondrous.sns.views.SnsFrameLayout

import sns.core.R

class SnsOverflowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SnsFrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Reading visibleMenuItems before it is assigned throws.
     */
    lateinit var visibleMenuItems: List<MenuItem>
    val recyclerView: RecyclerView
    var listener: MenuItem.OnMenuItemClickListener? = null

    init {
        inflate(context, R.layout.sns_broadcast_menu_overflow, this)
        recyclerView = findViewById(R.id.sns_menu_items_list)
        // Only a SimpleItemAnimator has the change-animation switch, so any other animator is left
        // as it is.
        recyclerView.itemAnimator?.apply {
            if (this is SimpleItemAnimator) {
                this.supportsChangeAnimations = false
            }
        }
    }
}
