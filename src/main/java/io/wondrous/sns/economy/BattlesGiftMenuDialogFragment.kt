/*
 * Gift menu dialog for battles. onAttach resolves the dialog theme from the attribute passed in
 * the arguments under "theme_attr_id", with the broadcast-gifts bottom sheet style as the
 * fallback, and getTheme returns that value. While the view exists, a lifecycle callback on the
 * child fragment manager watches for the favorite gifts panel and restyles it for battles. It sets
 * a minimum height and vertical centering, swaps the default background for the battles one, and
 * can set a level-progress background. The callback is registered in onViewCreated and removed in
 * onDestroyView, and each resume is tracked as a gift menu opened from battles.
 */
package io.wondrous.sns.economy

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.CallSuper
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.SnsTheme

import sns.live.gifts.R
import sns.live.gifts.favorite.FavoriteGiftsPanelFragment

class BattlesGiftMenuDialogFragment : AbsGiftMenuDialogFragment<BattlesGiftMenuViewModel>() {

    /**
     * Zero until onAttach runs; getTheme returns this value.
     */
    @StyleRes
    var themeResId: Int = 0

    override val viewModelClass: Class<BattlesGiftMenuViewModel>
        get() = BattlesGiftMenuViewModel::class.java

    override val rechargeMenuSource: RechargeMenuSource
        get() = RechargeMenuSource.BATTLES

    override fun getTheme(): Int = themeResId

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attribute is resolved against the context from SnsTheme.create rather than against
        // the raw host context.
        val tempContext = SnsTheme.create(context)
        themeResId = resolveAttribute(
            requireArguments().getInt("theme_attr_id"),
            sns.core.R.style.Sns_BroadcastGifts_BottomSheetDialog_Theme,
            tempContext
        )
    }

    @CallSuper
    override fun onDestroyView() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallback)
        super.onDestroyView()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to the dialog counts again.
        tracker.track(TrackingEvent.GIFT_MENU_OPENED_FROM_BATTLES)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // false: only fragments added directly to this child manager are observed, not fragments
        // nested inside them.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, false)
    }

    /**
     * Created once with the fragment, so the same instance is passed to both register and
     * unregister.
     */
    private val fragmentCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is FavoriteGiftsPanelFragment) {
                // Views are looked up from this dialog's root view rather than from the panel's
                // own view v.
                requireView().let { root ->

                    // Apply the Battles layout and style to the favorite panel

                    // Min height
                    val minHeight = resources.getDimensionPixelOffset(R.dimen.sns_gift_menu_favorite_battle_background_min_height)
                    val content = root.findViewById<LinearLayout>(R.id.sns_gift_favorite_content).apply {
                        setMinimumHeight(minHeight)
                    }

                    // Vertical centering
                    content.gravity = Gravity.CENTER_VERTICAL

                    // Hide the default background, the Battles background is shown instead
                    val defaultBg = root.findViewById<View>(sns.core.R.id.sns_gift_menu_favorite_bg).apply {
                        visibility = View.GONE
                    }
                    val redrawableBg = root.findViewById<View>(sns.core.R.id.sns_gift_menu_favorite_battles_bg)

                    // Removed manually when the content view is detached
                    val observer = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                        // Show the background only when the content has a height
                        redrawableBg.visibility = if (v.height > 0) View.VISIBLE else View.GONE
                    }
                    with(content) {
                        addOnLayoutChangeListener(observer)
                        // A view that is not attached would never report a detach, so the listener
                        // is dropped at once instead of being left registered.
                        if (!isAttachedToWindow) {
                            removeOnLayoutChangeListener(observer)
                        } else {
                            // The attach listener removes both itself and the layout listener on
                            // detach, so neither outlives the attached content.
                            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                    /* no-op */
                                }

                                override fun onViewDetachedFromWindow(v: View) {
                                    content.removeOnAttachStateChangeListener(this)
                                    content.removeOnLayoutChangeListener(observer)
                                }
                            })
                        }
                    }

                    // Custom background for level progressbar
                    root.findViewById<View>(sns.core.R.id.sns_gift_menu_level_gift_progress).let { container ->
                        val context = requireContext()
                        // A result of 0, which is the default passed here, leaves the progress
                        // container's background unchanged.
                        resolveAttribute(sns.core.R.attr.snsPurchasableMenuBackgroundColor, 0, context)
                            .takeIf { it != 0 }
                            ?.let {
                                container.setBackgroundResource(it)
                            }
                    }
                }
            }
        }
    }

    /**
     * 0 is passed as the default result when the favorite-edit overlay attribute cannot be
     * resolved from the current context.
     */
    override fun getFavoritesThemeOverlay(): Int {
        return resolveAttribute(
            attrResId = R.attr.snsGiftFavoriteEditThemeOverlay,
            defaultResId = 0,
            context = requireContext(),
        )
    }

    companion object
}
