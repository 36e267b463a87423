/*
 * Shows the shared gift menu dialog on top of the purchasable menu. It builds the paged gift grid,
 * routes taps, long presses and batch gestures into the view model, and passes the chosen gift to
 * a GiftSelectedListener. onAttach installs a favorite-gifts listener for live-style menu sources,
 * onCreate gets the LevelsGiftsViewModel and watches selection and mystery-wheel events, and
 * onViewCreated wires level progress, XP-bonus feedback, tier learn-more dialogs and the
 * subscription upsell. Every selection path writes lastSeenTrackingInfo first, so the listener
 * gets the tracking info of the panel that produced the gift.
 */
package io.wondrous.sns.economy

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.latestAllTrue
import io.wondrous.sns.GiftSelectedListener
import io.wondrous.sns.consumables.views.SnsConsumablesGiftsActiveFeedbackView
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.economy.favorite.FavoriteOnAttachListener
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressDialogFragment
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressGiftsView
import io.wondrous.sns.mysterywheel.GameGiftDialog
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.ui.adapters.GiftPagerAdapter
import io.wondrous.sns.ui.adapters.OnGiftBatchListener
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.OnProductLongClickListener
import io.wondrous.sns.ui.adapters.ProductPagerAdapter
import io.wondrous.sns.util.fragments.OnDialogFragmentDismissListener
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import sns.core.R
import sns.live.gifts.favorite.FavoriteGiftsFragmentVisibilityCallbacks
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigatorExtension
import sns.live.subs.nav.SubscriptionParams
import sns.option.Option
import sns.option.toOption

/**
 * Generic over its view model, while the product type is fixed to LockableVideoGiftProduct for the
 * whole gift grid.
 */
abstract class AbsGiftMenuDialogFragment<V : AbsGiftsMenuViewModel> : AbsPurchasableMenuDialogFragment<LockableVideoGiftProduct, V>() {

    /**
     * Assigned in onCreate, so onViewCreated and the favorites minimize callback can read it only
     * after onCreate has run; an earlier read throws because the property is lateinit.
     */
    internal lateinit var levelsGiftsViewModel: LevelsGiftsViewModel

    /**
     * Stays 0 until createProductAdapter reads it from the resolved menu style.
     */
    protected var columnCount: Int = 0

    /**
     * Assigned in onViewCreated, and close() uses it, so closing before the view exists would hit
     * an uninitialized lateinit.
     */
    lateinit var consumablesActiveItemFeedback: SnsConsumablesGiftsActiveFeedbackView

    /**
     * Resolved on first use and cached, so if the context is null at that moment the navigator
     * stays null and subscription navigation is skipped from then on.
     */
    private val subscriptionPurchaseNavigator by lazy {
        context?.let { SnsStreamerSubscriptionPurchaseNavigatorExtension.from(it) }
    }

    private val standardTrackingInfo = ProductTrackingInfo("standard")

    /**
     * Tags selections made in the main grid; subclasses may override it, and the default is the
     * "standard" info.
     */
    open val trackingInfo: ProductTrackingInfo
        get() = standardTrackingInfo

    /**
     * Stops the feedback animation before the base class closes the dialog.
     */
    override fun close() {
        consumablesActiveItemFeedback.animationView.cancelAnimation()
        super.close()
    }

