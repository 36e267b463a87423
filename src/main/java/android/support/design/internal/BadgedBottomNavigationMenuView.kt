/*
 * A bottom navigation bar that turns each entry of a menu into a badged item view and lays the
 * items out in one row. `initialize` and `setPresenter` must be called before `buildMenuView`,
 * which dereferences both with `!!`. `buildMenuView` takes item views from a shared pool, styles
 * them and adds them. `updateMenuView` re-reads which item is checked and rebinds every view,
 * rebuilding when the item count changed. `onMeasure` splits the width among the children, and
 * `onLayout` places them side by side, leaving `bottomInset` empty beneath them.
 */
package android.support.design.internal

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuView
import androidx.core.util.Pools
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.internal.BadgedBottomNavigationItemView
import com.google.android.material.internal.TextScale
import com.rensavik.android.R
import com.rensavik.android.utils.helpers.getNavigationBarHeightPixelSize
import kotlin.math.min

class BadgedBottomNavigationMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs), MenuView {

    companion object {
        const val ACTIVE_ANIMATION_DURATION_MS = 50L
        /**
         * Shared by every instance through the companion, holding up to five released item views;
         * `buildMenuView` returns the old buttons here before taking new ones.
         */
        private val itemPool = Pools.SynchronizedPool<BadgedBottomNavigationItemView>(5)
    }

    var iconTintList: ColorStateList? = null
        set(tint) {
            field = tint
            buttons?.forEach { it.iconTintList = tint }
        }

    var itemTextColor: ColorStateList? = null
        set(color) {
            field = color
            buttons?.forEach { it.setTextColor(color) }
        }

