/*
 * Shows a full-screen dialog with a tabbed, paged menu of products, plus recharge, reward and
 * currency-info controls, and routes the user to recharge, reward, challenge, currency-info or
 * roadblock screens. Its arguments must come from createBaseArguments; onCreate reads them and
 * seeds the view model's subjects. onViewCreated binds the views, turns clicks into view model
 * emissions and observes the view model's streams to drive the UI. Each menu data emission
 * rebuilds one ProductPagerAdapter per tab through createProductAdapter and wraps them in a
 * PurchasableMenuTabsAdapter. Two pieces of shared state steer the flow: shouldShowRoadblock
 * diverts every observed open request to the profile roadblock, and handledAutoOpenRechargeEvent
 * survives recreation so the requested auto-open of recharge fires at most once.
 */
package io.wondrous.sns.economy

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.tabs.TabLayout
import com.meetme.util.android.Bundles
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.latestAllTrue
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.selvetor.sns.features.SnsFeature

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.currency.CurrencyInfoDialogFragment
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.economy.data.ProductCatalogState
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.payments.RechargeAccountActivity
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.rewards.RewardListener
import io.wondrous.sns.rewards.RewardMenuFragment
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.globalLayouts
import io.wondrous.sns.ui.adapters.ProductPagerAdapter
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.fragments.OnDialogFragmentDismissListener
import io.wondrous.sns.util.fragments.tabs.OnTabSelectedListenerStub
import io.wondrous.sns.vipprogress.panel.RechargeVipProgressPanel

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

import sns.live.economy.GiftMenuTooltipExtension
import it.sephiroth.android.library.tooltip.Tooltip
import sns.live.ext.tooltip.CompositeTooltipExtension
import sns.live.ext.tooltip.TooltipExtension
import sns.live.ext.tooltip.TooltipRequest
import sns.payments.recharge.R
import sns.plugins.requirePluginRegistry
import sns.widget.SnsLoopViewPager
import sns.widget.SnsLoopViewPagerAdapter

/**
 * A dialog fragment which provides an ability to select and purchase [Product]s
 * via [PurchasableMenuTabsAdapter].
 */
