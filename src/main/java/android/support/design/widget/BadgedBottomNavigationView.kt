/*
 * A bottom navigation bar that can show badges on its items: a FrameLayout centres a
 * BadgedBottomNavigationMenuView, and a BadgedBottomNavigationPresenter keeps that view in step
 * with a MenuBuilder filled from the NavigationBarView XML attributes. Taps reach the MenuBuilder
 * callback, which sends them to the reselected or the selected listener. Menu presenter state is
 * saved to and restored from a Bundle inside SavedState. The nested Behavior slides the bar out of
 * view along translationY on downward nested scrolls and back on upward ones, and keeps a
 * Snackbar's bottom margin above the bar. FloatingActionButtonBehavior hides a floating action
 * button whenever the bar is not at translationY 0.
 */
package android.support.design.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.design.internal.BadgedBottomNavigationMenuView
import android.support.design.internal.BadgedBottomNavigationPresenter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.TintTypedArray
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.customview.view.AbsSavedState
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.google.android.material.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.utils.helpers.hasTranslucentNavigationBar

/**
 * Item tints, text colours and backgrounds are stored on menuView, so each accessor below reads or
 * writes menuView directly and keeps no copy of its own.
 */
class BadgedBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val menuView = BadgedBottomNavigationMenuView(context)
    /**
     * The presenter is created with menuView, and the init block also gives menuView this
     * presenter, so each one holds a reference to the other.
     */
    private val menuPresenter = BadgedBottomNavigationPresenter(menuView, MENU_PRESENTER_ID)
    val menu: MenuBuilder = MenuBuilder(context)
    private val menuInflater: MenuInflater = SupportMenuInflater(context)
    var selectedListener: BottomNavigationView.OnNavigationItemSelectedListener? = null
    var reselectedListener: BottomNavigationView.OnNavigationItemReselectedListener? = null

    init {
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER }
        menuView.layoutParams = params

        // The presenter is attached to the menu and initialised here, before the attributes are
        // read, so the menu inflated further down already has a presenter to build item views
        // from.
        menuView.setPresenter(menuPresenter)
        menu.addMenuPresenter(menuPresenter)
        menuPresenter.initForMenu(context, menu)

        // Attributes that are not set in XML or in defStyleAttr fall back to the
        // Widget_Design_BottomNavigationView style given here.
        val styledAttrs = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.NavigationBarView,
                defStyleAttr, com.rensavik.android.R.style.Widget_Design_BottomNavigationView)

        // With no itemIconTint attribute, the tint is built from the theme, and it is null if the
        // theme cannot resolve the needed attributes.
        if (styledAttrs.hasValue(R.styleable.NavigationBarView_itemIconTint)) {
            menuView.iconTintList = styledAttrs.getColorStateList(R.styleable.NavigationBarView_itemIconTint)
        } else {
            menuView.iconTintList = createDefaultColorStateList(android.R.attr.textColorSecondary)
        }
        if (styledAttrs.hasValue(R.styleable.NavigationBarView_itemTextColor)) {
            menuView.itemTextColor = styledAttrs.getColorStateList(R.styleable.NavigationBarView_itemTextColor)
        } else {
            menuView.itemTextColor = createDefaultColorStateList(android.R.attr.textColorSecondary)
        }
        if (styledAttrs.hasValue(R.styleable.NavigationBarView_elevation)) {
            ViewCompat.setElevation(this, styledAttrs.getDimensionPixelSize(R.styleable.NavigationBarView_elevation, 0).toFloat())
        }

        // A result of 0 means the attribute is not set, so menuView gets no item background
        // resource.
        menuView.itemBackgroundRes = styledAttrs.getResourceId(R.styleable.NavigationBarView_itemBackground, 0)

        if (styledAttrs.hasValue(R.styleable.NavigationBarView_menu)) {
            inflateMenu(styledAttrs.getResourceId(R.styleable.NavigationBarView_menu, 0))
        }
        styledAttrs.recycle()

        // The same params object given to menuView above is passed again, so the menu stays
        // centred inside this frame.
        addView(menuView, params)

        // Below Lollipop, elevation draws no shadow, so a thin coloured view is added along the
        // top edge instead; it is added after menuView, so it is drawn over it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            addCompatibilityTopDivider(context)
        }

        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                // Example: if selectedItemId is 3 and item 3 is tapped while a reselected listener
                // is set, only that listener runs and true is returned. Otherwise the result is
                // true only when a selected listener exists and returns false, and a true result
                // tells the menu that the action was handled.
                return if (reselectedListener != null
                        && item.itemId == selectedItemId) {
                    reselectedListener!!.onNavigationItemReselected(item)
                    true // item is already selected
                } else selectedListener != null
                        && !selectedListener!!.onNavigationItemSelected(item)
            }

            override fun onMenuModeChange(menu: MenuBuilder) {}
        })
    }

    fun getItemIconTintList(): ColorStateList? {
        return menuView.iconTintList
    }


    fun setItemIconTintList(tint: ColorStateList?) {
        menuView.iconTintList = tint
    }


    fun getItemTextColor(): ColorStateList? {
        return menuView.itemTextColor
    }


    fun setItemTextColor(textColor: ColorStateList?) {
        menuView.itemTextColor = textColor
    }


    var itemBackgroundResource: Int
        get() = menuView.itemBackgroundRes
        set(resId) { menuView.itemBackgroundRes = resId }

    val maxItemCount: Int
        get() = 5

    /**
     * The getter reads the id that menuView currently has selected. The setter does nothing for an
     * id the menu does not contain.
     */
    var selectedItemId: Int
        get() = menuView.selectedItemId
        set(id) {
            val item = menu.findItem(id)
            if (item != null) {
                // performItemAction goes through the callback above, so the item is marked checked
                // only when that callback returns false, that is when no listener rejects the
                // selection.
                if (!menu.performItemAction(item, menuPresenter, 0)) {
                    item.isChecked = true
                }
            }
        }

    fun updateProfileImage() {
        menuView.updateProfileImage()
    }

    /**
     * Behavior.isShown becomes false only when a hide animation ends, so this stays true while the
     * bar is sliding away; a bar without this Behavior always counts as shown.
     */
    fun isNotHidden(): Boolean {
        val params = layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is Behavior<*>) {
                return behavior.isShown
            }
        }
        return true
    }

    /**
     * Animation is handed to the Behavior when the CoordinatorLayout params carry one; otherwise
     * the bar does not move and endAction runs at once.
     */
    @JvmOverloads
    fun show(endAction: Runnable? = null) {
        val params = layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is Behavior<*>) {
                @Suppress("UNCHECKED_CAST")
                (behavior as Behavior<View>).show(this, endAction)
                return
            }
        }
        endAction?.run()
    }

    @JvmOverloads
    fun hide(endAction: Runnable? = null) {
        val params = layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is Behavior<*>) {
                @Suppress("UNCHECKED_CAST")
                (behavior as Behavior<View>).hide(this, endAction)
                return
            }
        }
        endAction?.run()
    }

    fun setItemBadge(itemId: Int, badge: NavigationBadge, animate: Boolean) {
        menuPresenter.setItemBadge(itemId, badge, animate)
    }

    /**
     * Updates are suspended so the presenter does not rebuild the view for every inflated item,
     * and then one forced update builds the whole menu at once.
     */
    private fun inflateMenu(resId: Int) {
        menuPresenter.setUpdateSuspended(true)
        menuInflater.inflate(resId, menu)
        menuPresenter.setUpdateSuspended(false)
        menuPresenter.updateMenuView(true)
    }

    private fun addCompatibilityTopDivider(context: Context) {
        val divider = View(context)
        divider.setBackgroundColor(ContextCompat.getColor(context, com.rensavik.android.R.color.design_bottom_navigation_shadow_color))
        divider.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(com.rensavik.android.R.dimen.design_bottom_navigation_shadow_height))
        addView(divider)
    }

    /**
     * The result is built from the theme: disabled items use the base colour's disabled state,
     * checked items use colorPrimary, and all other items use the base colour's default. If either
     * theme attribute cannot be resolved, the result is null.
     */
    private fun createDefaultColorStateList(baseColorThemeAttr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context!!.theme.resolveAttribute(baseColorThemeAttr, value, true)) {
            return null
        }
        val baseColor = AppCompatResources.getColorStateList(context, value.resourceId)
        if (!context!!.theme.resolveAttribute(R.attr.colorPrimary, value, true)) {
            return null
        }
        val colorPrimary = value.data
        val defaultColor = baseColor.defaultColor
        // ColorStateList uses the first state set that matches, so DISABLED comes first and a
        // disabled, checked item gets the disabled colour, not colorPrimary; EMPTY_STATE_SET
        // matches any state and so must come last.
        return ColorStateList(arrayOf(DISABLED_STATE_SET, CHECKED_STATE_SET, EMPTY_STATE_SET),
                intArrayOf(baseColor.getColorForState(DISABLED_STATE_SET, defaultColor), colorPrimary, defaultColor))
    }


    /**
     * Every presenter on the menu writes its own state into one fresh Bundle, which travels inside
     * SavedState.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = SavedState(superState)
        state.menuPresenterState = Bundle()
        menu.savePresenterStates(state.menuPresenterState)
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state that is not a SavedState goes to the superclass unchanged and leaves the menu
        // state as it is.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        menu.restorePresenterStates(state.menuPresenterState)
    }

    class SavedState : AbsSavedState {
        var menuPresenterState: Bundle? = null


        constructor(superState: Parcelable) : super(superState)

        /**
         * The Bundle is read after the superclass has read its part, in the same order
         * writeToParcel writes them.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            readFromParcel(source, loader)
        }

        private fun readFromParcel(parcel: Parcel, loader: ClassLoader?) {
            menuPresenterState = parcel.readBundle(loader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeBundle(menuPresenterState)
        }

        companion object {


            /**
             * It is a ClassLoaderCreator, so a class loader given by the caller reaches
             * readBundle; the single-argument form passes null.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(parcel, loader)
                }

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel, null)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls<SavedState>(size)
                }
            }
        }
    }

    /**
     * The Behavior animates the bar's translationY between 0 and its own height. The flags
     * isShown, isMovingToShown and isMovingToHidden track where the bar is and where it is
     * heading, and the runWhen lists hold end actions until the matching animation finishes.
     */
    class Behavior<V : View>(context: Context, attrs: AttributeSet) : VerticalScrollingBehavior<V>(context, attrs) {
        private var animator: ViewPropertyAnimatorCompat? = null
        private var offset: Int = 0
        private val scaledTouchSlop: Int
        private val animationDuration: Int
        private var isHideAlongWithSnackbarEnabled: Boolean = false

        internal var isShown = true
        internal var isMovingToShown = false
        internal var isMovingToHidden = false
        private var isScrollToHideEnabled = true
        /**
         * Each list holds callers' end actions for one pending animation; the end of either
         * animation clears both lists.
         */
        private val runWhenShown = mutableListOf<Runnable>()
        private val runWhenHidden = mutableListOf<Runnable>()

        init {
            val resources = context.resources
            animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
            val configuration = ViewConfiguration.get(context)
            // The slop is doubled, so a scroll must travel twice the system touch slop before it
            // can show or hide the bar.
            scaledTouchSlop = configuration.scaledTouchSlop * 2
        }

        /**
         * isShown turns true only when the show animation ends, so the flags pair up as: resting
         * shown, resting hidden, moving to shown or moving to hidden. Hidden or hiding starts an
         * animation back to translationY 0, fully shown runs endAction now, and a show in progress
         * queues it.
         */
        internal fun show(view: V, endAction: Runnable? = null) {
            if ((!isShown || isMovingToHidden) && !isMovingToShown) {
                isMovingToShown = true
                isMovingToHidden = false
                // Cancelling a running hide also runs its end action, which would run the hide
                // callbacks and clear runWhenShown: drop those first, queue endAction after.
                runWhenHidden.clear()
                animateOffset(view, 0, SHOW_INTERPOLATOR, Runnable {
                    isShown = true
                    isMovingToShown = false
                    runWhenShown.forEach(Runnable::run)
                    runWhenShown.clear()
                    runWhenHidden.clear()
                }, Runnable {
                    // A cancelled show leaves isShown as it was, so a later show or hide picks its
                    // branch from where the bar last came to rest.
                    isMovingToShown = false
                })
                if (endAction != null) {
                    runWhenShown.add(endAction)
                }
            } else if (isShown && !isMovingToHidden) {
                if (endAction != null) {
                    endAction.run()
                }
            } else if (isMovingToShown) {
                if (endAction != null) {
                    runWhenShown.add(endAction)
                }
            }
        }

        internal fun hide(view: V, endAction: Runnable? = null) {
            if ((isShown || isMovingToShown) && !isMovingToHidden) {
                isMovingToHidden = true
                isMovingToShown = false
                // Same as in show: a cancelled show runs its end action, so it must find no stale
                // callbacks, and endAction is queued after.
                runWhenShown.clear()
                // Moving by the view's own height puts the bar fully below where it was laid out.
                animateOffset(view, view.height, HIDE_INTERPOLATOR, Runnable {
                    isShown = false
                    isMovingToHidden = false
                    runWhenHidden.forEach(Runnable::run)
                    runWhenHidden.clear()
                    runWhenShown.clear()
                }, Runnable {
                    isMovingToHidden = false
                })
                if (endAction != null) {
                    runWhenHidden.add(endAction)
                }
            } else if (!isShown && !isMovingToShown) {
                if (endAction != null) {
                    endAction.run()
                }
            } else {
                if (endAction != null) {
                    runWhenHidden.add(endAction)
                }
            }
        }

        override fun onNestedVerticalOverScroll(coordinatorLayout: CoordinatorLayout, child: V, direction: Int, currentOverScroll: Int, totalOverScroll: Int) {}

        /**
         * The Snackbar's margin is set here as well as the dependency being declared, so the
         * Snackbar is placed above the bar whenever CoordinatorLayout checks the dependency.
         */
        override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
            return if (dependency is Snackbar.SnackbarLayout) {
                updateSnackbarLayout(child, dependency)
                true
            } else {
                super.layoutDependsOn(parent, child, dependency)
            }
        }

        /**
         * While a Snackbar is showing, scrolling no longer hides the bar; removing the Snackbar
         * turns that back on.
         */
        override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
            if (dependency is Snackbar.SnackbarLayout) {
                updateScrollingForSnackbar(child, dependency, false)
            }
            return super.onDependentViewChanged(parent, child, dependency)
        }

        override fun onDependentViewRemoved(parent: CoordinatorLayout, child: V, dependency: View) {
            if (dependency is Snackbar.SnackbarLayout) {
                updateScrollingForSnackbar(child, dependency, true)
            }
            super.onDependentViewRemoved(parent, child, dependency)
        }

        private fun updateScrollingForSnackbar(child: V, dependency: Snackbar.SnackbarLayout, enableScrollToHide: Boolean) {
            isScrollToHideEnabled = enableScrollToHide
        }

        /**
         * Example: a bar 56 px tall with a translucent navigation bar and a navigation height
         * dimension of 48 px gives the Snackbar a 104 px bottom margin; without a translucent
         * navigation bar the margin is 56.
         */
        private fun updateSnackbarLayout(child: V, dependency: Snackbar.SnackbarLayout) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                child.bringToFront()
            }
            var additionalSpace = (if (hasTranslucentNavigationBar(child.context))
                child.context.resources.getDimensionPixelSize(com.rensavik.android.R.dimen.design_bottom_navigation_height)
            else 0)
            additionalSpace += child.height
            // This cast throws if the Snackbar's layout params are not MarginLayoutParams.
            val margins = dependency.layoutParams as ViewGroup.MarginLayoutParams
            margins.bottomMargin = additionalSpace
            dependency.requestLayout()
        }

        /**
         * Only a touch-driven scroll clears the distance built up so far.
         */
        override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
            if (type == ViewCompat.TYPE_TOUCH) {
                offset = 0
            }
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
        }

        override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
            offset = 0
        }

        /**
         * dy is added up across calls until its absolute size passes the doubled slop. Example:
         * with a slop of 16, the limit is 32, so four calls of 10 reach 40, act on the direction
         * once and reset to 0.
         */
        override fun onNestedPreScrollWithDirection(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, scrollDirection: Int) {
            offset += dy
            if (Math.abs(offset) > scaledTouchSlop) {
                handleScrollDirection(coordinatorLayout, child, scrollDirection)
                offset = 0
            }
        }

        /**
         * A fling acts at once, with no distance limit, and returning false leaves the fling to
         * the scrolling view.
         */
        override fun onNestedFlingWithDirection(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float, scrollDirection: Int): Boolean {
            handleScrollDirection(coordinatorLayout, child, scrollDirection)
            return false
        }

        // Direction -1 is scrolling up, 1 is scrolling down
        private fun handleScrollDirection(coordinatorLayout: CoordinatorLayout, child: V, scrollDirection: Int) {
            if (isScrollToHideEnabled) {
                when {
                    scrollDirection == -1 && !isShown && !isMovingToShown -> show(child)
                    // A non-empty runWhenShown means a show is in progress and still has callers
                    // waiting on it, so a downward scroll does not turn that show into a hide.
                    scrollDirection == 1 && isShown && !isMovingToHidden && runWhenShown.isEmpty() -> hide(child)
                }
            }
        }

        /**
         * The listener is replaced after the earlier animation has been cancelled, so that
         * cancellation still runs the earlier animation's own callbacks.
         */
        private fun animateOffset(
                child: V,
                offset: Int,
                interpolator: Interpolator,
                endAction: Runnable? = null,
                cancelAction: Runnable? = null
        ) {
            ensureOrCancelAnimator(child)
            animator!!.setInterpolator(interpolator)
            animator!!.translationY(offset.toFloat())
            animator!!.setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {

                }

                override fun onAnimationEnd(view: View) {
                    endAction?.run()
                }

                override fun onAnimationCancel(view: View) {
                    cancelAction?.run()
                }
            }).start()
        }

        /**
         * One animator is kept for the view, and its duration is set only when it is created;
         * every later call cancels whatever it is still running.
         */
        private fun ensureOrCancelAnimator(child: V) {
            if (animator == null) {
                animator = ViewCompat.animate(child)
                animator!!.setDuration(animationDuration.toLong())
            } else {
                animator!!.cancel()
            }
        }

        companion object {
            val SHOW_INTERPOLATOR: Interpolator = LinearOutSlowInInterpolator()
            val HIDE_INTERPOLATOR: Interpolator = PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f)
        }
    }

    /**
     * This is meant for a FloatingActionButton placed in the same CoordinatorLayout as the bar.
     */
    class FloatingActionButtonBehavior : FloatingActionButton.Behavior {

        constructor() : super()

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
            return if (dependency is BadgedBottomNavigationView) {
                true
            } else {
                super.layoutDependsOn(parent, child, dependency)
            }
        }

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
            return if (dependency is BadgedBottomNavigationView) {
                // Any translationY other than 0, partway through a slide as well as fully hidden,
                // hides the button, and only a bar resting at 0 shows it again.
                if (dependency.translationY != 0f) {
                    child.hide()
                } else {
                    child.show()
                }
                true
            } else {
                super.onDependentViewChanged(parent, child, dependency)
            }
        }
    }


    companion object {

        private var MENU_PRESENTER_ID = 1

        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        /**
         * The negative attribute matches views whose state is not enabled.
         */
        private val DISABLED_STATE_SET = intArrayOf(-android.R.attr.state_enabled)
    }
}
