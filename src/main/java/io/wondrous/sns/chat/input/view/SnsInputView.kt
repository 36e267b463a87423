/*
 * Drives a chat input bar that switches between a compact keyboard-closed layout and an expanded
 * keyboard-open layout, and decides whether a gift button or a send button is shown. That choice
 * rests on whether the trimmed text is empty, on mAreGiftsEnabled and on the bitmask in
 * mVisibleActionsMask. Every edit reaches afterTextChanged, which calls setColorsAndVisibility to
 * recompute the buttons and background. Clicks are forwarded to the ChatInputFragment held in
 * mListener, so it must be assigned before any click or overflow toggle, because reading an unset
 * lateinit property throws. Tooltips go through mLiveBroadcastTooltipsHelper when it is set, and
 * through the local mTooltipHelper otherwise.
 */
package io.wondrous.sns.chat.input.view

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.Strings
import com.meetme.util.android.Animations
import com.meetme.util.android.Fragments
import com.meetme.util.android.Views
import com.meetme.util.android.ui.TooltipHelper

import io.wondrous.sns.LiveBroadcastTooltipsHelper
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.chat.input.ShoutoutSendDialogObserver
import io.wondrous.sns.chat.shoutouts.ShoutoutSendDialogFragment
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.ui.views.SnsOverflowMenuButton
import io.wondrous.sns.util.extensions.setVisible

import it.sephiroth.android.library.tooltip.Tooltip

import sns.core.R

class SnsInputView : LinearLayout, TextWatcher, TextView.OnEditorActionListener {
    companion object {
        @JvmStatic
        fun getPointViewOffset(view: FrameLayout): Point {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            return Point(location[0] + view.getWidth() / 2, location[1])
        }
    }

    interface SnsInputViewListener

    /**
     * Resolved once at construction; setTextColors uses it as the selected background colour.
     */
    val mColorWhite = ContextCompat.getColor(getContext(), com.meetme.util.android.R.color.white)
    val mTooltipHelper = TooltipHelper()
    val mOriginalBackground: Drawable?
    var mVisibleActionsMask = -1
    /**
     * Lets setOverflowMenuVisibility ignore a request for the state the menu is already in.
     */
    var mIsOverflowMenuVisible = false
    /**
     * While true, the menu cannot be opened and the mask never makes the overflow button visible.
     */
    var mIsOverflowMenuBtnHidden = false
    var mIsKeyboardOpen = false
    /**
     * Chooses between the default drawable and no background once the keyboard closes.
     */
    var mHideBackground = false
    /**
     * Read only by updateChatInput; when false the field turns into a subscription prompt.
     */
    var mIsChatInputEnabled = true
    var mAreShoutoutsEnabled = false
    var mAreGiftsEnabled = false
    val mChatInputContainer: ViewGroup
    val mChatInput: EditText
    val mOverflowMenuBtn: SnsOverflowMenuButton
    val mLottieGiftBtnContainer: FrameLayout
    val mLottieGiftBtn: LottieAnimationView
    val mRechargeMenuBtn: View
    val mHeartViewBtn: ImageView
    val mRootView: LinearLayout
    val mSendBtn: ImageButton
    val mSendBtnContainer: FrameLayout
    val mShoutoutIcon: ImageView
    var mLiveBroadcastTooltipsHelper: LiveBroadcastTooltipsHelper? = null

