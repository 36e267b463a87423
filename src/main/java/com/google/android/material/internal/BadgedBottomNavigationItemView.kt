package com.google.android.material.internal

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.support.design.widget.NavigationBadge
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/**
 * One item of the badged bottom bar: icon, label and an unread dot over the icon.
 */
class BadgedBottomNavigationItemView(context: Context) : FrameLayout(context), MenuView.ItemView {

    private val icon = ImageView(context)
    private val label = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
        maxLines = 1
    }
    private val badgeDot = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFE53935.toInt())
        }
        // The dot starts at scale 0, which hides it; setBadge compares against this scale to tell
        // whether anything changes.
        scaleX = 0f
        scaleY = 0f
    }

    private var menuItem: MenuItemImpl? = null
    private var itemPosition = -1

    var shiftingMode = false
        set(value) {
            field = value
            // In shifting mode only the selected item keeps its label; unselected items hide
            // theirs.
            label.visibility = if (value && !isSelected) View.GONE else View.VISIBLE
        }

    var iconTintList: ColorStateList? = null
        set(value) {
            field = value
            ImageViewCompat.setImageTintList(icon, value)
        }

    init {
        val density = resources.displayMetrics.density
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val iconSize = (24 * density).toInt()
        column.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
        column.addView(label, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val dotSize = (8 * density).toInt()
        // Centered horizontally, then moved 10dp right and 6dp down; at density 2 that is a 16px
        // dot moved 20px right and 12px down from the top center.
        addView(badgeDot, LayoutParams(dotSize, dotSize, Gravity.CENTER_HORIZONTAL or Gravity.TOP).apply {
            leftMargin = (10 * density).toInt()
            topMargin = (6 * density).toInt()
        })
    }

    override fun initialize(itemData: MenuItemImpl, menuType: Int) {
        this.menuItem = itemData
        id = itemData.itemId
        setCheckable(itemData.isCheckable)
        setChecked(itemData.isChecked)
        isEnabled = itemData.isEnabled
        setIcon(itemData.icon)
        setTitle(itemData.title)
        // Falls back to the title when the item has no content description.
        contentDescription = itemData.contentDescription ?: itemData.title
        visibility = if (itemData.isVisible) View.VISIBLE else View.GONE
    }

    override fun getItemData(): MenuItemImpl? = menuItem

    fun setItemPosition(position: Int) {
        itemPosition = position
    }

    fun getItemPosition(): Int = itemPosition

    override fun setTitle(title: CharSequence?) {
        label.text = title
    }

    override fun setCheckable(checkable: Boolean) {
        // The checkable value is not stored; only the drawable state is refreshed.
        refreshDrawableState()
    }

    override fun setChecked(checked: Boolean) {
        isSelected = checked
        icon.isSelected = checked
        label.isSelected = checked
        // In shifting mode the label appears or disappears at once with the checked state.
        if (shiftingMode) label.visibility = if (checked) View.VISIBLE else View.GONE
    }

    override fun setShortcut(showShortcut: Boolean, shortcutKey: Char) {}

    override fun setIcon(icon: android.graphics.drawable.Drawable?) {
        // mutate() keeps state changes on this drawable from reaching other users of the same
        // drawable's shared state.
        this.icon.setImageDrawable(icon?.mutate())
    }

    override fun prefersCondensedTitle(): Boolean = false

    override fun showsIcon(): Boolean = true

    fun setTextColor(color: ColorStateList?) {
        if (color != null) label.setTextColor(color)
    }

    fun setItemBackground(background: Int) {
        // A resource id of 0 clears the background instead of loading a drawable.
        this.background = if (background == 0) null else ContextCompat.getDrawable(context, background)
    }

    /**
     * Shows the menu item's current icon again, for the profile tab whose icon is the user's
     * picture and changes after the bar was built.
     */
    fun setProfileImage() {
        setIcon(menuItem?.icon)
    }

    /** Shows or hides the unread dot; only a change from the opposite state animates. */
    fun setBadge(badge: NavigationBadge, animate: Boolean) {
        val target = if (badge is NavigationBadge.UnreadDotBadge) 1f else 0f
        // Returns when the dot already has the target scale, for example a second UnreadDotBadge
        // while the dot shows at 1f; any badge other than UnreadDotBadge maps to 0f.
        if (badgeDot.scaleX == target) return
        if (animate) {
            badgeDot.animate().scaleX(target).scaleY(target).start()
        } else {
            badgeDot.scaleX = target
            badgeDot.scaleY = target
        }
    }
}
