/*
 * Shows a paged menu of consumable products and acts as the hub between three injected view models
 * and the dialogs, toasts and views that react to them. User input goes into subjects on
 * ConsumablesViewModel: product clicks, the buy button and the negative-balance alert's positive
 * button. Values observed from ConsumablesViewModel and LevelsGiftsViewModel open child dialogs,
 * update the level-progress and active-item feedback views, and show toasts. Several observers
 * only forward a value from one view model into another's subject. Injection must happen in
 * onAttach before anything else runs, and showDialog supplies the arguments, including the theme
 * that getTheme reads.
 */
package io.wondrous.sns.consumables

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.meetme.util.android.Bundles
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel
import io.wondrous.sns.consumables.ConsumablesBoostActiveAnimation.playHypedAnimation
import io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipFragment
import io.wondrous.sns.consumables.key.ConsumablesKeyDialogFragment
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragment
import io.wondrous.sns.consumables.purchase.PurchaseConsumablesDialogFragment
import io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutDialogFragment
import io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverFragment
import io.wondrous.sns.consumables.useboost.ConsumablesUseBoostDialogFragment
import io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightDialogFragment
import io.wondrous.sns.consumables.views.SnsConsumablesGiftsActiveFeedbackView
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.economy.AbsPurchasableMenuDialogFragment
import io.wondrous.sns.economy.LevelsGiftsViewModel
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsModalDialogFragment
import io.wondrous.sns.levels.progress.common.LevelProgressPointsFormatter
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressDialogFragment
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressDialogFragment
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressGiftsView
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductPagerAdapter
import io.wondrous.sns.util.extensions.setVisible

import javax.inject.Inject

import sns.core.R

class ConsumablesDialogFragment : AbsPurchasableMenuDialogFragment<ConsumablesProduct, ConsumablesViewModel>() {

    /**
     * Set in onViewCreated from the view found there; close() reads it, so calling close() before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var consumablesActiveItemFeedback: SnsConsumablesGiftsActiveFeedbackView

    @ViewModel
    @Inject
    override lateinit var viewModel: ConsumablesViewModel

    @ViewModel
    @Inject
    lateinit var levelsViewModel: LevelsGiftsViewModel

    @ViewModel
    @Inject
    lateinit var activeStreamerBoostViewModel: ActiveStreamerBoostViewModel

    override val viewModelClass get() = ConsumablesViewModel::class.java

    /**
     * requireArguments() throws if the fragment was created without arguments; a missing key
     * yields 0, and showDialog always writes this key.
     */
    @StyleRes
    override fun getTheme(): Int = requireArguments().getInt(ARG_THEME_STYLE_ID)

    override val rechargeMenuSource get() = RechargeMenuSource.UNKNOWN

    /**
     * The menu style comes from the theme attribute, falling back to the default consumables
     * style, and its column count and page size default to 4 and 8 when the style does not set
     * them. For example, a style that sets only a column count of 3 gives a 3-column grid with
     * pages of 8 products.
     */
    override fun createProductAdapter(products: List<ConsumablesProduct>): ProductPagerAdapter<ConsumablesProduct> {
        val menuStyleRes = resolveAttribute(R.attr.snsConsumablesMenuStyle, R.style.Sns_PurchasableMenu_Consumables, requireContext())
        val consumablesMenuTypedArray = requireContext().obtainStyledAttributes(menuStyleRes, R.styleable.SnsPurchasableMenu)
        val columnCount = consumablesMenuTypedArray.getInteger(R.styleable.SnsPurchasableMenu_snsPurchasableMenuColumnCount, 4)
        val groupCount = consumablesMenuTypedArray.getInteger(R.styleable.SnsPurchasableMenu_snsPurchasableMenuProductsPageSize, 8)
        // Recycled only after both integers are read, since a recycled TypedArray must not be
        // accessed again.
        consumablesMenuTypedArray.recycle()
        return ConsumablesPagerAdapter(products, columnCount, groupCount, imageLoader, object : OnProductClickListener<ConsumablesProduct> {
            override fun onProductClicked(product: ConsumablesProduct) {
                // The adapter never handles a click itself; every click goes to the view model's
                // subject.
                viewModel.onProductClickedSubject.onNext(product)
            }
        })
    }

    /**
     * When the tabs are hidden, the decoration spacing is taken off goneTopMargin. For example,
     * 24px minus 8px gives 16px. Nothing is added back when they become visible, so each call with
     * false subtracts again.
     */
    override fun doOnTabsVisibilityChanged(visible: Boolean) {
        super.doOnTabsVisibilityChanged(visible)
        if (!visible) {
            val layoutParams = tabsViewPager.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.goneTopMargin = layoutParams.goneTopMargin - resources.getDimensionPixelSize(R.dimen.sns_gift_menu_decoration_space)
            // Assigning the params back makes the view pick up the changed margin.
            tabsViewPager.layoutParams = layoutParams
        }
    }

