/*
 * Runs the message input bar of one chat conversation. It copies the conversation's identity and
 * feature flags from its arguments into ConversationInputViewModel, then ties that model's
 * LiveData streams to view visibility, text, errors and dialogs. Touches, key presses, text edits,
 * inserted media and keyboard changes go back into the model, mostly as typing statuses pushed
 * into mTypingStatusSubject, and the host hears about sends and typing through OnInputListener.
 * Gift flows run through child dialogs, and their dismiss callback either resets typing or moves
 * on to the picker. When rewarded video is on, ChatRewardedVideoViewModel supplies a free gift
 * offer whose provider is loaded on resume and cleaned up on pause and view destruction.
 */
package io.wondrous.sns.conversation

import androidx.lifecycle.toLiveData
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.Objects
import com.meetme.util.Strings
import com.meetme.util.android.Views
import com.meetme.util.android.ui.TooltipHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.GiftSelectedListener
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.di.Injector
import io.wondrous.sns.economy.ChatGiftMenuDialogFragment
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.rewards.ChatRewardedVideoViewModel
import io.wondrous.sns.rewards.RewardListener
import io.wondrous.sns.rewards.TooltipData
import io.wondrous.sns.ui.widgets.MediaEditText
import io.wondrous.sns.util.KeyboardChangeListener
import io.wondrous.sns.util.fragments.OnDialogFragmentDismissListener

import java.util.UUID

import javax.inject.Inject

import sns.core.R
import sns.rewards.RewardProvider
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Bundles
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.android.helper.InputHelper
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.chat.input.dialogs.GiftMaintanenceDialog
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.ui.fragments.ChatGiftEducationDialogFragment

/**
 * Implements the text watcher, keyboard, media, gift selection and dialog dismiss callbacks
 * itself, so each of those paths lands in one of the methods below.
 */