    var itemBackgroundRes = 0
        set(background) {
            field = background
            buttons?.forEach { it.setItemBackground(background) }
        }
    private val inactiveItemMaxWidth: Int = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width)
    private val inactiveItemMinWidth: Int = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width)
    private val activeItemMaxWidth: Int = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width)
    /**
     * The bar is 90% of the design height, so for example a 56px dimension gives 50.4, truncated
     * to 50.
     */
    private val itemHeight: Int = (resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height) * 0.9).toInt()
    /**
     * Computed once at construction; it is added to the measured height and subtracted in
     * `onLayout`, so the items sit above a translucent navigation bar.
     */
    private val bottomInset: Int = if (hasTranslucentNavigationBar()) {
        getNavigationBarHeightPixelSize(resources)
    } else {
        0
    }
    var selectedItemId: Int = 0
    private var selectedItemPosition: Int = 0
    /**
     * Started in `updateMenuView` only when the selected id changes; all parts run together over
     * 50 ms, including text scaling.
     */
    private val transitionSet: TransitionSet = AutoTransition().apply {
        ordering = TransitionSet.ORDERING_TOGETHER
        duration = ACTIVE_ANIMATION_DURATION_MS
        interpolator = FastOutSlowInInterpolator()
        addTransition(TextScale())
    }
    private var buttons: Array<BadgedBottomNavigationItemView>? = null
    private var profileButton: BadgedBottomNavigationItemView? = null
    private val onClickListener: View.OnClickListener
    private var menuPresenter: BadgedBottomNavigationPresenter? = null
    private var menu: MenuBuilder? = null
    /**
     * Starts true but `buildMenuView` sets it to false before creating items, so the shifting
     * branch of `onMeasure` only applies before the first build.
     */
    private var shiftingMode = true
    /**
     * One width slot per child, written by `onMeasure` and read when measuring each child.
     */
    private val tempChildWidths = IntArray(5)

    init {
        // A click gives haptic feedback and lets the menu handle the item. If `performItemAction`
        // does not return true, including when `menu` is null, the item is checked directly.
        onClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val itemView = v as BadgedBottomNavigationItemView
                val item = itemView.itemData!!
                itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                if (menu?.performItemAction(item, menuPresenter, 0) != true) {
                    item.isChecked = true
                }
            }

        }
    }

    /**
     * Requires `menu` to be set. The first item whose id matches becomes selected and checked;
     * with no match, nothing changes.
     */
    internal fun tryRestoreSelectedItemId(itemId: Int) {
        for (i in 0 until this.menu!!.size()) {
            val item = this.menu!!.getItem(i)
            if (itemId == item.itemId) {
                this.selectedItemId = itemId
                this.selectedItemPosition = i
                item.isChecked = true
                break
            }
        }
    }

    override fun initialize(menu: MenuBuilder) {
        this.menu = menu
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val childCount = childCount
        val heightSpec = View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY)
        // For example, with a width of 400, four children, min 56, active max 168 and inactive max
        // 96: active = min(232, 168) = 168, inactive = min(232 / 3, 96) = 77. That leaves 400 -
        // 168 - 231 = 1 pixel, which goes to the first child.
        if (shiftingMode) {
            val visibleChildren = childCount - 1
            val activeItemWidth = Math.min(widthSize - inactiveItemMinWidth * visibleChildren, activeItemMaxWidth)
            var activeAdjust = widthSize - activeItemWidth
            val inactiveItemWidth = Math.min(activeAdjust / visibleChildren, inactiveItemMaxWidth)
            activeAdjust = widthSize - activeItemWidth - inactiveItemWidth * visibleChildren
            for (i in 0 until childCount) {
                tempChildWidths[i] = if (i == selectedItemPosition) activeItemWidth else inactiveItemWidth
                if (activeAdjust > 0) {
                    ++tempChildWidths[i]
                    --activeAdjust
                }
            }
        } else {
            // `max(1, childCount)` avoids dividing by zero with no children. For example, width
            // 500 with three children gives 166 each and an adjust of 2, so the first two children
            // get 167. Leftover pixels are handed out at most one per child.
            val maxAvailable = widthSize / Math.max(1, childCount)
            val childWidth = Math.min(maxAvailable, activeItemMaxWidth)
            var adjust = widthSize - childWidth * childCount

            for (i in 0 until childCount) {
                tempChildWidths[i] = childWidth
                if (adjust > 0) {
                    ++tempChildWidths[i]
                    --adjust
                }
            }
        }


        var totalCellWidth: Int
        var i: Int
        var child: View

        totalCellWidth = 0
        i = 0
        // Only visible children are measured, at exactly their computed width; GONE children add
        // nothing to the total. Each child's layout width is set to its measured width.
        while (i < childCount) {
            child = getChildAt(i)
            if (child.visibility == View.GONE) {
                i++
                continue
            }
            child.measure(View.MeasureSpec.makeMeasureSpec(tempChildWidths[i],
                    View.MeasureSpec.EXACTLY), heightSpec)
            child.layoutParams.width = child.measuredWidth
            totalCellWidth += child.measuredWidth
            i++
        }
        // The measured width is the sum of the cell widths, not the width offered by the parent.
        // The height adds the inset below the items.
        val height = itemHeight + bottomInset
        setMeasuredDimension(
                View.resolveSizeAndState(totalCellWidth, View.MeasureSpec.makeMeasureSpec(
                        totalCellWidth, View.MeasureSpec.EXACTLY), 0),
                View.resolveSizeAndState(height, View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY), 0))
    }

    /**
     * True only on KitKat or later, when the context is an Activity whose window flags include
     * translucent navigation.
     */
    private fun hasTranslucentNavigationBar(): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val context = context
                if (context is Activity) {
                    val window = (context as Activity).window
                    window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION != 0
                } else {
                    false
                }
            } else {
                false
            }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = childCount
        val width = right - left
        // Excluding the inset keeps children out of the strip reserved for the navigation bar.
        val height = bottom - top - bottomInset
        var used = 0
        var i = 0
        while (i < count) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                i++
                continue
            }
            // In right-to-left layouts, children fill from the right edge leftward. Otherwise they
            // fill from the left, each starting where the previous one ended.
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                val rightCurrent = width - used
                child.layout(rightCurrent - child.measuredWidth, 0, rightCurrent, height)
            } else {
                child.layout(used, 0, child.measuredWidth + used, height)
            }
            used += child.measuredWidth
            i++
        }
    }

    fun setPresenter(presenter: BadgedBottomNavigationPresenter) {
        menuPresenter = presenter
    }

    fun buildMenuView() {
        // Views are detached before being returned to the pool, so a pooled view can be added
        // again later.
        removeAllViews()
        if (buttons != null) {
            for (item in buttons!!) {
                itemPool.release(item)
            }
        }
        // An empty menu resets the selection and leaves no buttons, so `get` returns null and
        // profile updates target the old profile view.
        if (menu!!.size() == 0) {
            selectedItemId = 0
            selectedItemPosition = 0
            buttons = null
            return
        }
        shiftingMode = false
        val buttons = arrayListOf<BadgedBottomNavigationItemView>()
        (0..(menu!!.size() - 1)).forEach {
            // Updates are suspended while marking items checkable, so the presenter does not react
            // to the change.
            menuPresenter!!.setUpdateSuspended(true)
            menu!!.getItem(it).isCheckable = true
            menuPresenter!!.setUpdateSuspended(false)
            val newItem = getNewItem()
            newItem.iconTintList = iconTintList
            newItem.setTextColor(itemTextColor)
            newItem.setItemBackground(itemBackgroundRes)
            newItem.shiftingMode = shiftingMode
            newItem.initialize(menu!!.getItem(it) as MenuItemImpl, 0)
            newItem.setItemPosition(it)
            newItem.setOnClickListener(onClickListener)
            buttons += newItem
            addView(newItem)
            setProfileButton(it, newItem)
        }
        this.buttons = buttons.toTypedArray()
        // Clamps a stale position. For example, position 4 with a menu now holding three items
        // becomes 2 before that item is checked.
        selectedItemPosition = min(selectedItemPosition, menu!!.size() - 1)
        menu!!.getItem(selectedItemPosition).isChecked = true
    }

    // The last menu item is the profile tab.
    private fun setProfileButton(i: Int, newItem: BadgedBottomNavigationItemView) {
        // Only the item at the last index becomes the profile button.
        if (i == (menu!!.size() - 1)) profileButton = newItem
    }

    fun updateProfileImage() {
        profileButton?.setProfileImage()
    }

    fun updateMenuView() {
        val menuSize = menu!!.size()
        // Requires `buttons` to be non-null. A different item count means the views no longer
        // match the menu, so everything is rebuilt.
        if (menuSize != this.buttons!!.size) {
            buildMenuView()
            return
        }
        val previousSelectedId = this.selectedItemId
        // If several items are checked, the last one checked wins.
        for (i in 0 until menuSize) {
            val item = this.menu!!.getItem(i)
            if (item.isChecked) {
                this.selectedItemId = item.itemId
                this.selectedItemPosition = i
            }
        }
        if (previousSelectedId != this.selectedItemId) {
            // The transition begins before the views are rebound, so the changes below are
            // animated.
            TransitionManager.beginDelayedTransition(this, transitionSet)
        }
        for (i in 0 until menuSize) {
            menuPresenter!!.setUpdateSuspended(true)
            buttons!![i].initialize(menu!!.getItem(i) as MenuItemImpl, 0)
            menuPresenter!!.setUpdateSuspended(false)
        }
    }

    operator fun get(itemId: Int): BadgedBottomNavigationItemView? {
        buttons?.forEach {
            // Matches against each button's view id; returns null when there are no buttons or no
            // match.
            if (it.id == itemId) return it
        }
        return null
    }

    private fun getNewItem(): BadgedBottomNavigationItemView =
            itemPool.acquire() ?: BadgedBottomNavigationItemView(context)

    /**
     * Returning 0 means no window animation resource is supplied.
     */
    override fun getWindowAnimations(): Int = 0
}
