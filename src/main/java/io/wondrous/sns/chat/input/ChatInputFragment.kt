/*
 * Connects the live-stream chat input bar to several view models. Observers registered in
 * onViewCreated turn view model events into input view changes, tooltips, toasts, error dialogs
 * and gift menus. User actions such as sending a message, picking a gift or opening the gift menu
 * go back as pushes onto view model subjects. The BroadcastCallback found in onAttach supplies the
 * current broadcast and receives the area that animations must keep clear while the keyboard is
 * open. Shared flags such as openedGiftMenu, isKeyboardOpen, visibilityToggle and the onboarding
 * and roadblock flags decide which tooltips may appear and whether a send goes through. The
 * activity's soft input mode is saved in onCreate, forced hidden in onResume and restored in
 * onDestroyView.
 */
package io.wondrous.sns.chat.input

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.GiftSelectedListener
import io.wondrous.sns.LiveBroadcastTooltipsHelper
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.battles.BattlesViewModel
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.ads.VideoAdsViewModel
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.chat.input.dialogs.GiftMaintanenceDialog
import io.wondrous.sns.chat.input.dialogs.GuidelineViolationDialog
import io.wondrous.sns.chat.input.view.SnsInputView
import io.wondrous.sns.chat.shoutouts.ShoutoutSendDialogFragment
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.GiftMenuDialogFragment
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelFragment
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.livebonus.LiveBonusViewModel
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModel
import io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftDialog
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.util.KeyboardChangeListener
import io.wondrous.sns.util.fragments.OnDialogFragmentDismissListener

import it.sephiroth.android.library.tooltip.Tooltip

import javax.inject.Inject

import sns.core.R
import sns.live.subs.nav.SubscriptionParams
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigatorExtension

class ChatInputFragment :
    SnsDaggerFragment<ChatInputFragment>(),
    SnsInputView.SnsInputViewListener,
    GiftSelectedListener,
    KeyboardChangeListener.OnKeyboardChangedListener,
    OnDialogFragmentDismissListener {
    @ViewModel
    @Inject
    internal lateinit var broadcastViewModel: BroadcastViewModel

    @ViewModel
    @Inject
    lateinit var battlesViewModel: BattlesViewModel

    @ViewModel
    @Inject
    lateinit var chatInputViewModel: ChatInputViewModel

    @ViewModel
    @Inject
    lateinit var videoAdsViewModel: VideoAdsViewModel

    private lateinit var liveBonusViewModel: LiveBonusViewModel

    private lateinit var liveOnboardingViewModel: LiveOnboardingViewModel

    private lateinit var roadblockViewModel: ProfileRoadblockTriggerViewModel

    @Inject
    lateinit var snsFeatures: SnsFeatures

    lateinit var inputView: SnsInputView

    lateinit var callback: BroadcastCallback

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var liveBroadcastTooltipsHelper: LiveBroadcastTooltipsHelper

    @Inject
    lateinit var snsAppSpecifics: SnsAppSpecifics

    /**
     * Null until the first broadcastMode emission; while null, the gift menu uses the LIVE
     * recharge source and the battle-only recharge rule does not apply.
     */
    var broadcastMode: BroadcastMode? = null

    /**
     * Gates the free gift, shoutouts and new challenges tooltips; while false, the toggle methods
     * only hide them.
     */
    var visibilityToggle = true

    var isShoutoutsTooltipEnabled = false

    var isFreeGiftTooltipEnabled = false

    /**
     * Mirrors the last onKeyboardChanged value and selects between a real and an empty clear rect
     * in updateAnimationClearRect.
     */
    private var isKeyboardOpen = false

    var isViewerOnboardingActive = false

    /**
     * Set to true only when showGiftMenu adds a new menu. It is cleared when that menu is
     * dismissed or the onboarding state is cleared, and while true it blocks tooltips and the gift
     * icon animation.
     */
    var openedGiftMenu = false

    /**
     * Stays false unless the PROFILE_ROADBLOCK feature is active and its use case emits true;
     * while true, sendMessage and onGiftSelected show the roadblock dialog instead of acting.
     */
    var shouldShowRoadblock = false

    /**
     * Holds the activity's soft input mode from before onResume overrides it, so onDestroyView can
     * put it back.
     */
    var savedSoftInputMode = 0

    /**
     * Follows the video ad show and hide events and is passed into the gift menu arguments.
     */
    var isVideoAdShown = false

    /**
     * When it is visible, keyboard changes skip the input view and tooltip updates; closeInput and
     * a disabled chat type dismiss it.
     */
    var shoutoutSendDialogFragment: ShoutoutSendDialogFragment? = null

    /**
     * Any layout change can move this fragment in the window, so the clear rect is recomputed each
     * time.
     */
    private val onLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateAnimationClearRect()
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach. If no callback is found, callback stays unset, and the first
        // later read of this lateinit property throws.
        findBroadcastCallbacks()?.let { callback = it }
        super.onAttach(context)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Wires each attached customizable gift dialog so that the text the user enters is sent
        // with the chosen product.
        if (childFragment is CustomizableGiftFragment) {
            childFragment.callback = object : CustomizableGiftFragment.Callback {
                override fun onTextAdded(
                    videoGiftProduct: VideoGiftProduct,
                    productTrackingInfo: ProductTrackingInfo,
                    giftText: String
                ) {
                    chatInputViewModel.onSendGift(callback.broadcast, videoGiftProduct, productTrackingInfo, giftText)
                    // Passing false closes the gift dialogs but leaves the activity's recharge
                    // bottom sheet in place.
                    hideGiftDialogs(false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured before onResume replaces it with SOFT_INPUT_STATE_ALWAYS_HIDDEN.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode

        // These view models are scoped to the activity, so other fragments of the same activity
        // share their state and events.
        val vmProvider = ViewModelProvider(requireActivity(), viewModelFactory)
        liveBonusViewModel = vmProvider.get(LiveBonusViewModel::class.java)
        liveOnboardingViewModel = vmProvider.get(LiveOnboardingViewModel::class.java)
        roadblockViewModel = vmProvider.get(ProfileRoadblockTriggerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_chat_input_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputView = view.findViewById(R.id.snsChatInputContainer)
        inputView.mListener = this
        inputView.mLiveBroadcastTooltipsHelper = liveBroadcastTooltipsHelper
        inputView.hideGiftButton()
        view.addOnLayoutChangeListener(onLayoutChangeListener)
        // Also covers gift menus that the fragment manager restores on its own, which never pass
        // through showGiftMenu.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is GiftMenuDialogFragment) {
                fragment.giftSelectedListener = this
            }
        }
        // After recreation the restored panel is already in the container, so a second one is
        // added only when none is found; commitNow makes it present before the observers below
        // run.
        if (childFragmentManager.findFragmentById(R.id.snsChatInputReactionGiftsContainer) == null) {
            val reactionGiftsPanelFragment = ReactionGiftsPanelFragment()
            childFragmentManager.beginTransaction()
                .add(R.id.snsChatInputReactionGiftsContainer, reactionGiftsPanelFragment)
                .commitNow()
        }

        if (KeyboardChangeListener.shouldWatchForSoftInputMethod(requireContext())) {
            KeyboardChangeListener.addOnKeyboardChangeListener(this, inputView)
        }

        chatInputViewModel.showShoutouts.observe {
            // Shoutouts show only when both the view model and the app specifics allow them.
            inputView.setShoutoutsEnabled(it && snsAppSpecifics.isShoutoutsEnabled)
        }

        chatInputViewModel.showShoutoutsTooltip.observe {
            isShoutoutsTooltipEnabled = it
        }

        chatInputViewModel.isGiftsEnabled.observe {
            inputView.setGiftsEnabled(it)
        }

        battlesViewModel.rechargeVisibleDuringBattlesCooldown.observe {
            // During a battle this observer decides recharge visibility; outside a battle the
            // sub-only chat observer below decides it.
            if (broadcastMode is BroadcastMode.Battle) {
                inputView.setRechargeVisibility(it)
            }
        }

        broadcastViewModel.broadcastMode.observe {
            broadcastMode = it
            // Every mode emission resets the input bar to its non-battle look, unless the fragment
            // is not visible at that moment.
            onBattleEnded()
        }

        chatInputViewModel.toggleGiftIconAnimation.observe {
            toggleGiftIconAnimation(it)
        }

        chatInputViewModel.characterLimit.observe {
            inputView.setMaxLength(it)
        }

        chatInputViewModel.showGiftMenu.observe {
            clearFirstFreeGiftToolTip()
            showGiftMenu()
        }

        chatInputViewModel.showDuplicateMessageError.observe { isDuplicate ->
            if (isDuplicate) {
                longToast(R.string.sns_broadcast_error_duplicate_message)
            }
        }

        chatInputViewModel.clearInput.observe { clear ->
            // A true flag clears the input, hides the send tooltip and refreshes the colors.
            if (clear) {
                inputView.mChatInput.setText(null)
                inputView.hideTooltip(R.id.sns_tooltip_send_button)
                inputView.setColorsAndVisibility()
            }
        }

        chatInputViewModel.showCensoredChatMessageError.observe { message ->
            callback.showCensoredChatMessage(message)
        }

        chatInputViewModel.showGiftSent.observe {
            // An app-local broadcast tells the live screens that a gift was sent.
            val intent = Intent("action_gift_send")
            intent.putExtra("isGiftSend", true)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }

        chatInputViewModel.showGiftsUnavailableError.observe { unavailable ->
            if (unavailable) {
                hideGiftDialogs(false)
                GiftMaintanenceDialog.show(childFragmentManager)
            }
        }

        // The activity is cast to AppCompatActivity, so a host of any other activity type throws
        // here.
        chatInputViewModel.showInsufficientBalanceError.observe(viewLifecycleOwner) {
            // The gift dialogs close and the existing recharge bottom sheet is removed before a
            // new recharge view opens.
            hideGiftDialogs(true)
            snsAppSpecifics.economyManager
                .openRechargeView(requireActivity() as AppCompatActivity, RechargeMenuSource.CHAT)
        }

        chatInputViewModel.showRecipientAccountLockedError.observe { locked ->
            if (locked) {
                hideGiftDialogs(true)
                // If the broadcast has no user details, the message is formatted with an empty
                // name.
                val username = callback.broadcast.userDetails?.fullName.orEmpty()
                longToast(getString(R.string.sns_gift_error_recipient_account_locked, username))
            }
        }

        chatInputViewModel.showGifterAccountLockedError.observe { locked ->
            if (locked) {
                hideGiftDialogs(true)
                longToast(R.string.sns_gift_error_sender_account_locked)
            }
        }

        chatInputViewModel.showGiftRateLimitExceededError.observe { limited ->
            if (limited) {
                hideGiftDialogs(true)
                longToast(R.string.sns_gift_error_too_many_requests)
            }
        }

        chatInputViewModel.showGuidelineViolationError.observe { violation ->
            if (violation) {
                hideGiftDialogs(true)
                GuidelineViolationDialog.show(
                    requireContext(),
                    childFragmentManager,
                    R.string.sns_customizable_gift_moderation_rejected_title,
                    R.string.sns_customizable_gift_moderation_rejected_message
                )
            }
        }

        chatInputViewModel.showUnknownSentGiftError.observe { unknown ->
            if (unknown) {
                hideGiftDialogs(true)
                longToast(R.string.sns_gifting_gifts_error)
            }
        }

        chatInputViewModel.closeGiftDialogs.observe {
            hideGiftDialogs(true)
        }

        liveBonusViewModel.toggleSupportStreamerAction.observe(
            viewLifecycleOwner
        ) { _: Boolean ->
            showSupportStreamerTooltip()
        }

        liveBonusViewModel.adAvailabilityStatus.observe(
            viewLifecycleOwner
        ) {
            // An open gift menu rebuilds its reward section when ad availability changes; with no
            // menu, nothing happens.
            val giftMenu = childFragmentManager.findFragmentByTag("GiftMenuDialogFragment") as GiftMenuDialogFragment?
            giftMenu?.initializeRewardMenu()
        }

        LiveDataUtils.toLiveDataStream(liveOnboardingViewModel.isViewerOnboardingActive).observe(
            viewLifecycleOwner
        ) { isActive: Boolean ->
            isViewerOnboardingActive = isActive
            // Ending the onboarding also removes the first free gift tooltip.
            if (!isActive) {
                clearFirstFreeGiftToolTip()
            }
        }

        LiveDataUtils.toLiveDataStream(liveOnboardingViewModel.viewerTriggerFirstFreeGiftActions)
            .observe(
                viewLifecycleOwner
            ) {
                // The flag stays true after this point, so later calls to
                // toggleFreeGiftTooltipVisibility may show the tooltip again once the other
                // conditions allow it.
                isFreeGiftTooltipEnabled = true
                toggleFreeGiftTooltipVisibility(
                    true
                )
            }

        LiveDataUtils.toLiveDataStream(liveOnboardingViewModel.showViewerFirstGiftDialog).observe(
            viewLifecycleOwner
        ) {
            clearFirstFreeGiftToolTip()
            val userDetails = callback.broadcast.userDetails
            // With no user details there is nothing to show in the dialog, so the gift menu opens
            // directly; a missing gender falls back to Gender.UNKNOWN.
            if (userDetails != null) {
                val dialog = ViewerFirstGiftDialog()
                dialog.arguments = bundleOf(
                    "ARG_GENDER" to (userDetails.gender ?: Gender.UNKNOWN),
                    "ARG_AVATAR_URL" to userDetails.profilePicSquare
                )
                dialog.show(childFragmentManager, "ViewerFirstGiftDialog")
            } else {
                openGiftsMenu()
            }
        }

        LiveDataUtils.toLiveDataStream(liveOnboardingViewModel.openGiftMenu).observe(
            viewLifecycleOwner
        ) {
            openGiftsMenu()
        }

        // The first-gift dialog reopens the gifts menu when the user dismissed it.
        childFragmentManager.setFragmentResultListener(
            "RESULT_VIEWER_FIRST_GIFT",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("DISMISS_BY_USER")) {
                openGiftsMenu()
            }
        }

        LiveDataUtils.toLiveDataStream(liveOnboardingViewModel.hideOnboardingViews).observe(
            viewLifecycleOwner
        ) { clearGiftsDialogOnboardingState() }

        // When the feature is off, no observer is registered and shouldShowRoadblock stays false.
        if (snsFeatures.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
            roadblockViewModel.useCase.shouldShowRoadblock("streamInteraction").observe { shouldBlock: Boolean ->
                shouldShowRoadblock = shouldBlock
            }
        }

        // Forwards each current broadcast into the view model's subject so that its streams run on
        // the same broadcast.
        broadcastViewModel.currentBroadcast.observe { video ->
            chatInputViewModel.currentBroadcastSubject.onNext(video)
        }

        broadcastViewModel.isSubOnlyChatEnabled.observe(viewLifecycleOwner) { isSubOnlyChat ->
            chatInputViewModel.isSubOnlyChatEnabledSubject.onNext(isSubOnlyChat)
            if (broadcastMode !is BroadcastMode.Battle) {
                // Sub-only chat hides the recharge control, for example true leads to
                // setRechargeVisibility(false), but only outside a battle.
                inputView.setRechargeVisibility(!isSubOnlyChat)
            }
        }

        // Repeated equal values are dropped. The tooltip shows only when tooltips are allowed, the
        // keyboard and gift menu are closed, the overflow menu is hidden and the value is not
        // null.
        LiveDataUtils.observeDistinct(
            broadcastViewModel.showNewChallengesMenuTooltipForViewer,
            viewLifecycleOwner
        ) { challengeTooltip ->
            if (visibilityToggle && !isKeyboardOpen && !openedGiftMenu &&
                !inputView.mIsOverflowMenuVisible && challengeTooltip != null
            ) {
                showNewChallengesTooltip()
            }
        }

        chatInputViewModel.chatType.observe { chatType ->
            val enabled = chatType != ChatType.DISABLED
            inputView.mIsChatInputEnabled = enabled
            inputView.updateChatInput()
            // Turning chat off also dismisses an open shoutout dialog, since shoutouts go through
            // chat input.
            if (!enabled) {
                shoutoutSendDialogFragment?.dismiss()
            }
        }

        val subscriptionPurchaseNavigator = SnsStreamerSubscriptionPurchaseNavigatorExtension.from(
            requireContext()
        )
        chatInputViewModel.showSubscriptionPurchase.observe { streamerId ->
            subscriptionPurchaseNavigator?.navigateToStreamerSubscriptionPurchase(
                requireContext(), childFragmentManager, SubscriptionParams(streamerId, "chat_upsell"))
        }

        videoAdsViewModel.showVideoAd.observe {
            isVideoAdShown = true
        }
        videoAdsViewModel.hideVideoAd.observe {
            isVideoAdShown = false
        }

        chatInputViewModel.sentMessage.observe { messageSent ->
            chatInputViewModel.broadcastTracker.onChatMessageSent(messageSent.broadcast, messageSent.message)
        }
    }

    fun clearFirstFreeGiftToolTip() {
        inputView.hideTooltip(R.id.sns_tooltip_first_free_gift)
    }

    fun closeInput(keepSoftInput: Boolean) {
        // The keyboard is hidden even when the fragment is not visible; the input reset below runs
        // only when it is visible.
        InputHelper.hideSoftInput(activity)
        if (isVisible) {
            inputView.mChatInput.setText(null)
            inputView.hideTooltip(R.id.sns_tooltip_send_button)
            inputView.setColorsAndVisibility()
            chatInputViewModel.inputClosed.onNext(Unit)
            // The caller's flag is passed straight through as the recharge-sheet flag of
            // hideGiftDialogs.
            hideGiftDialogs(keepSoftInput)
            shoutoutSendDialogFragment?.dismiss()
        }
    }

    override fun createInjector(): SnsInjector<ChatInputFragment> {
        return SnsInjector { fragment -> ChatInputFragmentInjector(this, 0).inject(fragment) }
    }

    /**
     * Closes the gift menu, the maintenance dialog and the first-gift dialog. Only when the flag
     * is true does it also remove the activity-level recharge bottom sheet.
     */
    fun hideGiftDialogs(keepOpenGiftSheet: Boolean) {
        val giftMenuDialogFragment = childFragmentManager
            .findFragmentByTag("GiftMenuDialogFragment")
        if (giftMenuDialogFragment is GiftMenuDialogFragment) {
            giftMenuDialogFragment.close()
        }
        FragmentUtils.dismissDialog(childFragmentManager, "gifts_maintenance")
        if (keepOpenGiftSheet) {
            val manager = requireActivity().supportFragmentManager
            Fragments.remove(manager, manager.findFragmentByTag("SnsRechargeBottomSheet"))
        }
        FragmentUtils.dismissDialog(childFragmentManager, "ViewerFirstGiftDialog")
    }

    fun hideOverflowMenu() {
        // Returns early when the fragment is not visible.
        if (!isVisible) return
        inputView.setOverflowMenuVisibility(View.GONE, false)
    }

    fun sendMessage(message: String) {
        // The roadblock check comes before the empty check, so even an empty message shows the
        // roadblock while the flag is set.
        if (shouldShowRoadblock) {
            val args = ProfileRoadblockArgs("streamInteraction")
            SnsProfileRoadblockDialogFragment.show(childFragmentManager, args)
            return
        }

        if (message.isEmpty()) {
            return
        }

        snsAppSpecifics.emitAction(ActionType.SEND_CHAT)
        val broadcast = callback.broadcast
        // For example, "hi" with no roadblock emits SEND_CHAT and pushes
        // OutgoingMessage(broadcast, "hi"); the view model handles the actual send.
        chatInputViewModel.outgoingMessage.onNext(
            ChatInputViewModel.OutgoingMessage(broadcast, message)
        )
    }

    fun toggleFreeGiftTooltipVisibility(isVisible: Boolean) {
        // Any one failing condition clears the tooltip instead of showing it. The condition list
        // covers the request itself, the visibility toggle, active onboarding, an earlier trigger,
        // a closed gift menu, a closed keyboard and a hidden overflow menu.
        if (!isVisible || !visibilityToggle || !isViewerOnboardingActive || !isFreeGiftTooltipEnabled || openedGiftMenu || inputView.mIsKeyboardOpen || inputView.mIsOverflowMenuVisible) {
            clearFirstFreeGiftToolTip()
            return
        }

        val tooltipId = R.id.sns_tooltip_first_free_gift

        // Any tooltip with the same id is removed first, so that the new one takes its place.
        inputView.hideTooltip(tooltipId)

        val builder = inputView.mTooltipHelper.createTooltipBuilder(tooltipId)
        builder.anchor(
            SnsInputView.getPointViewOffset(inputView.mSendBtnContainer),
            Tooltip.Gravity.TOP
        )
        builder.text(inputView.context.getString(R.string.sns_send_your_first_gift_for_free))
        builder.withStyleId(
            resolveAttribute(
                R.attr.snsFirstFreeGiftTooltipStyle,
                0,
                inputView.context
            )
        )
        builder.withOverlay(false)
        // Touches do not close it; it closes by itself after 5000 ms.
        builder.closePolicy(Tooltip.ClosePolicy.TOUCH_NONE, 5000)

        inputView.showTooltip(tooltipId, builder)
        // The free gift tooltip also starts the gift icon animation.
        toggleGiftIconAnimation(true)
    }

    fun toggleGiftIconAnimation(isVisible: Boolean) {
        var shouldReschedule = true
        // There are three cases. Visible with the menu closed plays the animation if it is idle.
        // Hidden stops the animation and rewinds it to frame 0. Visible with the menu open does
        // nothing and schedules nothing.
        when {
            isVisible && !openedGiftMenu -> if (!inputView.mLottieGiftBtn.isAnimating) {
                inputView.mLottieGiftBtn.playAnimation()
            }
            !isVisible -> if (inputView.mLottieGiftBtn.isAnimating) {
                inputView.mLottieGiftBtn.cancelAnimation()
                inputView.mLottieGiftBtn.progress = 0f
            }
            else -> shouldReschedule = false
        }

        // Each call that starts or keeps the animation posts its own delayed stop, so several
        // calls queue several stops.
        if (isVisible && shouldReschedule) {
            handler!!.postDelayed({
                toggleGiftIconAnimation(false)
            }, MILLIS_FOR_GIFTING_ANIMATION_ATTENTION_GRABBER)
        }
    }

    fun updateAnimationClearRect() {
        // While the keyboard is open, the clear area is this fragment's bounds in window
        // coordinates, for example location (0, 1500) and size 1080x300 give Rect(0, 1500, 1080,
        // 1800).
        if (isKeyboardOpen) {
            val view = requireView()
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val offset = Point(location[0], location[1])
            val clearRect = Rect(
                offset.x,
                offset.y,
                offset.x + view.measuredWidth,
                offset.y + view.measuredHeight
            )
            callback.clearAnimationRect(clearRect)
        } else {
            // A closed keyboard reports the shared empty rect instead.
            callback.clearAnimationRect(emptyRect)
        }
    }

    fun openGiftsMenu() {
        // The gift menu request is sent only for an active broadcast; otherwise it is ignored.
        if (callback.broadcast.isActive) {
            chatInputViewModel.giftButtonClick.onNext(Unit)
        }
    }

    override fun onResume() {
        requireActivity().window?.let {
            // The mode is set before super.onResume and stays forced until onDestroyView restores
            // the saved value.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        super.onResume()
    }

    override fun onDestroyView() {
        // Removes the layout and keyboard listeners added in onViewCreated and restores the
        // original soft input mode, undoing the onResume override.
        requireView().removeOnLayoutChangeListener(onLayoutChangeListener)
        KeyboardChangeListener.removeOnKeyboardChangeListener(this)
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        super.onDestroyView()
    }

    override fun onDialogFragmentDismissed(fragment: DialogFragment, tag: String?) {
        when (tag) {
            "GiftMenuDialogFragment" -> {
                // Once the gift menu is gone, tooltips may show again, and the onboarding view
                // model is asked to check the free gift actions again.
                openedGiftMenu = false
                liveOnboardingViewModel.checkForViewerFirstFreeGiftActions.onNext(Unit)
            }
        }
    }

    fun onBattleEnded() {
        // Returns early when the fragment is not visible. Otherwise it turns battle mode off in
        // the view model and restores the original background.
        if (!isVisible) return
        chatInputViewModel.battleEnabledSubject.onNext(false)
        inputView.setBackground(inputView.mOriginalBackground)
        inputView.mHideBackground = false
        // A mask of -1 sets every bit of the mask.
        inputView.setActionsVisibleMask(-1)
        inputView.setRechargeVisibility(false)
    }

    override fun onGiftSelected(product: VideoGiftProduct, trackingInfo: ProductTrackingInfo) {
        // While the roadblock flag is set, picking a gift shows the roadblock dialog and sends
        // nothing.
        if (shouldShowRoadblock) {
            val args = ProfileRoadblockArgs("streamInteraction")
            SnsProfileRoadblockDialogFragment.show(childFragmentManager, args)
            return
        }
        // When the broadcast view event carries a view id, it replaces the one in the tracking
        // info; otherwise the tracking info is used unchanged.
        val updatedTrackingInfo = callback.broadcastViewEvent?.detailedSourceInfo?.viewId?.let {
            trackingInfo.copy(viewId = it)
        } ?: trackingInfo
        // A customizable gift opens a dialog to collect its text, and the callback set in
        // onAttachFragment sends it later. Any other gift is sent right away with null text.
        if (product.isCustomizable) {
            CustomizableGiftFragment.newInstance(
                product.id,
                callback.broadcast.objectId,
                updatedTrackingInfo
            )
                .show(childFragmentManager, "CustomizableGiftFragment")
        } else {
            val broadcast = callback.broadcast
            chatInputViewModel.onSendGift(broadcast, product, updatedTrackingInfo, null)
        }
    }

    override fun onKeyboardChanged(open: Boolean) {
        isKeyboardOpen = open

        updateAnimationClearRect()

        // With the shoutout dialog showing, only the keyboard flag and the clear rect are updated.
        if (shoutoutSendDialogFragment?.isVisible == true) {
            return
        }
        inputView.setupOnKeyboardChanged(open)
        // The tooltip checks are posted to run later rather than right away, and they read the
        // input view's own keyboard state when they run.
        handler!!.post {
            toggleShoutoutsTooltipVisibility(!open)
            toggleFreeGiftTooltipVisibility(!open)
        }
    }

    fun onSendGiftClicked() {
        liveOnboardingViewModel.onGiftSendClickedSubj.onNext(Unit)
    }

    /**
     * Opens the gift menu for the broadcast, unless one is already attached. The recharge source
     * follows the broadcast mode; the menu finds this fragment as its gift and dismiss listener.
     */
    private fun showGiftMenu() {
        if (childFragmentManager.findFragmentByTag("GiftMenuDialogFragment") == null) {
            // The menu is told the user is broadcasting when the host is either the broadcaster or
            // a guest broadcaster.
            val isBroadcasting: Boolean = callback.isBroadcasting || callback.isGuestBroadcaster
            val broadcasterId: String? = callback.broadcast.userDetails?.tmgUserId
            val arguments = AbsGiftMenuDialogFragment.createArguments(
                false, isBroadcasting, false, isVideoAdShown, broadcasterId
            )
            val giftMenuFragment = GiftMenuDialogFragment()
            val bundle = Bundle(arguments)
            // The recharge source follows the mode, for example a Battle mode gives BATTLES, and a
            // null or unlisted mode gives LIVE.
            bundle.putSerializable(
                "key_recharge_menu_source",
                when (broadcastMode) {
                    is BroadcastMode.SingleGuest -> RechargeMenuSource.GUEST
                    is BroadcastMode.MultiGuest -> RechargeMenuSource.MULTI_GUEST
                    is BroadcastMode.Battle -> RechargeMenuSource.BATTLES
                    is BroadcastMode.NextDate -> RechargeMenuSource.NEXT_DATE
                    is BroadcastMode.NextGuest -> RechargeMenuSource.NEXT_GUEST
                    else -> RechargeMenuSource.LIVE
                }
            )
            giftMenuFragment.arguments = bundle
            giftMenuFragment.giftSelectedListener = this
            giftMenuFragment.show(childFragmentManager, "GiftMenuDialogFragment")
            openedGiftMenu = true
        }
    }

    /**
     * The onboarding is over: its first-gift dialog, the gift menu and the free gift tooltip go.
     */
    private fun clearGiftsDialogOnboardingState() {
        clearFirstFreeGiftToolTip()
        FragmentUtils.dismissDialog(childFragmentManager, "ViewerFirstGiftDialog")
        val giftMenu = childFragmentManager.findFragmentByTag("GiftMenuDialogFragment")
        if (giftMenu is GiftMenuDialogFragment) {
            giftMenu.close()
        }
        // Clearing the flag lets tooltips and the gift icon animation run again.
        openedGiftMenu = false
    }

    /**
     * This tooltip skips the visibility and keyboard gates that the other tooltip methods use. It
     * has no floating animation, closes after 5000 ms and starts the gift icon animation.
     */
    private fun showSupportStreamerTooltip() {
        val tooltipId = R.id.sns_tooltip_support_streamer
        inputView.hideTooltip(tooltipId)
        val builder = inputView.mTooltipHelper.createTooltipBuilder(tooltipId)
        builder.anchor(SnsInputView.getPointViewOffset(inputView.mSendBtnContainer), Tooltip.Gravity.TOP)
        builder.text(inputView.context.getString(R.string.sns_support_streamer_tooltip))
        builder.withStyleId(
            resolveAttribute(R.attr.snsSupportStreamerTooltipStyle, 0, inputView.context)
        )
        builder.withOverlay(false)
        builder.floatingAnimation(null)
        builder.closePolicy(Tooltip.ClosePolicy.TOUCH_NONE, 5000L)
        inputView.showTooltip(tooltipId, builder)
        toggleGiftIconAnimation(true)
    }

    private fun showNewChallengesTooltip() {
        // The overflow button gets a badge and a tooltip above it that closes by itself after 5000
        // ms.
        inputView.mOverflowMenuBtn.showNotificationBadge()
        val tooltipId = R.id.sns_tooltip_new_challenges
        inputView.hideTooltip(tooltipId)
        val builder = inputView.mTooltipHelper.createTooltipBuilder(tooltipId)
        builder.anchor(SnsInputView.getPointViewOffset(inputView.mOverflowMenuBtn), Tooltip.Gravity.TOP)
        builder.text(inputView.context.getString(R.string.sns_new_challenges))
        builder.withStyleId(
            resolveAttribute(R.attr.snsNewChallengesTooltipStyle, 0, inputView.context)
        )
        builder.withOverlay(false)
        builder.closePolicy(Tooltip.ClosePolicy.TOUCH_NONE, 5000L)
        inputView.showTooltip(tooltipId, builder)
    }

    fun toggleShoutoutsTooltipVisibility(isVisible: Boolean) {
        // The tooltip is hidden instead of shown when it was not requested, the visibility toggle
        // is off, the view model has not enabled it, the gift menu is open or the keyboard is
        // open.
        if (!isVisible || !visibilityToggle || !isShoutoutsTooltipEnabled || openedGiftMenu || inputView.mIsKeyboardOpen) {
            inputView.hideTooltip(R.id.sns_tooltip_shoutouts)
            return
        }

        val tooltipId = R.id.sns_tooltip_shoutouts

        inputView.hideTooltip(tooltipId)

        val builder = inputView.mTooltipHelper.createTooltipBuilder(tooltipId)
        // The tooltip is anchored to the shoutout icon view itself rather than to a point offset,
        // and it closes by itself after 6000 ms.
        builder.anchor(inputView.mShoutoutIcon, Tooltip.Gravity.TOP)
        builder.text(inputView.context.getString(R.string.sns_shoutout_tooltip))
        builder.withStyleId(
            resolveAttribute(
                R.attr.snsShoutoutsTooltip,
                0,
                inputView.context
            )
        )
        builder.withOverlay(false)
        builder.closePolicy(Tooltip.ClosePolicy.TOUCH_NONE, 6000)

        inputView.showTooltip(tooltipId, builder)
        // Every time the tooltip is shown, the preference is marked as shown.
        chatInputViewModel.shoutoutsTooltipShownPreference.set(true)
    }

    companion object {
        /**
         * One shared empty Rect is reported as the clear area whenever the keyboard is closed.
         */
        private val emptyRect = Rect()

        /**
         * Delay in milliseconds before toggleGiftIconAnimation stops the gift icon animation it
         * started.
         */
        private const val MILLIS_FOR_GIFTING_ANIMATION_ATTENTION_GRABBER = 14640L
    }
}