class ConversationInputFragment : SnsFragment(), TextWatcher,
        KeyboardChangeListener.OnKeyboardChangedListener, MediaEditText.MediaCallback,
        GiftSelectedListener, OnDialogFragmentDismissListener {

    /**
     * Host callbacks: sendMessage runs after the view model's send event has cleared the field,
     * and onStartTyping or onStopTyping runs on each typingStatus change.
     */
    interface OnInputListener {

        fun sendMessage()

        fun onStartTyping()

        fun onStopTyping()
    }

    /**
     * Both view models come from the injected factory, so the first access must happen after
     * onCreate has run the injector.
     */
    val viewModel: ConversationInputViewModel by viewModels { viewModelFactory }
    val chatRewardViewModel: ChatRewardedVideoViewModel by viewModels { viewModelFactory }
    val tooltipHelper = TooltipHelper()

    /**
     * Set in onAttach and cleared in onDetach; every caller uses a safe call, so events are
     * dropped while it is null.
     */
    var onInputListener: OnInputListener? = null
    lateinit var editText: EditText
    lateinit var stickerButton: View
    private lateinit var giftButton: View
    lateinit var giftBox: LottieAnimationView
    lateinit var giftBoxOpening: LottieAnimationView
    lateinit var freeGiftButton: ImageView
    lateinit var videoCallingButton: ImageButton
    /**
     * The four animations are built in onViewCreated, and each one sets its target view's final
     * visibility when it ends; each stays null if loading it returns null.
     */
    var sendVisibleAnimation: Animation? = null
    var sendGoneAnimation: Animation? = null
    var giftVisibleAnimation: Animation? = null
    var giftGoneAnimation: Animation? = null

    var farUserGender: Gender? = null
    var farUserName: String? = null
    /**
     * Built in onViewCreated from the network id and network; the gift menu, recharge and free
     * gift paths read it, so they must not run before the view is created.
     */
    lateinit var farUserTmgId: String
    /**
     * Read from the arguments; while it is false, none of the rewarded video observers,
     * subscriptions or loads are set up.
     */
    private var isRewardedVideoEnabled = false
    var freeGiftOffer: VideoGiftProduct? = null
    var rewardedVideoTooltipData: TooltipData? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    /**
     * Taken from freeGiftProviderPair, so until an offer arrives the load, cleanup and open calls
     * are all skipped.
     */
    var rewardProvider: RewardProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lookup order is the target fragment, then the parent fragment, then the host context;
        // the first one that implements the interface wins, and otherwise the listener stays null.
        onInputListener = targetFragment as? OnInputListener
                ?: parentFragment as? OnInputListener
                ?: context as? OnInputListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory behind the view models is in place
        // before any later step of creation can read it.
        Injector.get(requireContext())
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.sns_fragment_conversation_input, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The thread id and far user network id are checked with explicit messages, and the
        // network is force-unwrapped, so a missing one throws here; missing booleans read as
        // false.
        requireArguments().run {
            farUserName = getString(ARG_FAR_USER_NAME)
            farUserGender = getSerializable(ARG_FAR_USER_GENDER) as Gender?
            val threadId = getString(ARG_THREAD_ID)
            Objects.requireNonNull(threadId, "Missing threadId")
            val farUserNetworkId = getString(ARG_FAR_USER_NETWORK_ID)
            Objects.requireNonNull(farUserNetworkId, "Missing far user network id")
            val farUserNetwork = getString(ARG_FAR_USER_NETWORK)!!
            farUserTmgId = UserIds.getTmgUserId(farUserNetworkId, farUserNetwork)
            isRewardedVideoEnabled = getBoolean(ARG_IS_REWARDED_VIDEO_ENABLED)
            // The conversation is written before any observer below is attached; the photo, gift,
            // sticker and video calling flags are passed as the last four constructor arguments,
            // in that order.
            viewModel.mConversation.value =
                ConversationModel(threadId, farUserNetworkId, farUserNetwork, farUserName, farUserGender,
                        getBoolean(ARG_IS_PHOTOS_ENABLED), getBoolean(ARG_IS_GIFTS_ENABLED),
                        getBoolean(ARG_IS_STICKERS_ENABLED), getBoolean(ARG_IS_VIDEO_CALLING_ENABLED))
        }

        // Registers only when KeyboardChangeListener says soft input must be watched;
        // onKeyboardChanged then copies the keyboard state into mIsKeyboardOpen. onDestroyView
        // removes the listener either way.
        if (KeyboardChangeListener.shouldWatchForSoftInputMethod(requireContext())) {
            KeyboardChangeListener.addOnKeyboardChangeListener(this, requireActivity().findViewById(android.R.id.content))
        }

        // The field is a MediaEditText, so rich content the keyboard inserts comes back through
        // onMediaSent.
        editText = view.findViewById<MediaEditText>(R.id.txt_message).apply {
            setMediaCallback(this@ConversationInputFragment)
        }
        // The sticker button is inflated from its stub each time the view is created; the sticker
        // tint below applies only if the inflated view is an ImageButton.
        stickerButton = view.findViewById<ViewStub>(R.id.input_sticker_stub).inflate()

        view.let {
            val typingContainer: ViewGroup = it.findViewById(R.id.typing_container)
            val sendButtonContainer: ViewGroup = it.findViewById(R.id.send_button_container)
            val inputBlockedContainer: ViewGroup = it.findViewById(R.id.input_blocked_container)
            val inputBlockedLabel: TextView = it.findViewById(R.id.lbl_input_blocked)
            val cameraButton: ImageButton = it.findViewById(R.id.img_btn_camera)
            val giftContainer: ViewGroup = it.findViewById(R.id.btn_gift_container)
            videoCallingButton = it.findViewById(R.id.img_btn_video_calling)
            giftButton = it.findViewById(R.id.btn_gift_click)
            giftBox = it.findViewById(R.id.gift_box)
            giftBoxOpening = it.findViewById(R.id.gift_box_opening)
            freeGiftButton = it.findViewById(R.id.btn_free_gift)
            val sendButton: ImageButton = it.findViewById(R.id.btn_send)

            viewModel.isInputCursorVisible.observe(viewLifecycleOwner, Observer {
                // The cursor follows the keyboard state.
                it?.let { show -> editText.isCursorVisible = show }
            })

            viewModel.isStickersVisible.observe(viewLifecycleOwner, Observer { show ->
                show?.let { stickerButton.setVisible(it) }
            })

            viewModel.isCameraVisible.observe(viewLifecycleOwner, Observer { show ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    show?.let { cameraButton.setVisible(it) }
                }
            })

            viewModel.isVideoCallingVisible.observe(viewLifecycleOwner, Observer { show ->
                show?.let { videoCallingButton.setVisible(it) }
            })

            viewModel.videoCallChatIconType.observe(viewLifecycleOwner, Observer { chatIcon ->
                // The config's icon type 1, 2 or 3 picks the icon; any other value uses the first.
                videoCallingButton.setImageResource(
                    when (chatIcon) {
                        2 -> R.drawable.sns_ic_chat_video_2
                        3 -> R.drawable.sns_ic_chat_video_3
                        else -> R.drawable.sns_ic_chat_video_1
                    }
                )
            })

            // Both are observed only to keep them active; this version's input bar draws no video
            // chat tooltip of its own (ConversationInputFragmentCallback2 cases 13 and 14).
            viewModel.shouldShowVideoCallChatTooltip.observe(viewLifecycleOwner, Observer { })

            viewModel.videoCallChatTooltipTextType.observe(viewLifecycleOwner, Observer { })

            viewModel.isGiftsVisible.observe(viewLifecycleOwner, Observer { show ->
                show?.let { ConversationInputFragmentCallback34(this, giftContainer).invoke(it) }
            })

            viewModel.isSendVisible.observe(viewLifecycleOwner, Observer { show ->
                show?.let { sendButton.setVisible(it) }
            })

            viewModel.mIsInputEnabled.observe(viewLifecycleOwner, Observer { enabled ->
                enabled?.let {
                    // Disabling input swaps the field for the blocked container, and the soft
                    // keyboard is hidden only if the field had focus; a null value changes
                    // nothing.
                    inputBlockedContainer.setVisible(!enabled)
                    editText.setVisible(enabled)
                    if (!enabled && editText.isFocused) {
                        InputHelper.hideSoftInput(editText)
                    }
                }
            })

            viewModel.mInputError.observe(viewLifecycleOwner, Observer { error ->
                if (error == null) return@Observer

                // The error is shown once, on the input field.
                error.getContentIfNotHandled()?.let { editText.error = it }
            })

            viewModel.farUserName.observe(viewLifecycleOwner, Observer { farUserName ->
                    inputBlockedLabel.text = viewModel.mInputError.value?.peekContent()
                    if (inputBlockedLabel.text.isEmpty()) {
                        inputBlockedLabel.context.let { context ->
                            inputBlockedLabel.text =
                                    if (farUserName.isNullOrEmpty()) context.getText(R.string.sns_chat_input_disabled_no_name)
                                    else context.getString(R.string.sns_chat_input_disabled, farUserName)
                        }
                    }
            })

            viewModel.isTypingContainerVisible.observe(viewLifecycleOwner, Observer { show ->
                show?.let { typingContainer.setVisible(it) }
            })

            viewModel.isSendContainerVisible.observe(viewLifecycleOwner, Observer { show ->
                show?.let { sendButtonContainer.setVisible(it) }
            })

            viewModel.typingStatus.observe(viewLifecycleOwner, Observer { status ->
                status?.let { sendButton.isActivated = it != ConversationMessageType.NONE }
                // NONE stops typing, any other status starts it. A gift status opens the gift
                // education dialog until it has been shown, then the gift picker
                // (ConversationInputFragmentCallback7). Nothing runs without an input listener.
                onInputListener?.apply {
                    when (status) {
                        null, ConversationMessageType.NONE -> onStopTyping()
                        ConversationMessageType.GIFT -> {
                            onStartTyping()
                            // The flag is only read here; once the education dialog is dismissed,
                            // onDialogFragmentDismissed opens the picker.
                            if (!PreferenceHelper.getPreference(context, "sns_has_chat_gift_education_shown")) {
                                ChatGiftEducationDialogFragment().apply {
                                    val builder = Bundles.Builder()
                                    builder.bundle.putString(ChatGiftEducationDialogFragment.ARG_FAR_USER_NAME, this@ConversationInputFragment.farUserName)
                                    builder.bundle.putSerializable(ChatGiftEducationDialogFragment.ARG_FAR_USER_GENDER, this@ConversationInputFragment.farUserGender)
                                    arguments = builder.build()
                                }.show(childFragmentManager, FRAGMENT_CHAT_GIFT_EDUCATION_MENU)
                            } else {
                                showGiftPickerDialog()
                            }
                        }
                        else -> onStartTyping()
                    }
                }
            })

            // The event carries the far user id from the view model, and inside this lambda it
            // shadows the farUserTmgId field.
            viewModel.startVideoCall.observe(viewLifecycleOwner, Observer { farUserTmgId ->
                startActivity(appSpecifics.getVideoCallActivityIntent(requireContext(), farUserTmgId))
            })

            viewModel.unableToVideoCallError.observe(viewLifecycleOwner, Observer {
                // Skipped once the fragment has no activity; the alert goes on the activity's
                // fragment manager rather than the child manager.
                val activity = activity ?: return@Observer
                FragmentUtils.showAlertDialogFragment(
                    activity.supportFragmentManager,
                    getString(R.string.sns_stream_preview_card_cant_video_call_title),
                    getString(R.string.sns_stream_preview_card_cant_video_call),
                    DIALOG_TAG_UNABLE_TO_VIDEO_CALL
                )
            })

            viewModel.sendMessage.observe(viewLifecycleOwner, Observer {
                // The sent text leaves the field (ConversationInputFragmentCallback2 case 1).
                editText.setText(null)
                editText.error = null
                editText.requestFocus()
                // The host is told only after the field is cleared and focused again.
                onInputListener?.sendMessage()
            })

            viewModel.isStickerSelected.observe(viewLifecycleOwner, Observer { sticker ->
                // A selected sticker input tints the sticker button; a null value clears the tint.
                (stickerButton as? ImageButton)?.let {
                    if (sticker == true) {
                        it.setColorFilter(ContextCompat.getColor(requireContext(), R.color.sns_conversation_sticker_active))
                    } else {
                        it.clearColorFilter()
                    }
                }
            })

            viewModel.showRecharge.observe(viewLifecycleOwner, Observer { event ->
                // An open gift menu switches to its recharge page; otherwise the gift menu opens
                // with its buy-and-send button.
                if (event == true) {
                    // If a fragment with this tag exists but is not a gift menu, neither branch
                    // runs and nothing is shown.
                    val dialog = childFragmentManager.findFragmentByTag(FRAGMENT_GIFT_MENU)
                    if (dialog is AbsGiftMenuDialogFragment<*>) {
                        dialog.openRechargeFragment()
                    } else if (dialog == null) {
                        ChatGiftMenuDialogFragment.newInstance(true, null, farUserTmgId)
                                .show(childFragmentManager, FRAGMENT_GIFT_MENU)
                    }
                }
            })

            viewModel.showGiftMaintenance.observe(viewLifecycleOwner, Observer { event ->
                if (event == true) {
                    GiftMaintanenceDialog.show(childFragmentManager)
                }
            })

            viewModel.isVideoCallingEnabledForUser.observe(viewLifecycleOwner, Observer { })

            viewModel.shouldShowVideoCallChatCallout.observe(viewLifecycleOwner, Observer { })

            // Both the send button and the editor's send action go through viewModel.sendMessage;
            // the field is cleared only when the view model emits its sendMessage event.
            sendButton.setOnClickListener {
                viewModel.sendMessage()
            }

            // The icon is wrapped and mutated before tinting, so the white tint applies only to
            // this button's copy of the drawable.
            ContextCompat.getDrawable(requireContext(), R.drawable.sns_ic_chat_send)?.let {
                val wrapped = DrawableCompat.wrap(it)
                DrawableCompat.setTint(
                        wrapped.mutate(),
                        ContextCompat.getColor(requireContext(), sns.common.ui.R.color.sns_white)
                )
                sendButton.setImageDrawable(wrapped)
            }

            // Releasing a tap on the field marks the input as text typing; returning false lets
            // the field still handle the touch for focus and the cursor.
            editText.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    viewModel.mTypingStatusSubject.onNext(ConversationMessageType.TEXT)
                }

                false
            }

            editText.addTextChangedListener(this@ConversationInputFragment)

            editText.setOnEditorActionListener { _, actionId, event ->
                val isImeAction = actionId == EditorInfo.IME_ACTION_SEND
                // Hardware Enter counts only on key down, so one press sends once rather than
                // again on key up; the event is null for plain IME actions, and the safe call
                // covers that.
                val isTermination = (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)

                if (isImeAction || isTermination) {
                    viewModel.sendMessage()
                    true
                } else {
                    // Other actions are left to the default editor handling
                    // (ConversationInputFragmentLambda19 case 0).
                    false
                }
            }

            editText.setOnKeyListener { _, _, event ->
                // Backspace the selected mentionable span if the cursor is immediately after it
                if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    val selectionStart = editText.selectionStart
                    val selectionEnd = editText.selectionEnd

                    // With a range selected, the default delete handles it and mentions are not
                    // special-cased.
                    if (selectionStart != selectionEnd) {
                        return@setOnKeyListener false
                    }
                    // At position 0 there is no character before the cursor, so the mention lookup
                    // is skipped.
                    if (selectionStart != 0) {
                        val mentionableSpans =
                                editText.text.getSpans(selectionStart - 1, selectionEnd, MentionableSpan::class.java)
                        val mentionableSpan = mentionableSpans.firstOrNull()
                        if (mentionableSpan != null) {
                            // Deletion starts one character before the span when there is one, so
                            // the character just ahead of the mention goes with it. For example, a
                            // span covering 5..10 makes the replace run over 4..10.
                            val mentionableStart = (editText.text.getSpanStart(mentionableSpan) - 1).coerceAtLeast(0)
                            val mentionableEnd = editText.text.getSpanEnd(mentionableSpan)

                            // The text goes first, then the span itself; returning true stops the
                            // default backspace from deleting one more character.
                            editText.text.replace(mentionableStart, mentionableEnd, "")
                            editText.text.removeSpan(mentionableSpan)

                            return@setOnKeyListener true
                        }
                    }
                }

                return@setOnKeyListener false
            }

            // Send slides in from the top and out to the top, and the gift container slides in
            // from the bottom and out to the bottom; each animation sets its view's visibility
            // when it finishes.
            sendVisibleAnimation =
                    AnimationUtils.loadAnimation(context, sns.common.ui.R.anim.slide_down_from_top)
                            ?.withVisibilityOnEnd(sendButton, View.VISIBLE)
            sendGoneAnimation =
                    AnimationUtils.loadAnimation(context, sns.common.ui.R.anim.slide_up_to_top)
                            ?.withVisibilityOnEnd(sendButton, View.GONE)
            giftVisibleAnimation =
                    AnimationUtils.loadAnimation(context, sns.common.ui.R.anim.slide_up_from_bottom)
                            ?.withVisibilityOnEnd(giftContainer, View.VISIBLE)
            giftGoneAnimation =
                    AnimationUtils.loadAnimation(context, sns.common.ui.R.anim.slide_down_to_bottom)
                            ?.withVisibilityOnEnd(giftContainer, View.GONE)

            cameraButton.setOnClickListener {
                // Toggles the photo input (ConversationInputFragmentLambda17 case 1).
                viewModel.mTypingStatusSubject.onNext(
                        if (viewModel.typingStatus.value != ConversationMessageType.PHOTO) ConversationMessageType.PHOTO
                        else ConversationMessageType.NONE)
            }

            videoCallingButton.setOnClickListener {
                viewModel.onVideoCallingClicked()
            }

            giftButton.setOnClickListener {
                viewModel.onGiftClicked()
            }

            stickerButton.setOnClickListener {
                viewModel.onStickersClicked()
            }

            if (isRewardedVideoEnabled) {
                chatRewardViewModel.freeGiftProviderPair.observe(viewLifecycleOwner, Observer {
                    // A null pair counts as no offer available, and the free gift button is
                    // hidden. An offer keeps its ad provider and gift, starts loading the gift's
                    // image and loads the ad (ConversationInputFragmentCallback2 case 8).
                    if (it != null) {
                        rewardProvider = it.first
                        freeGiftOffer = it.second
                        freeGiftOffer?.productImageUrl?.let { url -> imageLoader.getBitmapAsync(url) { } }
                        loadChatGiftOffer()
                    } else {
                        freeGiftButton.setVisible(false)
                    }
                })

                chatRewardViewModel.tooltipData.observe(viewLifecycleOwner, Observer {
                    // Kept for FreeGiftFadeInAnimationListener, which shows the free gift tooltip
                    // once the button has faded in (ConversationInputFragmentCallback2 case 9).
                    rewardedVideoTooltipData = it
                })

                with(chatRewardViewModel) {
                    // The subscription is added to the view model's disposables rather than tied
                    // to this view; errors are swallowed, which leaves the previous pair in place.
                    disposables += freeGiftProvider
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ freeGiftProviderPair.value = it }, { })
                }

                freeGiftButton.setOnClickListener {
                    // The video counts as seen from the first tap; the ad opens only while an
                    // offer and its provider are loaded (ConversationInputFragmentLambda17).
                    PreferenceHelper.savePreference(chatRewardViewModel.application, "chat_rv_video_seen")
                    val offer = freeGiftOffer
                    val provider = rewardProvider
                    // Opening also needs an attached activity; the provider gets the chat
                    // placement, the far user id and the offer's id.
                    if (activity != null && offer != null && provider != null) {
                        provider.openForChatGift(REWARDED_VIDEO_PLACEMENT_NAME, farUserTmgId, offer.id)
                    }
                }
            }
        }

        // Error types not listed in the when raise no toast.
        viewModel.mSendGiftErrorMessage.observe {
            // Gift send errors are shown as a long toast (ConversationInputFragmentCallback2 case 10).
            when (it.giftErrorType) {
                GiftErrorType.GIFTER_LOCKED -> longToast(R.string.sns_gift_error_sender_account_locked)
                GiftErrorType.RECIPIENT_LOCKED ->
                    longToast(getString(R.string.sns_gift_error_recipient_account_locked, it.recipientName))
                GiftErrorType.RATE_LIMITED -> longToast(R.string.sns_gift_error_too_many_requests)
            }
        }
    }

    /**
     * Sets a listener that applies [visibility] to [view] once this animation ends.
     */
    private fun Animation.withVisibilityOnEnd(view: View, visibility: Int): Animation = apply {
        // setAnimationListener keeps a single listener, so this replaces any listener already set
        // on the animation.
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = visibility
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * Unregisters the keyboard listener, then does the same as onPause: it cleans up the provider,
     * drops pending handler messages and rewinds the gift box opening animation to progress 0.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        KeyboardChangeListener.removeOnKeyboardChangeListener(this)

        rewardProvider?.cleanup()

        animationHandler.removeCallbacksAndMessages(null)
        giftBoxOpening.cancelAnimation()
        giftBoxOpening.progress = 0f
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that callbacks arriving after detach do not reach the old host.
        onInputListener = null
    }

    /**
     * Closing the gift menu resets typing to NONE, which leads to onStopTyping; closing the
     * education dialog moves on to the picker. Other tags are ignored.
     */
    override fun onDialogFragmentDismissed(dialog: DialogFragment, tag: String?) {
        when (tag) {
            FRAGMENT_GIFT_MENU -> viewModel.mTypingStatusSubject.onNext(ConversationMessageType.NONE)
            FRAGMENT_CHAT_GIFT_EDUCATION_MENU -> showGiftPickerDialog()
        }
    }

    override fun onGiftSelected(product: VideoGiftProduct, trackingInfo: ProductTrackingInfo) {
        // Each send gets a fresh UUID, and the same value goes to the repository call and to
        // GiftSendResultObserver.
        val uuid = UUID.randomUUID()
        // Force-unwrapped: the conversation is always set in onViewCreated before a gift can be
        // selected from the menu.
        val conversation = viewModel.mConversation.value!!
        // Errors turn into Result.fail() rather than ending the stream with an error, so the
        // observer always gets a Result.
        val sendGiftResult = (viewModel.mRepository.sendChatGift(uuid, product.id,
                        UserIds.getTmgUserId(conversation.farUserNetworkId, conversation.farUserNetwork),
                        conversation.threadId, "chat", product.purchaseValue, trackingInfo)
                        .toFlowable()
                        .subscribeOn(Schedulers.io())
                        .map { Result.success(it) }
                        .onErrorResumeNext(Result.fail())).toLiveData()
        // The result LiveData becomes a source of mPendingMessage, so the send is subscribed only
        // while mPendingMessage has an active observer; the gift menu is then dismissed, which
        // resets typing through onDialogFragmentDismissed.
        viewModel.mPendingMessage.addSource(sendGiftResult, GiftSendResultObserver(viewModel, sendGiftResult, product, uuid))
        (childFragmentManager.findFragmentByTag(FRAGMENT_GIFT_MENU) as? DialogFragment)?.dismiss()
    }

    override fun onKeyboardChanged(visible: Boolean) {
        viewModel.mIsKeyboardOpen.value = visible
    }

    override fun onMediaSent(image: InputContentInfoCompat) {
        // Inserted content is sent as the text of its link URI, not as the image itself; content
        // without a link URI is ignored.
        image.linkUri?.let { linkUri ->
            val text = linkUri.toString()
            viewModel.mMessageText.value = text
            viewModel.mTypingStatusSubject.onNext(
                    if (!Strings.isEmpty(text)) ConversationMessageType.TEXT else ConversationMessageType.NONE)
        }
    }

    override fun onPause() {
        super.onPause()

        // Cleanup runs only once an offer has set the provider, and onResume loads it again.
        rewardProvider?.cleanup()

        animationHandler.removeCallbacksAndMessages(null)
        giftBoxOpening.cancelAnimation()
        giftBoxOpening.progress = 0f
    }

    override fun onResume() {
        super.onResume()

        // loadChatGiftOffer does nothing until freeGiftProviderPair has supplied a provider.
        if (isRewardedVideoEnabled) {
            loadChatGiftOffer()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Also reloads when the fragment is marked visible to the user, a signal that can come
        // without onResume.
        if (isVisibleToUser && isRewardedVideoEnabled) {
            loadChatGiftOffer()
        }
    }

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        // Each edit copies the whole text into the view model and marks TEXT for non-empty text or
        // NONE for empty text. For example, setText(null) after a send leaves an empty field,
        // which sends NONE and so onStopTyping.
        viewModel.mMessageText.value = text
        viewModel.mTypingStatusSubject.onNext(
                if (!Strings.isEmpty(text)) ConversationMessageType.TEXT else ConversationMessageType.NONE)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // no-op
    }

    fun loadChatGiftOffer() {
        // The listener overrides nothing, so the interface's defaults handle the reward callbacks;
        // it is set again before each load.
        rewardProvider?.setRewardListener(object : RewardListener {})
        rewardProvider?.load()
    }

    fun showGiftPickerDialog() {
        // Showing a dialog after state is saved would throw, so the request is dropped rather than
        // put off.
        if (childFragmentManager.isStateSaved) {
            return
        }

        // The first argument is false here and true on the showRecharge path.
        ChatGiftMenuDialogFragment.newInstance(false, null, farUserTmgId)
                .show(childFragmentManager, FRAGMENT_GIFT_MENU)
    }

    companion object {
        /**
         * These tags name the child dialogs for findFragmentByTag lookups and are matched again in
         * onDialogFragmentDismissed.
         */
        const val FRAGMENT_GIFT_MENU = "ConversationInputFragment:fragments:giftMenu"
        const val FRAGMENT_CHAT_GIFT_EDUCATION_MENU = "ConversationInputFragment:fragments:chatGiftEducation"
        /**
         * Argument keys read in onViewCreated; the thread id, far user network id and network must
         * be present, while the booleans default to false.
         */
        const val ARG_IS_PHOTOS_ENABLED = "ConversationInputFragment:args:isPhotosEnabled"
        const val ARG_IS_GIFTS_ENABLED = "ConversationInputFragment:args:isGiftsEnabled"
        const val ARG_IS_STICKERS_ENABLED = "ConversationInputFragment:args:isStickersEnabled"
        const val ARG_FAR_USER_NAME = "ConversationInputFragment:args:farUserName"
        const val ARG_FAR_USER_GENDER = "ConversationInputFragment:args:farUserGender"
        const val ARG_FAR_USER_NETWORK_ID = "ConversationInputFragment:args:farUserNetworkId"
        const val ARG_FAR_USER_NETWORK = "ConversationInputFragment:args:farUserNetwork"
        const val ARG_THREAD_ID = "ConversationInputFragment:args:threadId"
        const val ARG_IS_VIDEO_CALLING_ENABLED = "ConversationInputFragment:args:supportsVideoCalling"
        const val ARG_IS_REWARDED_VIDEO_ENABLED = "ConversationInputFragment:args:isRewardedVideoEnabled"

        const val DIALOG_TAG_UNABLE_TO_VIDEO_CALL = "ConversationInputFragment" + "DIALOG_TAG_UNABLE_TO_VIDEO_CALL"
        /**
         * Placement name passed to openForChatGift when the free gift button is tapped.
         */
        const val REWARDED_VIDEO_PLACEMENT_NAME = "chat"

        @JvmStatic
        fun View.setVisible(visible: Boolean?) {
            Views.setVisible(visible, this)
        }
    }
}