abstract class AbsPurchasableMenuDialogFragment<T : Product, V : AbsPurchasableMenuViewModel<T>> : AbsPurchasableMenuDialogFragmentKt<T, V>(),
    RechargeFragmentListener {

    /**
     * Read from dependencies on each access rather than stored.
     */
    val imageLoader: SnsImageLoader
        get() = dependencies.imageLoader
    val tracker: SnsTracker
        get() = dependencies.tracker


    /**
     * These views are assigned in onViewCreated, so reading them before that, or from a subclass
     * that skips super.onViewCreated, throws.
     */
    lateinit var multiStateView: SnsMultiStateView
    lateinit var tabsViewPager: SnsLoopViewPager
    lateinit var tabLayout: TabLayout
    /**
     * Stays null until the first menu data emission; the swipe-direction logic and the
     * cycled-scroll observer dereference it with !!, so they need that data first.
     */
    var tabsAdapter: PurchasableMenuTabsAdapter<T>? = null

    lateinit var rechargeView: TextView
    lateinit var earnCurrencyButton: TextView

    /**
     * Holds one adapter per tab, in the order of the menu data; onDestroyView destroys each one
     * and resets the list to null.
     */
    var productPagerAdapterList: ArrayList<ProductPagerAdapter<T>>? = null

    /**
     * A null title hides the title view and lets doOnTabsVisibilityChanged adjust the pager margin
     * when the tabs are hidden.
     */
    open val titleText: String?
        get() = null

    /**
     * Passed to the economy manager when the recharge fragment is built and reported through
     * onRechargeMenuOpened.
     */
    abstract val rechargeMenuSource: RechargeMenuSource
    /**
     * Only written by the roadblock use case, and only when the PROFILE_ROADBLOCK feature is
     * active; otherwise it stays false and nothing is blocked.
     */
    var shouldShowRoadblock: Boolean = false
    
    /**
     * Holds the menu background that onSpecialOfferShown replaces, so onRechargeFragmentDismissed
     * can put it back.
     */
    var backgroundDrawable: Drawable? = null
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so a recreated fragment does not
     * reopen recharge a second time.
     */
    var handledAutoOpenRechargeEvent: Boolean = false

    /**
     * When set, a tap outside the menu is also forwarded to a battle gift button before the menu
     * closes.
     */
    var dismissTouchListener: DismissTouchListener? = null

    /**
     * initializeRewardMenu overwrites this with a value that depends on whether the menu was
     * opened from chat, and openRewardMenu passes it on.
     */
    var placementName: String = "defaultPlacement"
    var lastSeenTrackingInfo: ProductTrackingInfo = ProductTrackingInfo()

    /**
     * When a subclass returns false, the back press is swallowed: the dialog stays open and the
     * tooltip stays visible.
     */
    open fun onBackPressedHandled(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered at attach time so it is already in place before any child fragment (recharge,
        // reward menu, dialogs) gets attached.
        childFragmentManager.addFragmentOnAttachListener(RechargeVipProgressPanel.attachListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        // createBaseArguments always writes both keys. The remaining keys are read with getBoolean
        // and default to false when they are absent.
        if (!args.containsKey(KEY_IS_BROADCASTER) || !args.containsKey(KEY_OPEN_RECHARGE)) {
            throw IllegalStateException("VM arguments must be supplied")
        }

        val vm = viewModel
        val isBroadcaster = args.getBoolean(KEY_IS_BROADCASTER)
        val enableCurrencyMenu = args.getBoolean(KEY_ENABLE_CURRENCY_MENU)
        val isOpenFromChat = args.getBoolean(KEY_IS_OPEN_FROM_CHAT)

        val isRewardsAvailableSubject = vm.isRewardsAvailableSubject
        val isRechargeAvailableSubject = vm.isRechargeAvailableSubject
        vm.isBroadcaster = isBroadcaster
        // Broadcasters start with recharge and rewards unavailable, and viewers start with both
        // available.
        if (isBroadcaster) {
            isRechargeAvailableSubject.onNext(false)
            isRewardsAvailableSubject.onNext(false)
        } else {
            isRechargeAvailableSubject.onNext(true)
            isRewardsAvailableSubject.onNext(true)
        }

        vm.isOpenFromChat.value = isOpenFromChat
        vm.isCurrencyMenuEnabledSubject.onNext(enableCurrencyMenu)

        if (viewModel.snsFeatures.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
            // The value arrives asynchronously through a subscription held in disposables, so
            // shouldShowRoadblock reads false until the use case emits.
            disposables += viewModel.roadblockViewModel.useCase.shouldShowRoadblock(ROADBLOCK_TRIGGER).subscribe { shouldShowRoadblock = it }
        }

        if (savedInstanceState != null) {
            // Restores the flag so onResume does not auto-open recharge again after recreation.
            handledAutoOpenRechargeEvent = savedInstanceState.getBoolean(KEY_STATE_HANDLED_RECHARGE)
        }
    }

    /**
     * Builds a titleless dialog that fills the screen; its back press first asks
     * onBackPressedHandled and hides the gift menu tooltip before it dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : AppCompatDialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (onBackPressedHandled()) {
                    tooltipHelper.hideTooltip(GIFT_MENU_TOOLTIP_ID)
                    super.onBackPressed()
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Sets the window to MATCH_PARENT in both dimensions after the dialog's own
                // onCreate, so the layout covers the whole screen.
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }.apply {
            // Runs inside apply, before the dialog has any content, because window features must
            // be requested before content is set.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * Final, so every subclass uses this one layout; onViewCreated looks up all of its ids from
     * it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(sns.core.R.layout.sns_fragment_gift_menu, container, false)
    }

    /**
     * Subclasses must call through, because this method assigns the lateinit views and registers
     * every observer.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabsContainer = view.findViewById<View>(sns.core.R.id.sns_gift_menu_touch_outside)
        val currencyContainer: View = view.findViewById(sns.core.R.id.sns_currency_menu_container)
        val currencySeparator: View = view.findViewById(sns.core.R.id.sns_gift_menu_currency_menu_separator)
        val title = view.findViewById<TextView>(sns.core.R.id.sns_gift_menu_title)

        tabLayout = view.findViewById(sns.core.R.id.sns_tabs)
        tabsViewPager = view.findViewById(sns.core.R.id.sns_purchasable_menu_tabs_pager)

        // The title is shown only when titleText is non-null; otherwise it is GONE and takes no
        // space.
        titleText?.let { titleText ->
            title.apply {
                text = titleText
                visibility = View.VISIBLE
            }
        } ?: run {
            title.visibility = View.GONE
        }

        rechargeView = view.findViewById(sns.core.R.id.sns_gift_menu_recharge_btn)
        // Clicks never open anything directly; they only emit to the view model.
        rechargeView.setOnClickListener {
            viewModel.rechargeButtonClickSubject.emit()
        }

        earnCurrencyButton = view.findViewById(sns.core.R.id.sns_gift_menu_rewarded_video_btn)
        earnCurrencyButton.setOnClickListener {
            viewModel.rewardButtonClickSubject.emit()
        }

        multiStateView = view.findViewById(sns.core.R.id.sns_gift_menu_multi_state_view)
        // The multi-state view is used purely to switch between loading, error and content, so
        // pull-to-refresh and nested scrolling are turned off.
        multiStateView.enableRefreshing(false)
        multiStateView.enableNestedScroll(false)

        // The reward button starts disabled when the caller reports that a video ad was already
        // shown; the flag defaults to false.
        val isVideoAdShown: Boolean = requireArguments().getBoolean(KEY_IS_VIDEO_AD_SHOWN, false)
        viewModel.rewardButtonEnabledSubject.onNext(!isVideoAdShown)

        // A tap (not a drag) outside the menu closes it and is passed on to a battle gift button under it.
        tabsContainer.setOnTouchListener(object : View.OnTouchListener {
            // The down position is remembered so ACTION_UP can measure how far the finger
            // travelled; touchSlop is the system's scaled drag threshold in pixels.
            var startX = 0f
            var startY = 0f
            val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val endX = event.x
                        val endY = event.y
                        val deltaX = abs(endX - startX)
                        val deltaY = abs(endY - startY)
                        // Euclidean distance between down and up. For example, down at (100,100)
                        // and up at (103,104) gives sqrt(9+16)=5, which counts as a tap whenever
                        // touchSlop is 5 or more.
                        val distance = sqrt(deltaX.pow(2f) + deltaY.pow(2f))
                        // A tap always closes the menu, whether or not a listener is set; drags
                        // longer than the slop are ignored.
                        if (distance <= touchSlop) {
                            dismissTouchListener?.let { listener ->
                                val startPoint = Point(startX.toInt(), startY.toInt())
                                val broadcastFragment = listener.broadcastFragment
                                val battlesView = broadcastFragment.battlesView
                                val isLeftSide = listener.isLeftGift
                                val rect = Rect()
                                // Uses the button on the opposite side from the gift the menu was
                                // opened for, and tests the down point against that button's
                                // visible rectangle on screen.
                                val temp = if (isLeftSide) {
                                    battlesView.rightGiftButtonView
                                } else {
                                    battlesView.leftGiftButtonView
                                }
                                temp.getGlobalVisibleRect(rect)
                                if (rect.contains(startPoint.x, startPoint.y)) {
                                    val giftTooltip = if (isLeftSide) {
                                        battlesView.rightGiftOnboardingView
                                    } else {
                                        battlesView.leftGiftOnboardingView
                                    }
                                    val giftButton = if (isLeftSide) {
                                        battlesView.rightGiftButtonView
                                    } else {
                                        battlesView.leftGiftButtonView
                                    }

                                    // Hides the onboarding tooltip, if it is showing, before the
                                    // button's click is run.
                                    if (giftTooltip.visibility == View.VISIBLE) {
                                        battlesView.hideGiftOnboardingTooltip()
                                    }
                                    giftButton.callOnClick()
                                }
                            }
                            close()
                        }
                    }
                }
                // Every event is consumed, so nothing under the touch area receives it.
                return true
            }
        })

        // Only tabs tagged with a PurchasableMenuTab are acted on. Selections made before the tags
        // are assigned during data setup, such as the one from setupWithViewPager, are ignored.
        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListenerStub() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val purchasableMenuTab = tab.tag as? PurchasableMenuTab
                if (purchasableMenuTab != null) {
                    viewModel.selectedTabSubject.onNext(purchasableMenuTab)
                    updateAllowedSwipeDirectionsForTab(purchasableMenuTab)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })

        // Maintenance and no-connection states only show an error when they turn true; a later
        // false does not clear it, and content is shown again only when menu data arrives.
        viewModel.isInMaintenance().observe { on ->
            if (on) {
                multiStateView.showErrorGeneric()
            }
        }

        viewModel.isNoConnection().observe { on ->
            if (on) {
                multiStateView.showErrorNetwork()
            }
        }

        viewModel.isLoading().observe { isLoading ->
            if (isLoading) {
                multiStateView.showLoading()
            } else {
                multiStateView.hideLoading()
            }
        }

        viewModel.isRechargeButtonVisible.observe { visible ->
            rechargeView.isVisible = visible
        }

        viewModel.isRewardButtonVisible.observe { isVisible ->
            earnCurrencyButton.isVisible = isVisible
        }

        // The currency container and its separator always share the same visibility.
        viewModel.isCurrencyMenuEnabledSubject.observe { enable ->
            val visibility = if (enable) View.VISIBLE else View.GONE
            currencyContainer.visibility = visibility
            currencySeparator.visibility = visibility
        }

        // The roadblock takes precedence. Otherwise, a plugin-supplied currency info dialog for
        // this currency is shown instead of recharge, because hasCurrencyOwnInfo shows it as a
        // side effect and returns true.
        viewModel.openRechargeEvent.observe { currencyCode ->
            if (shouldShowRoadblock) {
                showProfileRoadblockDialog()
            } else if (!hasCurrencyOwnInfo(currencyCode)) {
                openRechargeFragment()
            }
        }

        viewModel.openRewardMenu.observe {
            if (shouldShowRoadblock) {
                showProfileRoadblockDialog()
            } else {
                tracker.track(TrackingEvent.EARN_CREDITS_OPENED)
                openRewardMenu()
            }
        }

        viewModel.openRechargeMenu.observe {
            if (shouldShowRoadblock) {
                showProfileRoadblockDialog()
            } else {
                openRechargeFragment()
            }
        }

        viewModel.openChallenges.observe {
            if (shouldShowRoadblock) {
                showProfileRoadblockDialog()
            } else {
                // Opens the challenges sheet for the streamer group, with a user info that has no
                // id and the default role.
                ChallengesBottomSheetDialogFragment.show(
                    this,
                    ChallengeGroup.STREAMER,
                    "sourceGiftsMenu",
                    UserInfo(null, UserInfo.Role.DEFAULT),
                    "ChallengesBottomSheetDialogFragment"
                )
            }
        }

        // For the current tab's currency, the first reward-button extension that matches sets the
        // button's title and action. The per-currency flag records whether one matched, for
        // example false for a currency with no extension, and then the update is announced with
        // the currency code.
        viewModel.currencyCodeForTab.observe { currencyCode ->
            var enabled = false
            for (ext in requireContext().requirePluginRegistry().getExtensions(SnsCurrencyRewardButtonExtension.Descriptor)) {
                if (ext.currencyCode != currencyCode) {
                    continue
                }

                val item = ext.info
                earnCurrencyButton.text = item.getTitle(requireContext())
                viewModel.rewardButtonActionSubject.onNext(item.action)
                enabled = true
                break
            }
            viewModel.rewardButtonEnabledForCurrency[currencyCode] = enabled
            viewModel.rewardForCurrencyUpdatedSubject.onNext(currencyCode)

            // The flag is reset so the recharge result is computed independently of the reward
            // result.
            enabled = false
            for (ext in requireContext().requirePluginRegistry().getExtensions(SnsCurrencyRechargeButtonExtension.Descriptor)) {
                if (ext.currencyCode != currencyCode) {
                    continue
                }

                val item = ext.info
                rechargeView.text = item.getTitle(requireContext())
                viewModel.rechargeButtonActionSubject.onNext(item.action)
                enabled = true
                break
            }
            viewModel.rechargeButtonEnabledForCurrency[currencyCode] = enabled
            viewModel.rechargeForCurrencyUpdatedSubject.onNext(currencyCode)
        }

        viewModel.showCurrencyInfo.observe { currencyCode ->
            if (shouldShowRoadblock) {
                showProfileRoadblockDialog()
            } else {
                // The return value is ignored; the call is made only so that it shows a plugin's
                // currency info dialog when one exists.
                hasCurrencyOwnInfo(currencyCode)
            }
        }

        // Observed with an empty body only to keep the LiveData active while the view exists; its
        // value is read when menu data arrives.
        viewModel.selectedTab.observe(viewLifecycleOwner) { }

        // Each emission replaces the tabs: it builds new adapters, attaches them, tags the tabs
        // and restores the previous selection.
        viewModel.getPurchasableMenuData().observe { data ->
            multiStateView.showContent()

            productPagerAdapterList = data.map { createProductAdapter(it.products) } as ArrayList<ProductPagerAdapter<T>>

            // Besides the per-tab data and product adapters, the tabs adapter receives the vault
            // info click handler and two callbacks that store and read each tab's inner page in
            // savedTabInnerPosition by tabId. A tab that was never visited reads back null.
            val tabsAdapter = PurchasableMenuTabsAdapter<T>(
                data,
                productPagerAdapterList!!,
                View.OnClickListener {
                    // The vault info modal is shown under a fixed tag in the child fragment
                    // manager.
                    val modalDialogFragment = ModalBuilder(requireContext()).apply {
                        this.title = getString(sns.core.R.string.sns_vault_info_modal_title)
                        message = getString(sns.core.R.string.sns_vault_info_modal_message)
                        positiveBtn = getString(sns.common.ui.R.string.sns_btn_ok)
                    }.build()
                    modalDialogFragment.show(childFragmentManager, VAULT_INFO_TAG)
                },
                { tab, position ->
                    // Each tab remembers the inner page it was left on.
                    viewModel.savedTabInnerPosition[tab.tabId] = position
                },
                { tab ->
                    viewModel.savedTabInnerPosition[tab.tabId]
                }
            )
            this.tabsAdapter = tabsAdapter

            tabsViewPager.adapter = tabsAdapter
            tabLayout.setupWithViewPager(tabsViewPager)
            // Clearing the selection first ensures that the later selectTab call fires
            // onTabSelected, and not onTabReselected, even when the chosen tab sits at the same
            // index.
            tabLayout.selectTab(null, true)
            // Tells the view model that a tabs adapter now exists.
            viewModel.tabsAdapterCreated.onNext(Unit)

            val lastSelectedTab = viewModel.selectedTab.value
            var selectedTab: TabLayout.Tab? = null
            for (index in data.indices) {
                val giftsMenuData = data[index]
                val purchasableMenuTab = giftsMenuData.tab
                // With no earlier selection, index 0 is chosen. Otherwise the tab equal to the
                // earlier one is chosen, and if none is equal, selectedTab stays null and no tab
                // ends up selected.
                val isTabSelected = lastSelectedTab?.let { purchasableMenuTab == it } ?: (index == 0)
                val t = tabLayout.getTabAt(index)
                if (t != null) {
                    t.setCustomView(sns.core.R.layout.sns_purchasable_menu_tab_item)
                    t.setText(purchasableMenuTab.titleResId)
                    t.tag = purchasableMenuTab
                    if (isTabSelected) {
                        selectedTab = t
                    }
                    // customView cannot be null here, because it was set two lines above.
                    val tabItemView = t.customView!!.findViewById<LottieAnimationView>(sns.core.R.id.sns_purchasable_menu_tab_lottie)
                    if (giftsMenuData.shouldPlaySparkleForTab) {
                        tabItemView.apply {
                            // A looping sparkle repeats indefinitely; otherwise it repeats
                            // sparklePlayCount times. Tabs that should not sparkle have any
                            // running animation cancelled.
                            repeatCount = when (giftsMenuData.sparklePlayLoopEnabled) {
                                true -> {
                                    LottieDrawable.INFINITE
                                }
                                else -> {
                                    giftsMenuData.sparklePlayCount
                                }
                            }
                            playAnimation()
                        }
                    } else {
                        tabItemView.cancelAnimation()
                    }
                }
            }
            // Selection happens only after every tab has its tag, so the listener can push the tab
            // to the view model and update the swipe directions.
            tabLayout.selectTab(selectedTab, true)
        }

        // A looped menu lifts the NONE swipe restriction and a non-looped one sets it. The looped
        // branch needs tabsAdapter, so it relies on menu data having already arrived.
        viewModel.isCycledScrollEnabled().observe { isLooped ->
            if (isLooped) {
                tabsViewPager.removeAllowedSwipeDirection(SnsLoopViewPager.SwipeDirection.NONE)
                SnsLoopViewPagerAdapter(tabsAdapter!!)
            } else {
                tabsViewPager.setAllowedSwipeDirection(SnsLoopViewPager.SwipeDirection.NONE)
            }
        }

        // Routed through an open method so that subclasses can change how a tabs visibility change
        // is applied.
        viewModel.tabsVisible.observe { visible ->
            doOnTabsVisibilityChanged(visible)
        }

        val rechargeContainer = view.findViewById<ViewGroup>(sns.core.R.id.sns_gift_menu_recharge_container)
        val vm = viewModel
        // Recharge tooltips are allowed only while the currency menu is enabled and recharge is
        // available, and duplicate values are dropped.
        val isRechargeTooltipAllowed = Observable.combineLatest(
            listOf(
                vm.isCurrencyMenuEnabledSubject,
                vm.isRechargeAvailableSubject
            )
        ) { values -> values.all { it == true } }
            .distinctUntilChanged()
        // Visibility has no change listener, so it is re-read after every global layout pass and
        // only real changes are passed on.
        val isRechargeContainerVisible = rechargeContainer.globalLayouts()
            .map { rechargeContainer.visibility == View.VISIBLE }
            .distinctUntilChanged()
        val tooltipAnchor = rechargeView
        val tooltipExtension = CompositeTooltipExtension(requireContext(), GiftMenuTooltipExtension.Descriptor)
        // When the allowed and visible conditions are both true, the flow switches to the gift
        // menu tooltip extension's requests; each request is handled with the recharge button as
        // the anchor, for as long as the view lifecycle lasts.
        LiveDataUtils.observe(
            latestAllTrue(isRechargeTooltipAllowed, isRechargeContainerVisible)
                .switchIfTrueOrEmpty { tooltipExtension.tooltipRequest() },
            viewLifecycleOwner
        ) { tooltip ->
            showTooltip(tooltipAnchor, tooltip, tooltipExtension)
        }

        // Reward providers are set up last, after all the other observers are registered.
        initializeRewardMenu()
    }

    /**
     * Called once per tab on every menu data emission, with that tab's products; the returned
     * adapter is destroyed in onDestroyView.
     */
    abstract fun createProductAdapter(products: List<T>): ProductPagerAdapter<T>

    /**
     * Shows the tooltip a plugin asks for above the anchor (closed by any touch, and after its
     * time when it has one) and tells the plugin it was shown, or hides it on request.
     */
    private fun showTooltip(anchor: View, request: TooltipRequest, extension: TooltipExtension) {
        when (request) {
            is TooltipRequest.TooltipShowRequest -> {
                val builder = tooltipHelper.createTooltipBuilder(GIFT_MENU_TOOLTIP_ID).apply {
                    anchor(anchor, Tooltip.Gravity.TOP)
                    text(request.message)
                    closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, request.autoDismissMs)
                }
                Tooltip.make(requireContext(), builder).show()
                extension.onTooltipShown(request.id)
            }
            is TooltipRequest.TooltipHideRequest -> tooltipHelper.hideTooltip(GIFT_MENU_TOOLTIP_ID)
        }
    }

    /**
     * Every resume asks the view model to check for rewards and resets rewards availability to
     * false. Recharge is then auto-opened when the arguments ask for it, but only once.
     */
    override fun onResume() {
        super.onResume()
        viewModel.apply {
            hasRewards()
            isRewardsAvailableSubject.onNext(false)
        }
        if (!handledAutoOpenRechargeEvent && requireArguments().getBoolean(KEY_OPEN_RECHARGE)) {
            // The flag is set before the emission so that it is already true if the emission leads
            // back here, and onSaveInstanceState stores it.
            handledAutoOpenRechargeEvent = true
            viewModel.openRechargeSubject.emit()
        }
    }

    /**
     * The adapters are destroyed before super.onDestroyView and the list is dropped, so a
     * recreated view builds fresh ones.
     */
    override fun onDestroyView() {
        productPagerAdapterList?.forEach(ProductPagerAdapter<T>::onDestroy)
        productPagerAdapterList = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Reports the dismissal, together with this fragment's tag, to whichever
        // OnDialogFragmentDismissListener FragmentUtils.findCallback locates.
        FragmentUtils.findCallback(this, OnDialogFragmentDismissListener::class.java)?.onDialogFragmentDismissed(this, tag)
    }

    /**
     * Removes any recharge child with a slide-out animation and restores the menu; the product
     * pager is made visible again only when the recharge succeeded.
     */
    final override fun onRechargeFragmentDismissed(success: Boolean) {
        val view = view

        val rechargeFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_RECHARGE)
        if (rechargeFragment != null) {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(sns.common.ui.R.anim.sns_slide_out_right, sns.common.ui.R.anim.sns_slide_out_right)
                .remove(rechargeFragment)
                .commit()
        }

        // The background saved by onSpecialOfferShown and the menu container are put back whenever
        // the view still exists.
        if (view != null) {
            backgroundDrawable?.let { ViewCompat.setBackground(view.findViewById<View>(sns.core.R.id.sns_gift_menu_bg), it) }
            view.findViewById<View>(sns.core.R.id.sns_gift_menu_container).visibility = View.VISIBLE
            if (success) {
                view.findViewById<View>(sns.core.R.id.sns_product_menu_pager).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Saves the current menu background, makes the background transparent and hides the container.
     * INVISIBLE keeps the container's layout space, so restoring it does not cause a relayout
     * jump.
     */
    final override fun onSpecialOfferShown() {
        view?.apply {
            val menuBackground = findViewById<View>(sns.core.R.id.sns_gift_menu_bg)
            backgroundDrawable = menuBackground.background
            ViewCompat.setBackground(menuBackground, ColorDrawable(Color.TRANSPARENT))
            findViewById<View>(sns.core.R.id.sns_gift_menu_container).visibility = View.INVISIBLE
        }
    }

    /**
     * Adjusts the card corner radius, the guideline end and the battle separator to match the
     * header state; every lookup is null-safe, so nothing happens once the view is gone.
     */
    fun adjustBackgroundAndGuidelineEnd(giftMenuHeaderState: LevelsGiftsViewModel.GiftMenuHeaderState) {
        val showLevels: Boolean = giftMenuHeaderState.isLevelsVisible
        // This is equivalent to levels hidden and either not in battle or favorites hidden. For
        // example, in battle with levels hidden and favorites visible gives false, so the radius
        // is 0 and the separator is shown.
        val withLevels: Boolean = (giftMenuHeaderState.isInBattle && !showLevels && !giftMenuHeaderState.isFavoriteGiftsVisible || !giftMenuHeaderState.isInBattle && !showLevels)
        val guidelineBottomEndId = when (showLevels) {
            // The guideline end depends only on whether levels are shown.
            true -> R.dimen.sns_gift_menu_favorite_with_level_guideline
            else -> R.dimen.sns_gift_menu_favorite_without_level_guideline
        }
        val guideline = resources.getDimensionPixelSize(guidelineBottomEndId)
        val cornerRadius = if (withLevels) resources.getDimensionPixelSize(sns.common.ui.R.dimen.sns_gift_menu_card_corner_radius).toFloat() else 0f
        view?.findViewById<CardView>(sns.core.R.id.sns_gift_menu_bg)?.apply {
            radius = cornerRadius
        }
        view?.findViewById<Guideline>(sns.core.R.id.sns_gift_menu_guideline)?.apply {
            setGuidelineEnd(guideline)
        }
        view?.findViewById<View>(sns.core.R.id.sns_gift_menu_battle_favorite_menu_separator)?.apply {
            // The separator is shown only in battle, and only when withLevels is false.
            visibility = if (withLevels || !giftMenuHeaderState.isInBattle) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Removes the recharge child before dismissing, so it does not outlive the menu.
     */
    open fun close() {
        val fragmentManager = childFragmentManager
        val rechargeFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_RECHARGE)
        Fragments.remove(fragmentManager, rechargeFragment)
        dismiss()
    }

    /**
     * Hides or shows the tab layout. When the tabs are hidden and there is no title, the pager's
     * goneTopMargin, which applies when its top constraint target is GONE, is set to half the tab
     * layout's natural height. For example, a height of 96 px gives 48 px.
     */
    open fun doOnTabsVisibilityChanged(visible: Boolean) {
        if (!visible && titleText == null) {
            // measure(0, 0) measures with UNSPECIFIED specs, which gives the tab layout's natural
            // height before it is set to GONE.
            tabLayout.measure(0, 0)
            val tabsViewPagerLayoutParams = tabsViewPager.layoutParams as ConstraintLayout.LayoutParams
            tabsViewPagerLayoutParams.goneTopMargin = tabLayout.measuredHeight / 2
            tabsViewPager.layoutParams = tabsViewPagerLayoutParams
        }
        tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the reward menu under its own tag, with the current placementName as its argument.
     */
    open fun openRewardMenu() {
        val placementName = placementName
        RewardMenuFragment().apply {
            arguments = Bundles.Builder()
                .putString(RewardMenuFragment.ARG_PLACEMENT_NAME, placementName)
                .build()
        }.show(childFragmentManager, RewardMenuFragment.TAG)
    }

    /**
     * Broadcasters only get an explanatory dialog. Otherwise, when no recharge fragment is
     * present, the tabbed recharge activity is started if both the flag and the feature allow it;
     * if not, the recharge fragment is added into the menu's container.
     */
    open fun openRechargeFragment() {
        val fragmentManager = childFragmentManager

        if (viewModel.isBroadcaster) {
            SimpleDialogFragment.Builder()
                .setMessage(sns.core.R.string.sns_guest_gift_broadcaster_recharge)
                .setNeutralStringId(sns.common.ui.R.string.sns_btn_ok)
                .show(childFragmentManager, null)
            return
        }

        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG_RECHARGE) == null) {
            val view = view
            if (viewModel.isTabbedRechargeFragmentEnabled && viewModel.snsFeatures.isActive(SnsFeature.TABBED_ACCOUNT_RECHARGE)) {
                val intent = Intent(requireContext(), RechargeAccountActivity::class.java)
                    .putExtra("RechargeMenuSource", RechargeMenuSource.LIVE)
                // Started on the activity, so the result with this request code arrives at the
                // activity, not at this fragment.
                requireActivity().startActivityForResult(intent, REQUEST_RECHARGE_ACCOUNT)
            } else if (view != null && childFragmentManager.findFragmentByTag(FRAGMENT_TAG_RECHARGE) == null) {
                val rechargeFragment = dependencies.economyManager.createRechargeFragment(rechargeMenuSource)
                // The add transaction is posted to the view's queue, so it is committed after the
                // current callback returns.
                view.post {
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(sns.common.ui.R.anim.sns_slide_in_right, sns.common.ui.R.anim.sns_slide_out_right, sns.common.ui.R.anim.sns_slide_in_right, sns.common.ui.R.anim.sns_slide_out_right)
                        .disallowAddToBackStack()
                        .add(sns.core.R.id.sns_purchasable_menu_fragment_container, rechargeFragment, FRAGMENT_TAG_RECHARGE)
                        .commit()
                }
            }
            // Emitted whenever no recharge fragment was present, whichever branch ran.
            viewModel.onRechargeMenuOpened.onNext(rechargeMenuSource)
        }
    }

    /**
     * Derives the reward placement from the open-from-chat flag, where anything other than true
     * means live gifts, and then watches the providers for that placement.
     */
    fun initializeRewardMenu() {
        viewModel.isOpenFromChat.observe(viewLifecycleOwner) { isRewardMenuFromChats ->
            placementName = when (isRewardMenuFromChats) {
                true -> "chat_gifts"
                else -> "live_gifts"
            }
            LiveDataUtils.toLiveDataStream(
                viewModel.rewardsViewModel.availableProvidersPerPlacement(placementName)
                    .onErrorReturn {
                        emptyList()
                    }
                    .toFlowable()
            ).observe(viewLifecycleOwner) { providers ->
                if (providers.size == 1) {
                    (providers.first()).setRewardListener(object : RewardListener {})
                    (providers.first()).load()

                } else {
                    viewModel.rewardAvailableFromProvidersSubject.onNext(providers.isNotEmpty())
                }
            }
        }
    }

    fun showProfileRoadblockDialog() {
        val fragmentManager = this@AbsPurchasableMenuDialogFragment.childFragmentManager
        // Shown in the child fragment manager with the same trigger that the roadblock check in
        // onCreate uses.
        SnsProfileRoadblockDialogFragment.show(fragmentManager, ProfileRoadblockArgs(ROADBLOCK_TRIGGER))
    }

    /**
     * Lets the outer tab pager take swipes only at the edges of the inner pager. For example, a
     * content tab with 3 inner pages saved at page 2 gets RIGHT removed and LEFT set. A tab that
     * is not showing content counts as 1 page, so page 0 sets both directions.
     */
    fun updateAllowedSwipeDirectionsForTab(purchasableMenuTab: PurchasableMenuTab) {
        val innerPosition = viewModel.savedTabInnerPosition[purchasableMenuTab.tabId] ?: 0
        // The page count comes from the pager's current item, not from the tab argument. It needs
        // tabsAdapter to exist.
        val pageCount = tabsAdapter!!.let { adapter ->
            adapter.data[tabsViewPager.currentItem].let { data -> if (data.productCatalogState is ProductCatalogState.Content) adapter.innerAdapters[tabsViewPager.currentItem].count else 1 }
        }
        val isLastPage = innerPosition == pageCount - 1
        if (innerPosition == 0) {
            tabsViewPager.setAllowedSwipeDirection(SnsLoopViewPager.SwipeDirection.RIGHT)
        } else {
            tabsViewPager.removeAllowedSwipeDirection(SnsLoopViewPager.SwipeDirection.RIGHT)
        }
        if (isLastPage) {
            tabsViewPager.setAllowedSwipeDirection(SnsLoopViewPager.SwipeDirection.LEFT)
        } else {
            tabsViewPager.removeAllowedSwipeDirection(SnsLoopViewPager.SwipeDirection.LEFT)
        }
    }

    /**
     * Final, so that the auto-open flag is always persisted.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_STATE_HANDLED_RECHARGE, handledAutoOpenRechargeEvent)
    }

    /**
     * Returns true and shows the dialog for the first extension that matches the currency, and
     * returns false when none matches. The return inside the inline forEach leaves this function.
     */
    fun hasCurrencyOwnInfo(currencyCode: String): Boolean {

        requireContext().requirePluginRegistry()
            .getExtensions(SnsCurrencyInfoDialogExtension.Descriptor)
            .forEach { ext ->
                if (ext.currencyCode == currencyCode) {
                    return true.also {
                        showCurrencyInfoDialog(ext.info)
                    }
                }
            }

        return false
    }

    private fun showCurrencyInfoDialog(info: SnsCurrencyDialogInfo) {
        val tag = "CurrencyInfoDialogFragment"
        // Skipped while a dialog with this tag exists, so repeated events do not stack copies.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            CurrencyInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_currency_info", info)
                }
            }.show(childFragmentManager, tag)
        }
    }

    companion object {
        /** The gift menu tooltip's id, by which it is hidden. */
        private const val GIFT_MENU_TOOLTIP_ID = 0

        /**
         * Argument keys that are written by createBaseArguments and read in onCreate,
         * onViewCreated and onResume.
         */
        private const val KEY_IS_BROADCASTER = "key_is_broadcaster"
        private const val KEY_OPEN_RECHARGE = "key_open_recharge"
        private const val KEY_ENABLE_CURRENCY_MENU = "key_enable_currency_menu"
        private const val KEY_IS_OPEN_FROM_CHAT = "key_is_open_from_chat"
        private const val KEY_IS_VIDEO_AD_SHOWN = "key_is_video_ad_shown"
        /**
         * The saved-state key for handledAutoOpenRechargeEvent.
         */
        private const val KEY_STATE_HANDLED_RECHARGE = "state_handled_open_recharge"
        /**
         * Used to find, add and remove the single recharge child fragment.
         */
        private const val FRAGMENT_TAG_RECHARGE = "tag_recharge_fragment"
        private const val VAULT_INFO_TAG = "vault_modal_info_dialog"
        private const val ROADBLOCK_TRIGGER = "streamInteraction"
        /**
         * The request code passed when the recharge activity is started.
         */
        private const val REQUEST_RECHARGE_ACCOUNT = 1551

        /**
         * Builds the arguments that onCreate requires, writing all five keys. It rejects a
         * broadcaster asking for recharge to open, since openRechargeFragment shows broadcasters
         * only a dialog.
         */
        @JvmStatic
        fun createBaseArguments(
            isBroadcaster: Boolean,
            openRecharge: Boolean,
            enableCurrencyMenu: Boolean,
            isOpenFromChat: Boolean,
            isVideoAdShown: Boolean
        ) = Bundle().apply {
            if (isBroadcaster && openRecharge) {
                throw IllegalStateException("Can't open the recharge fragment when broadcasting!")
            }
            putBoolean(
                KEY_IS_BROADCASTER,
                isBroadcaster
            )
            putBoolean(KEY_OPEN_RECHARGE, openRecharge)
            putBoolean(KEY_ENABLE_CURRENCY_MENU, enableCurrencyMenu)
            putBoolean(KEY_IS_OPEN_FROM_CHAT, isOpenFromChat)
            putBoolean(KEY_IS_VIDEO_AD_SHOWN, isVideoAdShown)
        }
    }
}