    lateinit var mListener: ChatInputFragment

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.sns_chat_input_view, this, true)
        mSendBtnContainer = findViewById(R.id.snsSendBtnContainer)
        mSendBtnContainer.setOnClickListener {
            // Sends the typed text, or opens the gifts when there is nothing to send
            if (!Strings.isEmpty(mChatInput.getText().toString().trim { it <= ' ' })) {
                sendText()
            } else if (canShowGiftButton()) {
                mListener.onSendGiftClicked()
            }
        }
        mRootView = findViewById(R.id.snsChatInputContainer)
        mChatInputContainer = findViewById(R.id.chatInputContainer)
        mChatInput = findViewById(R.id.snsMsgInput)
        mChatInput.addTextChangedListener(this)
        mChatInput.setOnEditorActionListener(this)
        mLottieGiftBtnContainer = findViewById(R.id.snsGiftBtnContainer)
        mLottieGiftBtn = findViewById(R.id.snsGiftButton)
        mLottieGiftBtn.setOnClickListener { mListener.onSendGiftClicked() }
        mOverflowMenuBtn = findViewById(R.id.overflowMenuBtn)
        mOverflowMenuBtn.setOnClickListener {
            // Each tap flips the menu state on the animated path.
            setOverflowMenuVisibility(if (mIsOverflowMenuVisible) View.GONE else View.VISIBLE)
        }
        mRechargeMenuBtn = findViewById(R.id.snsRechargeBtn)
        mRechargeMenuBtn.setOnClickListener {
            mListener.callback.showRechargeScreen(RechargeMenuSource.BATTLES_COOLDOWN)
        }
        mHeartViewBtn = findViewById(R.id.heartViewBtn)
        mSendBtn = findViewById(R.id.snsSendButton)
        mSendBtn.setOnClickListener { sendText() }
        mShoutoutIcon = findViewById(R.id.snsShoutoutIcon)
        mShoutoutIcon.setOnClickListener {
            hideTooltip(R.id.sns_tooltip_shoutouts)
            val listener = mListener
            // The tag check stops repeated taps from stacking a second dialog.
            if (!Fragments.hasFragment(listener.childFragmentManager, "ShoutoutSendDialogFragment")) {
                val objectId = listener.callback.broadcast.objectId
                val fragment = ShoutoutSendDialogFragment()
                fragment.arguments = bundleOf("arg_broadcast_id" to objectId)
                listener.shoutoutSendDialogFragment = fragment
                // Each dialog gets its own observer, which removes itself when the dialog is
                // destroyed.
                fragment.lifecycle.addObserver(ShoutoutSendDialogObserver(fragment, listener))
                fragment.show(listener.childFragmentManager, "ShoutoutSendDialogFragment")
            }
        }
        mOriginalBackground = getBackground()
    }

    private fun setOverflowMenuVisibility(visibility: Int) {
        setOverflowMenuVisibility(visibility, true)
    }

    /**
     * Returns early when asked to open while the button is hidden, or when the menu is already in
     * the requested state; && binds tighter than ||. Otherwise it stores the state, animates or
     * sets the icon pose, and tells the callback and the fragment, which shows the free-gift
     * tooltip only while the menu is closed.
     */
    fun setOverflowMenuVisibility(visibility: Int, animate: Boolean) {
        val willShown = visibility == View.VISIBLE
        if (willShown && mIsOverflowMenuBtnHidden || mIsOverflowMenuVisible == willShown) {
            return
        }
        mIsOverflowMenuVisible = willShown
        if (willShown) {
            mOverflowMenuBtn.hideNotificationBadge()
            hideTooltip(R.id.sns_tooltip_new_challenges)
        }
        // 180 / 4 gives a 45 degree turn when open, with a 1.18 scale; closing returns to 0
        // degrees and 1.0.
        val angle = if (mIsOverflowMenuVisible) 180f / 4 else 0f
        val scale = if (mIsOverflowMenuVisible) 1.18f else 1.0f
        if (animate) {
            mOverflowMenuBtn.animate().rotation(angle).scaleX(scale).scaleY(scale).setDuration(40).start()
        } else {
            mOverflowMenuBtn.rotation = angle
            mOverflowMenuBtn.scaleX = scale
            mOverflowMenuBtn.scaleY = scale
        }
        // getRight is the button's right edge in its parent's coordinates, passed so the callback
        // can place the menu.
        val x = mOverflowMenuBtn.getRight()
        mListener.callback.overflowMenuBtnClicked(x, visibility == View.VISIBLE, animate)
        mListener.toggleFreeGiftTooltipVisibility(visibility != View.VISIBLE)
    }

    /**
     * Stores the mask before applying it, because canShowGiftButton and setActionViewVisibility
     * read the stored field. For example, mask 18 with gifts enabled shows the gift button and the
     * send container and hides the heart and overflow buttons.
     */
    fun setActionsVisibleMask(mask: Int) {
        mVisibleActionsMask = mask
        if (canShowGiftButton()) {
            showGiftButton()
        } else {
            hideGiftButton()
        }
        // Mask bits: 16 send, 8 heart, 4 overflow menu
        setActionViewVisibility(mSendBtnContainer, 16, true)
        setActionViewVisibility(mHeartViewBtn, 8, true)
        setActionViewVisibility(mOverflowMenuBtn, 4, !mIsOverflowMenuBtnHidden)
    }

    fun setActionViewVisibility(view: View, mask: Int, isEnabled: Boolean) {
        // With mask 12, bit 8 gives 8, so the heart is visible; bit 16 gives 0, so the send
        // container is gone.
        view.setVisible(isEnabled && (mVisibleActionsMask and mask) != 0)
    }

    fun setRechargeVisibility(isVisible: Boolean) {
        Views.setVisible(isVisible, mRechargeMenuBtn)
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces every existing filter on the field with this single length filter.
        mChatInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
    }

    fun setGiftsEnabled(enabled: Boolean) {
        mAreGiftsEnabled = enabled
        // Trimming drops leading and trailing characters up to and including a space, so
        // whitespace-only text counts as empty.
        val isEmpty = Strings.isEmpty(mChatInput.getText().toString().trim { it <= ' ' })
        if (canShowGiftButton() && isEmpty) {
            showGiftButton()
        } else {
            hideGiftButton()
            // With text present, the send button takes the gift button's place.
            if (!isEmpty) {
                mSendBtn.visibility = View.VISIBLE
            }
        }
    }

    fun setShoutoutsEnabled(enabled: Boolean) {
        mAreShoutoutsEnabled = enabled
        mShoutoutIcon.setVisible(enabled)
    }

    fun setOverflowMenuBtnVisibility(isVisible: Boolean) {
        mIsOverflowMenuBtnHidden = !isVisible
        if (!isVisible) {
            // Stops any pulse started by toggleOverflowMenuBtn before the button disappears.
            Animations.cancelAnimation(mOverflowMenuBtn)
        }
        mOverflowMenuBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun toggleOverflowMenuBtn(blinkAnimation: Boolean) {
        if (!mIsOverflowMenuBtnHidden) {
            Animations.cancelAnimation(mOverflowMenuBtn)
            // The pulse is skipped when the system reports animations as disabled.
            if (blinkAnimation && Animations.areAnimationsEnabled(getContext())) {
                val fadeInAnimation = AnimationUtils.loadAnimation(getContext(), sns.common.ui.R.anim.sns_pulse)
                fadeInAnimation.setAnimationListener(object : Animations.SimpleAnimationListener() {
                    private var counter = 0

                    override fun onAnimationEnd(animation: Animation) {
                        // The replay counter stops the chain at 4, so the pulse runs five times in
                        // total.
                        if (counter == 4) {
                            return
                        }
                        // Posted so the restart happens after the current end callback has
                        // returned.
                        mOverflowMenuBtn.post { mOverflowMenuBtn.startAnimation(animation) }
                        counter++
                    }
                })
                mOverflowMenuBtn.startAnimation(fadeInAnimation)
            }
        }
    }

    /**
     * Applies one of two layouts. When the keyboard opens, the root grows, the container loses its
     * rounded background, and the overflow and shoutout icons hide. When it closes, backgrounds,
     * padding and heights return, the mask is reapplied, and updateChatInput runs.
     */
    fun setupOnKeyboardChanged(isKeyBoardVisible: Boolean) {
        // Unlike the other checks this one is untrimmed, so whitespace-only text counts as
        // non-empty and turns the text white when the keyboard closes.
        val isEmpty = Strings.isEmpty(mChatInput.getText())
        val resources = getResources()
        if (isKeyBoardVisible) {
            setActionsVisibleMask(mVisibleActionsMask)
            // Set before setColorsAndVisibility, whose setTextColors reads it to choose the white
            // background.
            mIsKeyboardOpen = true
            mChatInputContainer.setBackgroundResource(0)
            mChatInput.setHintTextColor(resources.getColor(R.color.sns_chat_input_hint_default))
            mChatInput.setTextColor(resources.getColor(R.color.sns_chat_input_text_color_selector))
            // Shows the gift container first; the next call hides it again when gifts are not
            // allowed or text is present.
            showGiftButton()
            setColorsAndVisibility()
            if (!canShowGiftButton()) {
                // Forces the send container visible even if bit 16 of the mask is clear.
                mSendBtnContainer.visibility = View.VISIBLE
            }
            val layoutParams = mRootView.getLayoutParams()
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.sns_chat_input_height_with_open_keyboard)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mRootView.setLayoutParams(layoutParams)
            mRootView.setPadding(0, 0, 0, 0)
            val params = mChatInputContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.setMargins(0, resources.getDimensionPixelOffset(R.dimen.sns_chat_input_margin_top), 0, 0)
            mChatInputContainer.setLayoutParams(params)
            mChatInput.setCursorVisible(true)
            mOverflowMenuBtn.visibility = View.GONE
            // Closes the menu without animation so the callback and tooltip state match the hidden
            // button; if the menu is already closed, this call returns early.
            setOverflowMenuVisibility(View.GONE, false)
            mShoutoutIcon.visibility = View.GONE
        } else {
            mIsKeyboardOpen = false
            setColorsAndVisibility()
            if (!mHideBackground) {
                // setColorsAndVisibility above already set a background; this line overrides it.
                setBackgroundResource(R.drawable.sns_chat_input_default)
            } else {
                setBackground(null)
            }
            mChatInputContainer.setBackgroundResource(R.drawable.sns_bg_rounded_chat_input)
            val padding = resources.getDimensionPixelSize(R.dimen.sns_chat_input_padding_bottom)
            mRootView.setPadding(0, 0, 0, padding)
            val splParams = mChatInputContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
            splParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.sns_chat_input_container_margin_top), 0, 0)
            mChatInputContainer.setLayoutParams(splParams)
            val rPsParams = mRootView.getLayoutParams()
            rPsParams.height = resources.getDimensionPixelSize(R.dimen.sns_chat_input_container_height)
            rPsParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mRootView.setLayoutParams(rPsParams)
            mChatInput.setCursorVisible(false)
            if (canShowGiftButton()) {
                showGiftButton()
            } else {
                hideGiftButton()
            }
            if (!isEmpty) {
                mChatInput.setTextColor(resources.getColor(com.meetme.util.android.R.color.white))
                if (canShowGiftButton()) {
                    showGiftButton()
                }
            } else {
                mChatInput.setTextColor(resources.getColor(R.color.sns_chat_input_text_color_selector))
            }
            // Reapplied after the gift logic, so the mask has the final word on the send, heart
            // and overflow views.
            setActionsVisibleMask(mVisibleActionsMask)
            if (!mIsOverflowMenuBtnHidden) {
                mOverflowMenuBtn.visibility = View.VISIBLE
            }
            if (mAreShoutoutsEnabled) {
                mShoutoutIcon.visibility = View.VISIBLE
            }
            // Runs last because updateChatInput returns at once while mIsKeyboardOpen is true.
            updateChatInput()
        }
    }

    /**
     * Has no effect while the keyboard is open. When input is disabled it clears the text, shows
     * the subscription hint, sends Unit to the view model's subject on tap, stops focus from
     * raising the keyboard and hides the shoutout icon; when enabled it restores the default hint
     * and shows the icon only if shoutouts are on.
     */
    fun updateChatInput() {
        if (mIsKeyboardOpen) {
            return
        }
        val isChatInputEnabled = mIsChatInputEnabled
        with(mChatInput) {
            showSoftInputOnFocus = isChatInputEnabled
        }
        with(mShoutoutIcon) {
            if (isChatInputEnabled) {
                with(mChatInput) {
                    setOnClickListener(null)
                    setHint(R.string.sns_say_something)
                }
                Views.setVisible(mAreShoutoutsEnabled, this)
            } else {
                with(mChatInput) {
                    // Clearing the text fires afterTextChanged, which recomputes the buttons.
                    setText(null)
                    setHint(R.string.sns_subscribe_to_chat)
                    setOnClickListener {
                        mListener.chatInputViewModel
                            .onSubscriptionClickedSubject
                            .onNext(Unit)
                    }
                }
                visibility = View.GONE
            }
        }
    }

    /**
     * Whitespace-only input is cleared rather than sent; otherwise the untrimmed raw text goes to
     * the fragment, and the field is left as it is.
     */
    fun sendText() {
        val rawMessage = mChatInput.getText().toString()
        if (Strings.isEmpty(rawMessage.trim { it <= ' ' })) {
            mChatInput.setText(null)
            hideTooltip(R.id.sns_tooltip_send_button)
            setColorsAndVisibility()
            return
        }

        mListener.sendMessage(rawMessage)
    }

    /**
     * The trimmed emptiness check feeds both the button choice and the background.
     */
    fun setColorsAndVisibility() {
        val isEmpty = Strings.isEmpty(mChatInput.getText().toString().trim { it <= ' ' })
        setButtonsVisibility(isEmpty)
        setTextColors(isEmpty)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Returning false leaves touch events unconsumed; the listener is removed on detach.
        mHeartViewBtn.setOnTouchListener { view, motionEvent -> false }
    }

    override fun onDetachedFromWindow() {
        // Stops a running gift animation so it does not continue on a detached view.
        if (mLottieGiftBtn.isAnimating) {
            mLottieGiftBtn.cancelAnimation()
        }
        mHeartViewBtn.setOnTouchListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * Only the background changes: it resets to the default drawable, then switches to white
     * unless the view is selected or the text is empty with the keyboard closed. For example, with
     * the keyboard open, empty text and no selection, the result is white.
     */
    private fun setTextColors(isEmpty: Boolean) {
        setBackgroundResource(R.drawable.sns_chat_input_default)
        if (isSelected() || isEmpty && !mIsKeyboardOpen) {
            return
        }
        setBackgroundColor(mColorWhite)
    }

    /**
     * Empty text shows the gift button when allowed, otherwise neither button; any text hides the
     * gift button and shows send.
     */
    private fun setButtonsVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            if (canShowGiftButton()) {
                showGiftButton()
            } else {
                mSendBtn.visibility = View.GONE
                hideGiftButton()
            }
        } else {
            hideGiftButton()
            mSendBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Bit 2 of the mask plus mAreGiftsEnabled; with the default mask of -1, only the enabled flag
     * matters.
     */
    fun canShowGiftButton(): Boolean {
        // Mask bit 2: gift action
        return mAreGiftsEnabled && mVisibleActionsMask and 2 != 0
    }

    fun hideGiftButton() {
        // Hiding the gift button also dismisses the send-button tooltip.
        hideTooltip(R.id.sns_tooltip_send_button)
        mLottieGiftBtnContainer.visibility = View.GONE
    }

    fun showGiftButton() {
        mLottieGiftBtnContainer.visibility = View.VISIBLE
        // Gift and send buttons are kept mutually exclusive here; the send container itself is not
        // touched.
        mSendBtn.visibility = View.GONE
    }

    /**
     * With a helper set, the tooltip is queued and its builder is supplied through a lambda;
     * otherwise it is built and shown immediately.
     */
    fun showTooltip(tooltipId: Int, tooltipBuilder: Tooltip.Builder) {
        val liveBroadcastTooltipsHelper = mLiveBroadcastTooltipsHelper
        if (liveBroadcastTooltipsHelper != null) {
            liveBroadcastTooltipsHelper.addTooltipToQueue(tooltipId, getContext(), { tooltipBuilder }, null)
        } else {
            Tooltip.make(context, tooltipBuilder.build()).show()
        }
    }

    /**
     * Hides through the same path that showTooltip would have used.
     */
    fun hideTooltip(tooltipId: Int) {
        val liveBroadcastTooltipsHelper = mLiveBroadcastTooltipsHelper
        if (liveBroadcastTooltipsHelper != null) {
            liveBroadcastTooltipsHelper.hideTooltip(tooltipId)
        } else {
            mTooltipHelper.hideTooltip(tooltipId)
        }
    }

    /**
     * Runs after every edit, including programmatic clears from setText(null).
     */
    override fun afterTextChanged(s: Editable?) {
        setColorsAndVisibility()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Returns true for every action id, so IME actions other than send are consumed without
     * effect.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendText()
        }
        return true
    }
}