    /**
     * Reads both grid sizes from the style found through snsGiftsMenuStyle, falling back to
     * Sns_PurchasableMenu_Unlockables; with no overrides this gives 4 columns and a page size of
     * 8.
     */
    final override fun createProductAdapter(products: List<LockableVideoGiftProduct>): ProductPagerAdapter<LockableVideoGiftProduct> {
        val ctx = requireContext()
        val styleResAttrId = resolveAttribute(
            R.attr.snsGiftsMenuStyle,
            R.style.Sns_PurchasableMenu_Unlockables,
            ctx
        )

        // Both integers are read before recycle(), because the TypedArray must not be used after
        // it is returned.
        val a = requireContext().obtainStyledAttributes(styleResAttrId, R.styleable.SnsPurchasableMenu)
        columnCount = a.getInteger(R.styleable.SnsPurchasableMenu_snsPurchasableMenuColumnCount, 4)
        val pageSize = a.getInteger(R.styleable.SnsPurchasableMenu_snsPurchasableMenuProductsPageSize, 8)
        a.recycle()

        // A long press sets selectedProduct directly with the flag true, bypassing
        // handleProductSelected, which a plain tap goes through.
        val productLongClickListener = object : OnProductLongClickListener<LockableVideoGiftProduct> {
            override fun onProductLongClicked(product: LockableVideoGiftProduct) {
                lastSeenTrackingInfo = trackingInfo
                viewModel.selectedProduct.value =
                    AbsPurchasableMenuViewModel.SelectedProduct(product, true)
            }
        }
        val productClickListener = object : OnProductClickListener<LockableVideoGiftProduct> {
            override fun onProductClicked(product: LockableVideoGiftProduct) {
                lastSeenTrackingInfo = trackingInfo
                viewModel.handleProductSelected(product)
            }
        }
        // The batching subject holds Some(product) while a batch gesture runs and gets None when
        // it stops.
        val batchListener = object : OnGiftBatchListener<LockableVideoGiftProduct> {
            override fun startBatchGifting(product: LockableVideoGiftProduct) {
                lastSeenTrackingInfo = trackingInfo
                viewModel.giftBatchingSubject.onNext(product.toOption())
            }

            override fun stopBatchGifting() {
                viewModel.giftBatchingSubject.onNext(Option.None)
            }
        }

        return GiftPagerAdapter(
            productClickListener,
            productLongClickListener,
            batchListener,
            products, columnCount, pageSize, imageLoader, dependencies.clock)
    }

    override fun getTheme(): Int {
        return R.style.Sns_BroadcastGifts_BottomSheetDialog_Theme
    }

