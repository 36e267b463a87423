/*
 * Shows incoming gifts as two stacked message rows that slide in from the side, move up, fade out
 * and then take the next queued gift. onNewGift either raises the multiplier of a matching row or
 * last queued gift, adds the gift to the shared mQueue, or fills an empty row. Each row moves
 * through PositionState: populateMessage makes it OFFSCREEN_POPULATED, animateIn makes it BOTTOM,
 * the end of animateUp makes it TOP, and a delayed fade-out calls clear, which returns it to
 * OFFSCREEN_EMPTY. The two rows coordinate only through getOtherContainer: every animation end
 * action checks the partner row's state and the queue to decide which row moves or is filled next.
 * mImageLoader must be assigned before the first gift arrives, because populateMessage reads it.
 */
package io.wondrous.sns.chat.ui.views

import android.text.SpannableString
import android.text.Spanned
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.meetme.util.Strings
import com.meetme.util.android.PreferenceHelper
import com.squareup.phrase.Phrase
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.gifts.ProductRequirements
import io.wondrous.sns.data.model.gifts.hasRequirements
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelGiftPillCategory
import io.wondrous.sns.gifts.GiftAwardTextFormatter
import java.util.Locale
import sns.common.ui.R
import sns.live.gifts.R as GiftsR

/**
 * The constructor reads the styled attributes, so the view type and direction are fixed once it is
 * inflated.
 */
