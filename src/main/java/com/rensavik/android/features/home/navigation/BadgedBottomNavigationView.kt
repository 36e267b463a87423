/*
 * Wraps an optional bottom navigation bar, adding custom layouts to the items at child positions 3
 * and 4 and remembering the last selected menu id. Selection from a tap or from selectMenuItem
 * goes through updateSelected, which writes to the avatar view model whether the profile item is
 * active. Listeners are kept in fields and read only when an event fires, so they can be set after
 * construction. Badge changes scale a dot view between 0 and 1, and show slides the bar back up
 * through its coordinator behavior.
 */
package com.rensavik.android.features.home.navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.support.design.widget.NavigationBadge
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.profile.boost.ProfileBoostProgressComposable
import com.rensavik.android.features.v8.avatar.BottomNavAvatar
import com.rensavik.android.features.v8.avatar.BottomNavAvatarViewModel
import com.rensavik.android.features.v8.utils.compose

/**
 * When bottomNavigationView is null, every view operation is skipped, but view-model updates still
 * run.
 */
class BadgedBottomNavigationView(
    val bottomNavigationView: BottomNavigationView?,
    private val viewModel: BottomNavAvatarViewModel
) : IBadgedBottomNavigationView {

    /**
     * Stays null until the first selection, and updateSelected treats null like any id other than
     * the profile item.
     */
    var selectedId: Int? = null

    init {
        debug("init")
        bottomNavigationView?.apply {
            // Returns true when no listener is set, so the tapped item is still shown as selected.
            setOnItemSelectedListener { item ->
                selectedId = item.itemId
                updateSelected(viewModel, selectedId)
                return@setOnItemSelectedListener onItemSelected?.invoke(item) ?: true
            }
            // A tap on the item that is already selected fires only this callback, with just the
            // item id.
            setOnItemReselectedListener { item ->
                onItemReSelected?.invoke(item.itemId)
            }
        }
        configureProfile()
        // Index 3 is a child position, so this is the fourth item.
        configureCustomItem(3) { v ->
            unreadBadgeDotView = v.findViewById(R.id.unreadBadgeDotView)
            v.findViewById<ImageView>(R.id.iconImageView).visibility = View.VISIBLE
        }
    }

    fun configureProfile() {
        configureCustomItem(4) { v ->
            v.findViewById<ComposeView>(R.id.avatarComposeView).compose {
                viewModel.avatar.value = SimpleDi.profileAvatar
                if (viewModel.timePercentageState.value == null) {
                    BottomNavAvatar(model = viewModel)
                } else {
                    ProfileBoostProgressComposable(viewModel = viewModel)
                }
                updateSelected(viewModel, selectedId)
                updateSelected(viewModel, selectedId)
            }
            v.findViewById<ComposeView>(R.id.avatarComposeView)
        }
    }

    // Inflates the custom layout into the menu item at the given position of the bottom navigation
    @SuppressLint("RestrictedApi")
    fun configureCustomItem(itemId: Int, apply: (View) -> Unit) {
        // The index picks a child of the menu view by position, not a menu resource id. A missing
        // child makes the cast throw.
        bottomNavigationView?.let {
            val menuView = it.getChildAt(0) as BottomNavigationMenuView
            val itemView = menuView.getChildAt(itemId) as BottomNavigationItemView
            // With attachToRoot true, inflate returns itemView itself, so lookups in the callback
            // search the whole item.
            val v = LayoutInflater.from(it.context).inflate(R.layout.item_bottom_navigation_item, itemView, true)
            apply.invoke(v)
        }
    }

    private var unreadBadgeDotView: ImageView? = null
    private var onItemReSelected: ((ItemId: Int) -> Unit)? = null
    private var onItemSelected: ((MenuItem) -> Boolean)? = null

    /**
     * Sets the selection state directly and recomputes the profile flag, without going through the
     * tap listener.
     */
    override fun selectMenuItem(itemId: Int) {
        bottomNavigationView?.menu?.findItem(itemId)?.isChecked = true
        selectedId = itemId
        updateSelected(viewModel, selectedId)
    }

    /**
     * Scale acts as visibility, and a change starts only from the opposite end. A dot caught
     * mid-animation at 0.4 is neither 0 nor 1, so the call does nothing.
     */
    override fun setItemBadge(navigationBadge: NavigationBadge, animate: Boolean) {
        when (navigationBadge) {
            is NavigationBadge.UnreadDotBadge -> unreadBadgeDotView?.apply {
                if (scaleX == 0f) {
                    if (animate) {
                        animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .withEndAction {
                                scaleX = 1f
                                scaleY = 1f
                            }
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationCancel(animation: Animator) {
                                    scaleX = 1f
                                    scaleY = 1f
                                }
                            })
                    } else {
                        scaleX = 1f
                        scaleY = 1f
                    }
                }
            }
            is NavigationBadge.NoBadge -> unreadBadgeDotView?.apply {
                if (scaleX == 1f) {
                    if (animate) {
                        animate()
                            .scaleX(0f)
                            .scaleY(0f)
                            .withEndAction {
                                scaleX = 0f
                                scaleY = 0f
                            }
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationCancel(animation: Animator) {
                                    scaleX = 0f
                                    scaleY = 0f
                                }
                            })
                    } else {
                        scaleX = 0f
                        scaleY = 0f
                    }
                }
            }
        }
    }

    /**
     * Passing null clears the listener, and taps then default to accepting the selection.
     */
    override fun setOnItemSelected(listener: ((MenuItem) -> Boolean)?) {
        this.onItemSelected = listener
    }

    override fun setOnItemReSelected(listener: ((ItemId: Int) -> Unit)?) {
        this.onItemReSelected = listener
    }

    /**
     * Reloads the avatar and recomputes the selection flag, so the avatar content sees both
     * values.
     */
    override fun loadProfileImage() {
        viewModel.avatar.value = SimpleDi.profileAvatar
        updateSelected(viewModel, selectedId)
    }

    override fun show() {
        @Suppress("UNCHECKED_CAST")
        val bottomSheetBehavior = bottomNavigationView?.let { (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? HideBottomViewOnScrollBehavior<View> }
        bottomNavigationView?.let { bottomSheetBehavior?.slideUp(it) }
    }

    companion object {
        /**
         * Kept in the companion so the compose block can call it. If selectedId equals
         * profile_nav_item, isSelected becomes true. Any other id, or null, makes it false.
         */
        fun updateSelected(vm: BottomNavAvatarViewModel, selectedId: Int?) {
            vm.isSelected.value = selectedId == R.id.profile_nav_item
        }
    }

}