    /**
     * Subclasses may override this to give the favorites panel a style overlay.
     */
    @StyleRes
    internal open fun getFavoritesThemeOverlay(): Int {
        return 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The favorite gifts panel is only offered for these menu sources
        when (rechargeMenuSource) {
            RechargeMenuSource.LIVE,
            RechargeMenuSource.GUEST,
            RechargeMenuSource.GUEST_GIFTING,
            RechargeMenuSource.MULTI_GUEST,
            RechargeMenuSource.MULTI_GUEST_GIFTING,
            RechargeMenuSource.NEXT_DATE,
            RechargeMenuSource.NEXT_DATE_GUEST_GIFTING,
            RechargeMenuSource.NEXT_GUEST,
            RechargeMenuSource.NEXT_GUEST_GUEST_GIFTING,
            RechargeMenuSource.BATTLES -> {
                // One instance per attach, shared by every favorites callback so their selections
                // are tagged apart from grid selections.
                val favoritesTrackingInfo = ProductTrackingInfo("favorites")
                // Gifts, tab and views are passed as suppliers, so the listener reads current
                // values when it runs; the view lookups give null while no view exists.
                val listener = FavoriteOnAttachListener(
                    context,
                    { viewModel.availableGifts },
                    { viewModel.selectedTab.value },
                    { product: VideoGiftProduct ->
                        lastSeenTrackingInfo = favoritesTrackingInfo
                        viewModel.videoGiftProductSelected.onNext(
                            AbsPurchasableMenuViewModel.SelectedProduct(product, false)
                        )
                    },
                    { view?.findViewById(R.id.sns_gift_menu_favorite_edit_top) },
                    object : OnProductLongClickListener<VideoGiftProduct> {
                        override fun onProductLongClicked(product: VideoGiftProduct) {
                            lastSeenTrackingInfo = favoritesTrackingInfo
                            viewModel.videoGiftProductSelected.onNext(
                                AbsPurchasableMenuViewModel.SelectedProduct(
                                    product, true
                                )
                            )
                        }
                    },
                    object : OnGiftBatchListener<VideoGiftProduct> {
                        override fun startBatchGifting(product: VideoGiftProduct) {
                            lastSeenTrackingInfo = favoritesTrackingInfo
                            viewModel.videoGiftBatchingSubject.onNext(product.toOption())
                        }

                        override fun stopBatchGifting() {
                            viewModel.videoGiftBatchingSubject.onNext(Option.None)
                        }
                    },
                    { view?.findViewById(R.id.sns_chat_maximize_favorites_button) },
                    { minimized: Boolean ->
                        levelsGiftsViewModel.onFavoriteGiftsPanelMinimizedSubject.onNext(minimized)
                    }
                )
                // Kept so onBackPressedHandled can ask the listener to remove the favorites edit
                // fragment.
                favoriteListener = listener

                // The lifecycle callbacks are registered with recursive set to false, so they see
                // only direct child fragments of this dialog.
                childFragmentManager.addFragmentOnAttachListener(listener)
                childFragmentManager.registerFragmentLifecycleCallbacks(
                    FavoriteGiftsFragmentVisibilityCallbacks(
                        R.id.sns_gift_menu_favorite_fragment,
                        "tag_recharge_fragment"
                    ), false
                )
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        levelsGiftsViewModel = ViewModelProvider(this, dependencies.viewModelFactory)
            .get(LevelsGiftsViewModel::class.java)
        // Regular and mystery-wheel selections both end in notifyGiftSelected, which delivers with
        // the current lastSeenTrackingInfo.
        viewModel.filteredSelectedProduct.observe(this, Observer {
            notifyGiftSelected(it)
        })
        viewModel.mysteryWheelGiftSelected.observe(this) {
            notifyGiftSelected(it)
        }

        // The double-bang cast assumes the event carries a VideoGiftProduct. A plain tap on a gift
        // whose id is in the do-not-show preference skips the confirmation and selects at once,
        // but a long press always shows the dialog.
        viewModel.showProductSelectedInfoDialog.observe(this, Observer {
            val product = it.product!! as VideoGiftProduct

            if (!it.isLongCLick && dependencies.mysteryWheelDoNotShowPreference.get().contains(product.id)) {
                viewModel.onMysteryWheelGiftSelected()
            } else {
                // The confirmation dialog gets the gift source and id as arguments and is added as
                // a child fragment tagged GameGiftDialog; onActivityResult checks the same request
                // code.
                val ret = GameGiftDialog()
                val args = Bundle()
                args.putSerializable("SnsGameGiftDialog.ARG_GAME_GIFT_SOURCE", product.source)
                args.putString("SnsGameGiftDialog.ARG_GAME_GIFT_ID", product.id)
                ret.arguments = args
                ret.setTargetFragment(null, R.id.sns_request_mystery_wheel_confirm)
                Fragments.commit(
                    childFragmentManager.beginTransaction()
                        .add(ret, "GameGiftDialog")
                )
            }
        })
    }

    /**
     * Prefers the explicitly set giftSelectedListener and otherwise looks up a callback. With a
     * listener and a non-null product it delivers the gift, closes only when
     * shouldDismissGiftMenu() is exactly true, and returns. Any other case, a missing listener or
     * a null product, logs an IllegalStateException and closes the menu.
     */
    private fun notifyGiftSelected(product: VideoGiftProduct?) {
        (giftSelectedListener ?: FragmentUtils.findCallback(this, GiftSelectedListener::class.java))?.let { listener ->
            if (product != null) {
                listener.onGiftSelected(product, lastSeenTrackingInfo)
                if (product.shouldDismissGiftMenu() == true) {
                    close()
                }
                return
            }
        }

        tracker.trackException(IllegalStateException("No gift listener available, cannot select gifts."))
        close()
    }

    /**
     * After the base dismissal, tells any OnDialogFragmentDismissListener callback which tag was
     * dismissed.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        FragmentUtils.findCallback(
            this,
            OnDialogFragmentDismissListener::class.java
        )?.onDialogFragmentDismissed(this, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments from createArguments turn the premium-only filter off; the recipient id may be
        // absent and is forwarded as an Option.
        arguments?.let {
            viewModel.showOnlyPremiumGifts = it.getBoolean("only_show_premium_gifts", false)
            viewModel.recipientUserIdSubject.onNext(it.getString("key_recipient_id").toOption())
        }

        val levelProgressView = view.findViewById<LevelViewerProgressGiftsView>(R.id.sns_gift_menu_level_gift_progress)
        levelProgressView.onViewClickListener = View.OnClickListener {
            levelsGiftsViewModel.onLevelProgressClickSubject.onNext(Unit)
        }
        levelsGiftsViewModel.levelProgress.observe {
            levelProgressView.applyLevel(it)
        }

        // Only the VIEWER progress type opens the viewer progress dialog here; other types are
        // ignored.
        levelsGiftsViewModel.openLevelProgressView.observe(viewLifecycleOwner, Observer {
            if (it.contentIfNotHandled == LevelsGiftsViewModel.LevelProgressType.VIEWER) {
                LevelViewerProgressDialogFragment.showDialog(this@AbsGiftMenuDialogFragment)
            }
        })

        levelsGiftsViewModel.giftMenuHeaderState.observe {
            adjustBackgroundAndGuidelineEnd(it)
        }
        // The levels view model needs the gift source before it can work out progress for this
        // menu.
        levelsGiftsViewModel.giftSourceSubject.onNext(viewModel.getGiftSource())
        viewModel.showLevelProgress.observe {
            levelsGiftsViewModel.onLevelProgressTypeSubject.onNext(it)
        }
        // Turns on the viewer active-item feedback stream that the observers below render.
        levelsGiftsViewModel.onShowViewerActiveFeedbackSubject.onNext(true)

        // Uses the same source list as onAttach, so the favorites container is toggled only where
        // the favorites listener was installed.
        when (rechargeMenuSource) {
            RechargeMenuSource.LIVE,
            RechargeMenuSource.GUEST,
            RechargeMenuSource.GUEST_GIFTING,
            RechargeMenuSource.MULTI_GUEST,
            RechargeMenuSource.MULTI_GUEST_GIFTING,
            RechargeMenuSource.NEXT_DATE,
            RechargeMenuSource.NEXT_DATE_GUEST_GIFTING,
            RechargeMenuSource.NEXT_GUEST,
            RechargeMenuSource.NEXT_GUEST_GUEST_GIFTING,
            RechargeMenuSource.BATTLES ->
                // Favorites are shown only while enabled by config and not in maintenance
                LiveDataUtils.observe(
                    latestAllTrue(
                        viewModel.giftsConfig.map { config -> config.favoritesConfig.enabled(viewModel.getGiftSource()) },
                        viewModel.isInMaintenance().startWith(false).map { !it }
                    ).distinctUntilChanged(),
                    viewLifecycleOwner
                ) { enabled ->
                    view.findViewById<View>(R.id.sns_gift_menu_favorite_fragment).visibility = if (enabled) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            else -> Unit
        }

        // Assigned before the feedback observers below, which write to it.
        consumablesActiveItemFeedback = view.findViewById(R.id.sns_gift_menu_consumables_feedback_view)

        levelsGiftsViewModel.viewerFeedbackLightingCount.observe {
            consumablesActiveItemFeedback.setAnimationRepeatCount(it)
        }

        levelsGiftsViewModel.showViewerActiveItemFeedback.observe {
            consumablesActiveItemFeedback.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        levelsGiftsViewModel.viewerActiveItemFeedbackTitle.observe {
            val title = getString(R.string.sns_consumables_time_xp_bonus_active, it)
            consumablesActiveItemFeedback.setTitle(title)
        }
        // When the timer ends it hides the feedback view; the lottie animation starts together
        // with each new timer.
        levelsGiftsViewModel.viewerActiveItemFeedbackTimeToEnd.observe { timeLeft ->
            val finish =  {
                consumablesActiveItemFeedback.visibility = View.GONE
            }
            consumablesActiveItemFeedback.timerView.startTimer(timeLeft, finish)
            consumablesActiveItemFeedback.animationView.playGiftAnimation(consumablesActiveItemFeedback.lottieMedia)
        }

        // Maps the badge tier to its name string; any other tier gives -1, and the check below
        // then shows no dialog.
        LiveDataUtils.toLiveDataStream(viewModel.learnMoreData).observe(viewLifecycleOwner, Observer {
            val tier = it.tier
            val url = it.url
            val modal = it.isModal
            val tierNameResId = when (tier) {
                SnsBadgeTier.TIER_1 -> sns.vip.res.R.string.sns_tier_name_1
                SnsBadgeTier.TIER_2 -> sns.vip.res.R.string.sns_tier_name_2
                SnsBadgeTier.TIER_3 -> sns.vip.res.R.string.sns_tier_name_3
                SnsBadgeTier.TIER_4 -> sns.vip.res.R.string.sns_tier_name_4
                else -> -1
            }

            if (tierNameResId > 0) {
                val tierName = getString(tierNameResId)
                val dialogBuilder = AlertDialog.Builder(context)
                    .setTitle(
                        getString(
                            R.string.sns_tiered_gift_dialog_title,
                            tierName
                        )
                    )
                    .setMessage(
                        getString(
                            R.string.sns_tiered_gift_dialog_body,
                            tierName
                        )
                    )
                    .setNegativeButton(R.string.sns_tiered_gift_dialog_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                // Without a URL the dialog has only the OK button. With one, Learn More opens
                // either an in-app webview dialog (modal) or a Chrome custom tab.
                if (!url.isNullOrEmpty()) {
                    dialogBuilder.setPositiveButton(R.string.sns_tiered_gift_dialog_learn_more) { _, _ ->
                        if (modal) {
                            SnsWebviewDialogFragment.show(
                                this@AbsGiftMenuDialogFragment,
                                url,
                                "fragments:learn_more_modal"
                            )
                        } else {
                            ActivityUtils.startChromeCustomTabLink(requireContext(), Uri.parse(url))
                        }
                    }
                }
                dialogBuilder.show()
            }
        })

        // Opens the streamer subscription purchase for the target user with the "gift_upsell"
        // source; nothing happens when the navigator could not be created.
        viewModel.navigateToSubscribePurchase.observe(viewLifecycleOwner) { targetUserId: String ->
            subscriptionPurchaseNavigator?.navigateToStreamerSubscriptionPurchase(
                requireContext(),
                childFragmentManager,
                SubscriptionParams(targetUserId, "gift_upsell")
            )
        }
    }

    /**
     * Only a successful result whose extra says the gift was sent counts as a selection, the same
     * step the do-not-show shortcut in onCreate takes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == R.id.sns_request_mystery_wheel_confirm && resultCode == Activity.RESULT_OK && data != null) {
            val giftSent =
                data.getBooleanExtra("SnsGameGiftDialog.EXTRA_GAME_GIFT_SENT", false)
            if (giftSent) {
                viewModel.onMysteryWheelGiftSelected()
            }
        }
    }

    /**
     * Returns false when the favorites listener removed an edit fragment, and true when there is
     * no listener or nothing was removed.
     */
    final override fun onBackPressedHandled(): Boolean {
        return !(favoriteListener?.removeEditFragment(childFragmentManager) ?: false)
    }

    companion object {

        /**
         * Builds the base arguments and copies them into a new Bundle, then sets the premium-only
         * flag to false and stores the recipient id, which may be null.
         */
        @JvmStatic
        fun createArguments(
            requiresTabSelected: Boolean,
            shouldDismissAfterConfirmation: Boolean,
            forceShowConfirmation: Boolean,
            confirmWithDoubleTap: Boolean,
            @TmgUserId recipientId: String?
        ): Bundle {
            // The base method takes shouldDismissAfterConfirmation before requiresTabSelected, the
            // reverse of this method's order, and its third argument is fixed to true.
            val args = AbsPurchasableMenuDialogFragment.createBaseArguments(
                shouldDismissAfterConfirmation,
                requiresTabSelected,
                true,
                forceShowConfirmation,
                confirmWithDoubleTap
            )
            val ret = Bundle(args)
            ret.putBoolean("only_show_premium_gifts", false)
            ret.putString("key_recipient_id", recipientId)
            return ret
        }
    }

    /**
     * Set only in onAttach for the favorites-capable sources, otherwise null.
     */
    var favoriteListener: FavoriteOnAttachListener? = null
    /**
     * When set, this listener takes precedence over the callback lookup in notifyGiftSelected.
     */
    var giftSelectedListener: GiftSelectedListener? = null
}