    /**
     * Stops the feedback Lottie animation before the base class closes the dialog.
     */
    override fun close() {
        consumablesActiveItemFeedback.animationView.cancelAnimation()
        super.close()
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the injected view models exist by the time base-class
        // attach code runs.
        fragmentComponent().consumablesComponent().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks on the level bar emit Unit to the levels view model, which decides whether to
        // open a progress dialog through openLevelProgressView below.
        val levelProgress = view.findViewById<LevelViewerProgressGiftsView>(R.id.sns_gift_menu_level_gift_progress).apply {
            setOnClickListener { levelsViewModel.onLevelProgressClickSubject.onNext(Unit) }
            levelsViewModel.levelProgress.observe {
                applyLevel(it)
            }
            // True selects the SP format string and false the XP one, and a new formatter replaces
            // the old one on each change.
            levelsViewModel.showStreamerProgressBar.observe { showSpBar ->
                val stringRes =
                    if (showSpBar) R.string.sns_levels_sp_format
                    else R.string.sns_levels_xp_format

                formatter = LevelProgressPointsFormatter(context, stringRes)
            }
            levelsViewModel.giftMenuHeaderState.observe { headerState ->
                adjustBackgroundAndGuidelineEnd(headerState)
            }
        }
        // This local shadows the field of the same name until it is copied into it below.
        val consumablesActiveItemFeedback = view.findViewById<SnsConsumablesGiftsActiveFeedbackView>(R.id.sns_gift_menu_consumables_feedback_view).apply {
            levelsViewModel.viewerFeedbackLightingCount.observe { lightningCount ->
                setAnimationRepeatCount(lightningCount)
            }
            levelsViewModel.showViewerActiveItemFeedback.observe { show ->
                setVisible(show)
            }
            levelsViewModel.viewerActiveItemFeedbackTitle.observe { title ->
                title?.let { setTitle(it) }
            }
            // Each new time-to-end restarts the countdown and replays the gift animation; the view
            // hides itself when the countdown finishes.
            levelsViewModel.viewerActiveItemFeedbackTimeToEnd.observe { timeToEndMs ->
                timerView.startTimer(timeToEndMs) {
                    setVisible(false)
                }
                animationView.playGiftAnimation(lottieMedia)
            }
        }

        this.consumablesActiveItemFeedback = consumablesActiveItemFeedback

        val buyContainer = view.findViewById<View>(R.id.sns_items_menu_container)
        val btnBuy = view.findViewById<Button>(R.id.sns_items_buy_btn)
            .apply {
                setOnClickListener {
                    // Broadcasters can tap the button but nothing is emitted for them.
                    if (!viewModel.isBroadcaster) {
                        viewModel.onPurchaseSelectedSubject.emit()
                    }
                }
            }
        viewModel.buyItemsContainerVisibility.observe { show ->
            buyContainer.visibility = if (show) View.VISIBLE else View.GONE
        }

        // View model to View model
        levelsViewModel.openLevelProgressView.observe(viewLifecycleOwner, Observer { event ->
            // A null content value, or NONE, shows nothing.
            when (event.contentIfNotHandled) {
                // The tag lookup keeps a second streamer progress dialog from opening while one is
                // already shown.
                LevelsGiftsViewModel.LevelProgressType.STREAMER -> {
                    if (childFragmentManager.findFragmentByTag(LevelStreamerProgressDialogFragment.dialogTag) == null) {
                        LevelStreamerProgressDialogFragment().show(childFragmentManager, LevelStreamerProgressDialogFragment.dialogTag)
                    }
                }
                LevelsGiftsViewModel.LevelProgressType.VIEWER -> LevelViewerProgressDialogFragment.showDialog(this)
                else -> {
                }
            }
        })
        // Forwards active boost SKUs from the levels view model into the consumables view model.
        levelsViewModel.activeBoostsSkus.observe { activeBoostsSkus ->
            viewModel.onActiveBoostsSkusChangedSubject.onNext(activeBoostsSkus)
        }
        // Alpha 0 hides the items container while keeping its layout space, and the container is
        // handed to the hyped animation. The new pill is hidden here and is not restored in this
        // block.
        levelsViewModel.showTimeBoostActivateAnimation.observe {
            val consumablesContainer = view.findViewById<View>(R.id.sns_items_menu_container)
            consumablesContainer.alpha = 0f
            val newPill = view.findViewById<View>(R.id.sns_items_buy_btn_new_pill)
            newPill.setVisibility(View.GONE)
            consumablesActiveItemFeedback.animationView.playHypedAnimation(consumablesContainer)
        }
        levelsViewModel.flatBoostActivated.observe { message ->
            val boostAmount = message.boostAmount.toInt()
            val toastView = SnsConsumablesToastView(requireContext())
            message.boostImageUrl?.let { imageLoader.loadImage(it, toastView.consumablesView) }
            // Viewer-category boosts are labelled XP and every other category SP.
            val pointsRes =
                if (message.categoryType == ConsumablesProductCategoryType.VIEWER) R.string.sns_xp
                else R.string.sns_sp
            toastView.descriptionView.text = toastView.resources.getString(
                R.string.sns_you_earned,
                toastView.numberFormatter.format(boostAmount),
                toastView.resources.getString(pointsRes)
            )
            // The toast uses the custom view, sits at the bottom with the view's own yOffset and
            // lasts LENGTH_LONG.
            val toast = Toast(toastView.context)
            toast.setView(toastView)
            toast.setGravity(Gravity.BOTTOM, 0, toastView.yOffset)
            toast.duration = Toast.LENGTH_LONG
            toast.show()
        }
        viewModel.showLevelProgress.observe { type ->
            levelsViewModel.onLevelProgressTypeSubject.onNext(type)
        }
        viewModel.showViewerActiveItemFeedback.observe { show ->
            levelsViewModel.onShowViewerActiveFeedbackSubject.onNext(show)
        }

        // Shown with a null tag and no existence check, so repeated emissions can stack several
        // dialogs; the spotlight dialog below behaves the same way.
        viewModel.useBoost.observe { useBoostArgs ->
            ConsumablesUseBoostDialogFragment().apply {
                arguments = useBoostArgs.toParcelableDataArgs()
            }.show(childFragmentManager, null)
        }

        viewModel.useSpotlight.observe { useSpotlightArgs ->
            ConsumablesUseSpotlightDialogFragment().apply {
                arguments = useSpotlightArgs.toParcelableDataArgs()
            }.show(childFragmentManager, null)
        }

        viewModel.openShoutout.observe { shoutoutArgs ->
            childFragmentManager.run {
                // The fixed tag lets this check skip opening a second shoutout dialog; the mystery
                // box and key dialogs below use the same pattern with their own tags.
                if (findFragmentByTag(SHOUTOUT_FRAGMENT_TAG) == null) {
                    ConsumablesShoutoutDialogFragment().apply {
                        arguments = shoutoutArgs.toParcelableDataArgs()
                    }.show(this, SHOUTOUT_FRAGMENT_TAG)
                }
            }
        }

        viewModel.useMysteryBox.observe { mysteryBoxUseArgs ->
            childFragmentManager.run {
                if (findFragmentByTag(MYSTERY_BOX_USE_DIALOG_TAG) == null) {
                    ConsumablesUseMysteryBoxDialogFragment().apply {
                        arguments = mysteryBoxUseArgs.toParcelableDataArgs()
                    }.show(this, MYSTERY_BOX_USE_DIALOG_TAG)
                }
            }
        }

        viewModel.openKeyItem.observe { keyArgs ->
            childFragmentManager.run {
                if (findFragmentByTag(KEY_FRAGMENT_TAG) == null) {
                    ConsumablesKeyDialogFragment().apply {
                        arguments = keyArgs.toParcelableDataArgs()
                    }.show(this, KEY_FRAGMENT_TAG)
                }
            }
        }

        viewModel.openBattleSkipItem.observe { args ->
            childFragmentManager.run {
                ConsumablesBattleSkipFragment.showDialog(this, args, false)
            }
        }

        // Unlike the tagged dialogs above, this one is added without checking for an existing copy
        // under its tag.
        viewModel.openBattleStreakSaverItem.observe { args ->
            childFragmentManager.run {
                ConsumablesBattleStreakSaverFragment().apply {
                    arguments = args.toParcelableDataArgs()
                }.show(this, STREAK_SAVER_FRAGMENT_TAG)
            }
        }

        // Tied to viewLifecycleOwner, so the listener is removed with the view. It receives the
        // result of the alert built below through the shared request key.
        childFragmentManager
            .setFragmentResultListener(NEGATIVE_BALANCE_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
                // "Buy more" opens the purchase menu; a broadcaster's alert only has OK.
                if (bundle.getInt("key_modal_dialog_button") == DialogInterface.BUTTON_POSITIVE && !viewModel.isBroadcaster) {
                    viewModel.onPurchaseSelectedSubject.emit()
                }
            }

        // A read-only broadcaster gets an OK button, and everyone else gets "buy more". Either
        // way, the positive tap reaches the listener above through requestKey, where broadcasters
        // are filtered out again.
        viewModel.showNegativeBalanceAlert.observe { isReadOnlyBroadcaster ->
            ModalBuilder(requireContext()).apply {
                title = getString(R.string.sns_error)
                message = getString(R.string.sns_consumables_negative_balance_alert)
                positiveBtn = getString(
                    if (isReadOnlyBroadcaster) {
                        sns.common.ui.R.string.sns_btn_ok
                    } else {
                        R.string.sns_consumables_buy_more
                    }
                )
                requestKey = NEGATIVE_BALANCE_REQUEST_KEY
                showCancelBtn = true
            }.build().show(childFragmentManager, null)
        }
        activeStreamerBoostViewModel.isTimedBoostActive.observe { isActive ->
            viewModel.streamerHasActiveBoostSubject.onNext(isActive)
        }

        // Only UseBoostOnStreamerError carries its own title and message for a modal; any other
        // error falls back to a short generic toast.
        viewModel.newBoostDataError.observe { error ->
            if (error is UseBoostOnStreamerError) {
                ModalBuilder(requireContext()).apply {
                    title = error.displayTitle(requireContext())
                    message = error.displayMessage(requireContext())
                    positiveBtn = getString(sns.common.ui.R.string.sns_btn_okay)
                }.build().show(childFragmentManager, null)
            } else {
                toast(sns.common.ui.R.string.sns_something_went_wrong_error, Toast.LENGTH_SHORT)
            }
        }
        viewModel.navigateToPurchase.observe { purchaseConsumablesArgs ->
            PurchaseConsumablesDialogFragment.showDialog(purchaseConsumablesArgs, childFragmentManager)
        }

        // Looks the pill up again on each emission rather than keeping a reference from earlier in
        // this method.
        viewModel.showNewBadge.observe { show ->
            val newPill = view.findViewById<View>(R.id.sns_items_buy_btn_new_pill)
            newPill.setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    /**
     * The tags identify child dialogs for duplicate checks, and the ARG_ keys name entries in the
     * arguments bundle built by showDialog.
     */
    companion object {
        private const val FRAGMENT_TAG = "ConsumablesDialogFragment"
        private const val NEGATIVE_BALANCE_REQUEST_KEY = "negative_balance_request_key"
        private const val SHOUTOUT_FRAGMENT_TAG = "consumables_shoutout_fragment_tag"
        private const val MYSTERY_BOX_USE_DIALOG_TAG = "mystery_box_use_dialog_tag"
        private const val KEY_FRAGMENT_TAG = "consumables_key_fragment_tag"
        private const val STREAK_SAVER_FRAGMENT_TAG = "tag:ConsumablesBattleStreakSaverFragment"

        private const val ARG_BROADCAST_ID = "arg_broadcast_id"
        private const val ARG_IS_BROADCASTER = "arg_is_broadcaster"
        private const val ARG_SCREEN_SOURCE = "arg_screen_source"
        private const val ARG_BROADCASTERS_ID = "arg_broadcaster_id"
        private const val ARG_SORT_ORDER = "arg_sort_order"
        private const val ARG_LEVEL_PROGRESS_BAR = "arg_level_progress_bar"
        private const val ARG_THEME_STYLE_ID = "arg_theme_style_id"

        /**
         * Builds the arguments and shows the dialog under FRAGMENT_TAG. The two enums are stored
         * as Serializable, and the style id here becomes the dialog theme through getTheme.
         */
        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager,
            isBroadcaster: Boolean,
            sortOrder: ConsumablesProductCategoryType,
            screenSource: String,
            broadcastId: String?,
            levelProgressBarType: ConsumablesLevelProgressBarType,
            broadcastersId: String?,
            @StyleRes themeStyleId: Int
        ) {
            ConsumablesDialogFragment().apply {
                // Copying into a new Bundle lets the builder add keys without changing the bundle
                // returned by createBaseArguments.
                val baseArgs = Bundle(createBaseArguments(isBroadcaster, false, false, false, false))
                arguments = Bundles.Builder(baseArgs).also { builder ->
                    builder.putString(ARG_BROADCAST_ID, broadcastId)
                    builder.putBoolean(ARG_IS_BROADCASTER, isBroadcaster)
                    builder.putString(ARG_SCREEN_SOURCE, screenSource)
                    builder.putString(ARG_BROADCASTERS_ID, broadcastersId)
                    builder.putSerializable(ARG_SORT_ORDER, sortOrder)
                    builder.putSerializable(ARG_LEVEL_PROGRESS_BAR, levelProgressBarType)
                    builder.putInt(ARG_THEME_STYLE_ID, themeStyleId)
                }.build()
            }.show(fragmentManager, FRAGMENT_TAG)
        }
    }

}