class SnsAnimatingGiftMessagesView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    companion object {
        /**
         * Milliseconds a row stays visible before it fades, used when the preference holds no
         * value.
         */
        private const val DEFAULT_MESSAGE_TIME = 2000L
    }

    interface onGiftMessageClickedListener {
        fun onGiftMessageClicked(userId: String)
    }

    /**
     * Row lifecycle: OFFSCREEN_EMPTY (cleared and invisible), OFFSCREEN_POPULATED (filled but not
     * yet slid in), BOTTOM (set as soon as animateIn starts), TOP (set when the upward move ends).
     */
    enum class PositionState {
        BOTTOM, TOP, OFFSCREEN_POPULATED, OFFSCREEN_EMPTY
    }

    /**
     * The lateinit fields must be set before populateMessage or the click listener reads them;
     * onNewGift sets all of them. multiplier counts merged identical gifts and starts at 1 there.
     */
    class GiftMessageData {
        var senderName: String? = null
        lateinit var senderId: String
        lateinit var avatarUrl: String
        var giftName: String? = null
        lateinit var giftUrl: String
        var isPremium: Boolean = false
        lateinit var giftId: String
        var viewerLevel: Level? = null
        var multiplier: Int = 0
        var giftAwardAmount: Int = 0
        lateinit var requirements: ProductRequirements
        lateinit var giftPillGradientCategory: List<String>
    }

    /**
     * Wraps one inflated row. mId is 0 or 1 and is the only thing getOtherContainer uses to find
     * the partner row.
     */
    inner class AnimatingGiftMessage(
        val mId: Int,
        val mContainer: ViewGroup
    ) {
        /**
         * Colour components interpolated by animateInMultiplier as the multiplier grows toward 50.
         */
        val MULTIPLIER_START_RBG = intArrayOf(255, 255, 0)
        val MULTIPLIER_END_RGB = intArrayOf(255, 0, 204)

        /**
         * Assigned only in populateMessage; the multiplier, award and click code read it
         * afterwards.
         */
        lateinit var mGiftMessage: GiftMessageData
        /**
         * True from the end of populateMessage until the fade starts or clear runs. It gates
         * animateUp and whether onNewGift may merge into this row.
         */
        var mCanModifyUi = false

        /**
         * The fade scheduled most recently, kept so that rescheduling or clear can remove it
         * before it fires.
         */
        var mFadeOutRunnable: Runnable? = null

        var mState = PositionState.OFFSCREEN_EMPTY

        val mAwardTextFormatter = GiftAwardTextFormatter(context)

        /**
         * Views typed as nullable are null-checked before every use, so a layout may leave them
         * out; the multiplier and gift views must be present.
         */
        val mNameView: TextView? = mContainer.findViewById(GiftsR.id.lbl_name)
        val mMultiplierView: TextView = mContainer.findViewById(GiftsR.id.lbl_multiplier)
        val mMessageView: TextView? = mContainer.findViewById(GiftsR.id.lbl_message)
        val mAwardView: TextView? = mContainer.findViewById(GiftsR.id.lbl_award)
        val mAvatarView: ImageView? = mContainer.findViewById(GiftsR.id.img_avatar)
        val mGiftView: ImageView = mContainer.findViewById(GiftsR.id.img_gift)
        val mViewerLevelBadgeView: TextView? = mContainer.findViewById(GiftsR.id.lbl_viewer_level)
        val mGradientView: RelativeLayout? = mContainer.findViewById(GiftsR.id.rl_gradient_view)

        /**
         * Outside edit mode the row starts invisible and OFFSCREEN_EMPTY.
         */
        init {
            if (!isInEditMode) {
                clear()
            }
            mContainer.setOnClickListener {
                // On Click, we will use the senderId that is tied to the gift animation currently in UI.
                mListener?.onGiftMessageClicked(mGiftMessage.senderId)
            }
        }

        fun stateEquals(state: PositionState): Boolean {
            return mState == state
        }

        /**
         * Runs only when the multiplier is above 1. Colour and size scale with multiplier/50. For
         * example, at 10 the ratio is 0.2, giving RGB (255, 204, 40) and a maximum of 26 + 2 =
         * 28sp. From 50 upward the end colour and 36sp are used.
         */
        fun animateInMultiplier() {
            if (mGiftMessage.multiplier > 1) {
                val text = "x${mGiftMessage.multiplier} "
                mMultiplierView.text = text

                val multiplier = mGiftMessage.multiplier.toFloat()
                var textScaleSp = 26.0f

                val rgbArray = intArrayOf(0, 0, 0)
                // A ratio of 1 or more means the multiplier is at least 50.
                val precent = multiplier / 50
                if (precent >= 1) {
                    System.arraycopy(MULTIPLIER_END_RGB, 0, rgbArray, 0, 3)
                    textScaleSp = 36.0f
                } else {
                    for (i in 0..2) {
                        rgbArray[i] = (
                            (multiplier / 50f) * (MULTIPLIER_END_RGB[i] - MULTIPLIER_START_RBG[i]) + MULTIPLIER_START_RBG[i]
                            ).toInt()
                    }
                    textScaleSp += 10 * (multiplier / 50f)
                }

                mMultiplierView.setTextColor(Color.rgb(rgbArray[0], rgbArray[1], rgbArray[2]))

                // Autosizing runs from 16sp up to the computed maximum in 1sp steps, so a long
                // text can shrink below the target size.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    mMultiplierView, 16, textScaleSp.toInt(), 1, TypedValue.COMPLEX_UNIT_SP
                )

                mMultiplierView.visibility = View.VISIBLE

                // The pivot sits at the centre, so the pop-in overshoot grows from the middle of
                // the label.
                mMultiplierView.pivotX = (mMultiplierView.width / 2).toFloat()
                mMultiplierView.pivotY = (mMultiplierView.height / 2).toFloat()
                mMultiplierView.scaleX = 0f
                mMultiplierView.scaleY = 0f
                mMultiplierView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300L)
                    .setInterpolator(OvershootInterpolator())
                    .start()

                // Removing the pending fade restarts the display time, so each new bump keeps the
                // row on screen for another full period.
                removeCallbacks(mFadeOutRunnable)
                // After the fade the row is cleared and the partner's state decides the next step.
                // A populated partner slides in and this row refills from the queue. An empty
                // partner takes the next gift and slides in. A partner at BOTTOM moves up while
                // this row refills, and that move's end action slides this row in. A partner at
                // TOP lets this row refill and slide straight in.
                val fadeOutRunnable = Runnable {
                    mCanModifyUi = false
                    mContainer.animate()
                        .alpha(0f)
                        .withEndAction {
                            clear()
                            val queue = mQueue
                            val other = getOtherContainer(this)
                            if (other.stateEquals(PositionState.OFFSCREEN_POPULATED)) {
                                other.animateIn()
                                if (!queue.isEmpty()) {
                                    populateMessage(queue.removeAt(0))
                                }
                            } else if (other.stateEquals(PositionState.OFFSCREEN_EMPTY) && !queue.isEmpty()) {
                                other.populateMessage(queue.removeAt(0))
                                other.animateIn()
                            } else if (other.stateEquals(PositionState.BOTTOM) && !queue.isEmpty()) {
                                populateMessage(queue.removeAt(0))
                                other.animateUp()
                            } else if (other.stateEquals(PositionState.TOP) && !queue.isEmpty()) {
                                populateMessage(queue.removeAt(0))
                                animateIn()
                            }
                        }
                        .start()
                }
                mFadeOutRunnable = fadeOutRunnable
                // The delay is mMessageTimeUntilFadeout, which is read from preferences in the
                // outer init.
                postDelayed(fadeOutRunnable, mMessageTimeUntilFadeout)

                // Refresh gift earning text based on multiplier
                setGiftAwardText()
            }
        }

        /**
         * The state becomes BOTTOM before the slide starts, so the partner and onNewGift already
         * treat this row as on screen. The row starts one container width off the side chosen by
         * mDirection.
         */
        fun animateIn() {
            mState = PositionState.BOTTOM
            // Direction 0 slides in from the left
            val translationAmount = if (mDirection == 0) {
                (mContainer.width * -1).toFloat()
            } else {
                mContainer.width.toFloat()
            }
            mContainer.visibility = View.VISIBLE
            mContainer.translationX = translationAmount
            mContainer.animate()
                .translationX(0f)
                .withEndAction {
                    val queue = mQueue
                    val other = getOtherContainer(this)
                    // If the partner is waiting offscreen, this row moves up, and animateUp's end
                    // action then slides the partner in. If the partner is empty, it first takes
                    // the head of the queue.
                    if (other.stateEquals(PositionState.OFFSCREEN_POPULATED)) {
                        animateUp()
                    } else if (other.stateEquals(PositionState.OFFSCREEN_EMPTY) && !queue.isEmpty()) {
                        other.populateMessage(queue.removeAt(0))
                        animateUp()
                    }
                }
                .start()

            // A gift merged while this row was offscreen shows its multiplier on entry. That call
            // schedules its own fade, which the removeCallbacks below replaces.
            animateInMultiplier()

            removeCallbacks(mFadeOutRunnable)
            // The same fade-and-hand-over logic as in animateInMultiplier, scheduled from the
            // moment the row enters.
            val fadeOutRunnable = Runnable {
                mCanModifyUi = false
                mContainer.animate()
                    .alpha(0f)
                    .withEndAction {
                        clear()
                        val queue = mQueue
                        val other = getOtherContainer(this)
                        if (other.stateEquals(PositionState.OFFSCREEN_POPULATED)) {
                            other.animateIn()
                            if (!queue.isEmpty()) {
                                populateMessage(queue.removeAt(0))
                            }
                        } else if (other.stateEquals(PositionState.OFFSCREEN_EMPTY) && !queue.isEmpty()) {
                            other.populateMessage(queue.removeAt(0))
                            other.animateIn()
                        } else if (other.stateEquals(PositionState.BOTTOM) && !queue.isEmpty()) {
                            populateMessage(queue.removeAt(0))
                            other.animateUp()
                        } else if (other.stateEquals(PositionState.TOP) && !queue.isEmpty()) {
                            populateMessage(queue.removeAt(0))
                            animateIn()
                        }
                    }
                    .start()
            }
            mFadeOutRunnable = fadeOutRunnable
            postDelayed(fadeOutRunnable, mMessageTimeUntilFadeout)
        }

        /**
         * Acts only on a BOTTOM row that has not begun fading. It lifts the row by its own height,
         * so the pair stacks inside the view's doubled minimum height. The state stays BOTTOM
         * until the move ends.
         */
        fun animateUp() {
            if (PositionState.BOTTOM == mState && mCanModifyUi) {
                mContainer.animate()
                    .translationY(-mContainer.height.toFloat())
                    .withEndAction {
                        mState = PositionState.TOP
                        val queue = mQueue
                        val other = getOtherContainer(this)
                        // When the upward move ends, the partner slides into the freed bottom slot
                        // if it is already populated, or after it takes the head of the queue.
                        if (other.stateEquals(PositionState.OFFSCREEN_POPULATED)) {
                            other.animateIn()
                        } else if (other.stateEquals(PositionState.OFFSCREEN_EMPTY) && !queue.isEmpty()) {
                            other.populateMessage(queue.removeAt(0))
                            other.animateIn()
                        }
                    }
                    .start()
            }
        }

        /**
         * Resets the row completely. It removes the pending fade, cancels running animations,
         * restores full alpha after a fade and returns translationY to 0 so the next entry starts
         * in the bottom slot. translationX is left as is because animateIn always sets it.
         */
        fun clear() {
            removeCallbacks(mFadeOutRunnable)
            mContainer.animate().cancel()
            mContainer.clearAnimation()
            mContainer.alpha = 1f
            mContainer.visibility = View.INVISIBLE
            mContainer.translationY = 0f
            mState = PositionState.OFFSCREEN_EMPTY
            mMultiplierView.visibility = View.INVISIBLE
            mCanModifyUi = false
        }

        /**
         * Fills the views but keeps the row invisible; only animateIn shows it. The state and
         * mCanModifyUi are set last, after all views hold the new gift.
         */
        fun populateMessage(message: GiftMessageData) {
            mGiftMessage = message

            // When loading throws, placeholder images are shown and the rest of the message is
            // still filled.
            try {
                mAvatarView?.let {
                    mImageLoader.loadImage(mGiftMessage.avatarUrl, it, mAvatarImageOptions)
                }
                mImageLoader.loadImage(mGiftMessage.giftUrl, mGiftView, mGiftImageOptions)
            } catch (e: IllegalArgumentException) {
                // Image loading was rejected; show the placeholder images instead
                mAvatarView?.setImageResource(R.drawable.sns_empty_avatar_round)
                mGiftView.setImageResource(GiftsR.drawable.sns_ic_gift_loading)
            }

            mNameView?.text = mGiftMessage.senderName
            // Falls back to the unnamed message when Strings.isEmpty reports the gift name empty.
            mMessageView?.text = if (!Strings.isEmpty(mGiftMessage.giftName)) {
                resources.getString(GiftsR.string.sns_broadcast_gift_animating_message, mGiftMessage.giftName)
            } else {
                resources.getString(GiftsR.string.sns_broadcast_gift_animating_message_unnamed)
            }
            setGiftAwardText()

            // Level styling needs both the badge and avatar views. Their backgrounds, and the
            // gradient view's background, must be GradientDrawable for the casts here and in the
            // gradient setters.
            mViewerLevelBadgeView?.let { levelView ->
                mAvatarView?.let { avatar ->
                    val viewerLevel = message.viewerLevel
                    if (viewerLevel != null) {
                        val levelGroup = viewerLevel.group
                        (avatar.background as GradientDrawable).setColor(
                            levelGroup.tintColor
                        )

                        // The level tint starts the gradient for the ALL category, or for
                        // EXCLUSIVE when the product has requirements; every other case uses the
                        // default colours.
                        when {
                            mGiftMessage.giftPillGradientCategory.contains(LevelGiftPillCategory.ALL.category) -> {
                                setGradientStartColor(levelGroup.tintColor)
                            }
                            mGiftMessage.giftPillGradientCategory.contains(LevelGiftPillCategory.EXCLUSIVE.category) &&
                                mGiftMessage.requirements.hasRequirements() -> {
                                setGradientStartColor(levelGroup.tintColor)
                            }
                            else -> {
                                setDefaultGradientColors()
                            }
                        }

                        // The badge shows the level's short name only when the level is visible in
                        // chat; otherwise it is removed from layout.
                        if (viewerLevel.visibleInChat) {
                            (levelView.background as GradientDrawable).setColor(
                                levelGroup.tintColor
                            )
                            levelView.text = viewerLevel.shortName
                            levelView.visibility = View.VISIBLE
                        } else {
                            levelView.visibility = View.GONE
                        }
                    } else {
                        (avatar.background as GradientDrawable).setColor(Color.TRANSPARENT)
                        setDefaultGradientColors()
                        levelView.visibility = View.GONE
                    }
                }
            }
            mState = PositionState.OFFSCREEN_POPULATED
            mCanModifyUi = true
        }

        /**
         * Called on populate and again after each multiplier bump, so the total always reflects
         * the current multiplier.
         */
        fun setGiftAwardText() {
            mAwardView?.let { award ->
                val giftAwardAmount = mGiftMessage.giftAwardAmount
                // For example, an award of 5 with multiplier 3 gives 15. The award is hidden
                // when the per-gift amount is not above 0.
                val totalAward = giftAwardAmount * mGiftMessage.multiplier
                if (giftAwardAmount > 0) {
                    award.visibility = View.VISIBLE
                    // The string is chosen by comparing the default locale's language with
                    // English, ignoring case.
                    val resId = if (Locale.getDefault().language.equals(Locale.ENGLISH.language, ignoreCase = true)) {
                        GiftsR.string.sns_broadcast_gift_animating_message_earned_text
                    } else {
                        GiftsR.string.sns_broadcast_gift_animating_message_earned
                    }
                    // Only the total is passed through the formatter's number format; the icon and
                    // amount fill the Phrase placeholders.
                    val amount = mAwardTextFormatter.numberFormatter.format(totalAward)
                    award.text = Phrase.from(mAwardTextFormatter.context.resources, resId)
                        .put("icon", SpannableString(" ").apply {
                            // One character carrying the diamond image.
                            setSpan(mAwardTextFormatter.diamondIcon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
                        .put("amount", amount)
                        .format()
                } else {
                    award.visibility = View.GONE
                }
            }
        }

        /**
         * mutate gives this row its own drawable state, so recolouring does not affect other users
         * of the same background. Full alpha undoes the 179 set by setGradientStartColor when the
         * row is reused.
         */
        fun setDefaultGradientColors() {
            val drawable = mGradientView?.background?.mutate() as GradientDrawable
            drawable.colors = intArrayOf(
                ContextCompat.getColor(context, GiftsR.color.sns_gift_message_gradient_start),
                ContextCompat.getColor(context, GiftsR.color.sns_gift_message_gradient_end)
            )
            drawable.alpha = 255
        }

        /**
         * Used for level-tinted rows: the level tint is the start colour and the exclusive end
         * colour is the end.
         */
        fun setGradientStartColor(startColor: Int) {
            val drawable = mGradientView?.background?.mutate() as GradientDrawable
            drawable.colors =
                intArrayOf(startColor, ContextCompat.getColor(context, GiftsR.color.sns_gift_message_gradient_exclusive_end))
            drawable.alpha = 179 // 179 = 70% alpha (255 = 100% alpha)
        }
    }

    /**
     * Must be assigned before any gift is shown, because populateMessage calls it without a check.
     */
    lateinit var mImageLoader: SnsImageLoader
    var mListener: onGiftMessageClickedListener? = null

    /**
     * The error drawables match the placeholders that populateMessage sets when loading throws.
     */
    val mAvatarImageOptions: SnsImageLoader.Options = SnsImageLoader.Options.ROUNDED.buildUpon()
        .errorDrawable(R.drawable.sns_empty_avatar_round)
        .build()

    val mGiftImageOptions: SnsImageLoader.Options = SnsImageLoader.Options.Builder()
        .errorDrawable(GiftsR.drawable.sns_ic_gift_loading)
        .build()

    /**
     * Pending gifts in display order. Premium gifts sit ahead of non-premium ones, and rows always
     * take index 0.
     */
    val mQueue: ArrayList<GiftMessageData> = arrayListOf()
    val mContainers: Array<AnimatingGiftMessage>
    /**
     * Replaced in init by the preference value; the default is used when that preference is
     * missing.
     */
    var mMessageTimeUntilFadeout: Long = DEFAULT_MESSAGE_TIME

    /**
     * Read from the attributes; 0 slides rows in from the left and, for view type 1, picks the
     * left mini layout.
     */
    val mDirection: Int

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            GiftsR.styleable.snsAnimatingGiftMessagesView, 0, 0
        )
        // View types 0, 1 and 2 select a layout; any other value throws IllegalStateException.
        val viewType = typedArray.getInt(GiftsR.styleable.snsAnimatingGiftMessagesView_snsViewType, 0)
        mDirection = typedArray.getInt(GiftsR.styleable.snsAnimatingGiftMessagesView_snsMessageDirection, 0)
        typedArray.recycle()
        gravity = Gravity.BOTTOM
        val inflater = LayoutInflater.from(context)
        val layout = when (viewType) {
            0 -> GiftsR.layout.sns_streak_gift_message_viewer
            1 -> if (mDirection == 0) GiftsR.layout.sns_streak_gift_message_mini_left else GiftsR.layout.sns_streak_gift_message_mini_right
            2 -> GiftsR.layout.sns_streak_gift_message_streamer
            else -> throw IllegalStateException()
        }
        mContainers = Array(2) {
            // Inflating with this as parent but attachToRoot false gives the row RelativeLayout
            // params before addView attaches it.
            val container = inflater.inflate(layout, this, false) as ViewGroup
            addView(container)
            AnimatingGiftMessage(it, container)
        }
        // The view reserves two rows' height so the TOP row, raised by one row height, stays
        // inside it.
        minimumHeight = 2 * mContainers[0].mContainer.layoutParams.height
        mMessageTimeUntilFadeout = PreferenceHelper.getPrefs(context)
            .getLong("ANIMATING_GIFT_MESSAGE_DURATION", DEFAULT_MESSAGE_TIME)
    }

    fun setListener(listener: onGiftMessageClickedListener?) {
        mListener = listener
    }

    /**
     * Drops every pending gift and resets both rows at once, cancelling their fades and
     * animations.
     */
    fun clearQueue() {
        mQueue.clear()
        for (container in mContainers) {
            container.clear()
        }
    }

    fun getOtherContainer(animatingGiftMessage: AnimatingGiftMessage): AnimatingGiftMessage {
        return if (animatingGiftMessage.mId == 0) mContainers[1] else mContainers[0]
    }

    /**
     * Returns the new multiplier when the gift merges with a visible or last queued gift, and 0
     * when it is queued or shown as a new row.
     */
    fun onNewGift(
        senderName: String?,
        senderId: String,
        avatarUrl: String,
        giftName: String?,
        giftUrl: String,
        isPremium: Boolean,
        giftId: String,
        viewerLevel: Level?,
        requirements: ProductRequirements,
        giftAwardAmount: Int,
        giftPillGradientCategory: List<String>
    ): Int {
        val messageToCompile = GiftMessageData().apply {
            multiplier = 1
            this.senderName = senderName
            this.senderId = senderId
            this.avatarUrl = avatarUrl
            this.giftName = giftName
            this.giftUrl = giftUrl
            this.isPremium = isPremium
            this.giftId = giftId
            this.viewerLevel = viewerLevel
            this.requirements = requirements
            this.giftAwardAmount = giftAwardAmount
            this.giftPillGradientCategory = giftPillGradientCategory
        }

        // If a message exactly matches any of the ones currently in the ui then increase multiplier
        for (container in mContainers) {
            // A row can take a merge only while populated and not fading. A merge into an
            // offscreen row only bumps the count, and animateIn shows it later.
            if (container.mCanModifyUi) {
                if (!container.mGiftMessage.isPremium &&
                    container.mGiftMessage.senderId == messageToCompile.senderId &&
                    container.mGiftMessage.giftId == messageToCompile.giftId
                ) {
                    if (container.mCanModifyUi) container.mGiftMessage.multiplier += 1
                    if (container.stateEquals(PositionState.BOTTOM) ||
                        container.stateEquals(PositionState.TOP)
                    ) {
                        container.animateInMultiplier()
                    }
                    return container.mGiftMessage.multiplier
                }
            }
        }

        // While gifts wait in the queue, a new gift never goes straight to a row, so arrival order
        // is kept.
        if (mQueue.isNotEmpty()) {
            // Check with the last message to see if we can increase its multiplier
            if (!messageToCompile.isPremium) {
                // A non-premium gift merges only with the last queued entry. For example, if the
                // last entry is from the same sender with the same gift at multiplier 1, it
                // becomes 2 and 2 is returned.
                val lastMessageInQueue = mQueue[mQueue.size - 1]
                if (!lastMessageInQueue.isPremium &&
                    lastMessageInQueue.senderId == messageToCompile.senderId &&
                    lastMessageInQueue.giftId == messageToCompile.giftId
                ) {
                    return ++lastMessageInQueue.multiplier
                } else {
                    mQueue.add(messageToCompile)
                }
            } else {
                // Premium messages go after the queued premium ones, ahead of the rest
                var insertIndex = 0
                for (i in mQueue.indices) {
                    insertIndex = i
                    if (!mQueue[i].isPremium) {
                        break
                    }
                    insertIndex++
                }
                mQueue.add(insertIndex, messageToCompile)
            }
            return 0
        }

        // Reaching this point means the queue is empty, so a free row can take the gift directly.
        var populatedContainer: AnimatingGiftMessage? = null
        for (container in mContainers) {
            if (container.stateEquals(PositionState.OFFSCREEN_EMPTY)) {
                populatedContainer = container
                break
            }
        }
        if (populatedContainer != null) {
            for (container in mContainers) {
                if (container.stateEquals(PositionState.OFFSCREEN_EMPTY)) {
                    populatedContainer = container
                    break
                }
            }
            // If the partner is at TOP or empty, the new row slides in now. Otherwise the partner
            // is asked to move up; that acts only from BOTTOM, and its end action then slides the
            // new row in.
            val other = getOtherContainer(populatedContainer!!)
            populatedContainer.populateMessage(messageToCompile)
            if (other.stateEquals(PositionState.TOP) || other.stateEquals(PositionState.OFFSCREEN_EMPTY)) {
                populatedContainer.animateIn()
            } else {
                other.animateUp()
            }
        } else {
            // Both rows are busy, so the gift waits for the next fade to hand it over.
            mQueue.add(messageToCompile)
        }
        return 0
    }
}
