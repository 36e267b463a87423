/*
 * Draws a two-sided battle screen as a ConstraintLayout: the inflated layout holds each battler's
 * video, score, gift button, follow and subscribe buttons, top fans list and animation containers.
 * User taps are forwarded to a single BattlesViewListener, which is looked up on every tap. The
 * listener is also asked whether follow, subscribe and rematch controls may appear. A battle runs
 * in a fixed order: setBattleInfo builds the countdown timer, startTimer starts it, and when it
 * finishes (or a status message reports a disqualification) startCoolDownTimer switches the status
 * to cool down and runs a second timer. updateBattleStatus plays the winner or tie presentation.
 * resetBattle, and detaching from the window, clear the scores, timers, queues and side flags.
 */
package io.wondrous.sns.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.meetme.broadcast.BroadcastUtils
import com.meetme.util.android.Animations
import com.meetme.util.android.Displays
import com.meetme.util.android.Views
import com.meetme.util.android.ui.AnimatedVisibilityGroup
import com.meetme.util.android.ui.TooltipCallbackAdapter
import com.meetme.util.android.ui.TooltipHelper
import it.sephiroth.android.library.tooltip.Tooltip
import sns.anim.OnAnimationsQueueEmptyListener
import com.meetme.utils.rxjava.RxViewUtils

import io.reactivex.Observable
import io.wondrous.sns.LiveBroadcastTooltipsHelper
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.battles.animation.SnsBattleEndAnimationScenePlayer
import io.wondrous.sns.battles.attack.SnsSplattersView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.fans.TopFansAnimator
import io.wondrous.sns.chat.ui.views.SnsAnimatingGiftMessagesView
import io.wondrous.sns.data.model.battles.BattleRematchStatus
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.gifts.BattlesAttack
import io.wondrous.sns.data.model.gifts.BattlesHeal
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.di.Injector
import io.wondrous.sns.feed2.BattleSide
import io.wondrous.sns.goals.widget.GoalsBattlesWidget
import io.wondrous.sns.ui.views.SnsBattlesChallengerHeaderView
import io.wondrous.sns.ui.views.SnsBattlesRematchView
import io.wondrous.sns.ui.views.SnsBattlesScorebarView
import io.wondrous.sns.ui.views.SnsBattlesStatusView
import io.wondrous.sns.util.extensions.inflate

import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.ranges.IntRange

import sns.anim.ViewAnimationsDisplayManager
import sns.anim.scene.SnsAnimationSceneManager
import sns.anim.scene.data.AnimationKeyPath
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.BattleEndAnimationMediaProperties
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.MediaProperties
import sns.anim.scene.data.SnsAnimationScene
import sns.common.ui.R
import sns.battles.res.R as BattlesR
import sns.core.R as CoreR

/*
 * View for battles between two broadcasters, holding their video containers, scores, gift buttons and timers.
 * Held video views are released when the view is detached.
 */
class BattlesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SnsAnimatingGiftMessagesView.onGiftMessageClickedListener,
    SnsBattlesRematchView.RematchListener {

    /**
     * Used as the receiver of the with block in setBattleInfo; filled by Injector in init before
     * any other member is read.
     */
    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    /**
     * Queues and hides the gift onboarding tooltip, keyed by the sns_tooltip_battle_onboarding id.
     */
    @Inject
    lateinit var liveBroadcastTooltipsHelper: LiveBroadcastTooltipsHelper

    /**
     * Handed to both gift streak views, both top fans adapters and both splatter views during
     * init, so injection has to come before those lookups.
     */
    @Inject
    lateinit var imageLoader: SnsImageLoader

    /**
     * Formats scores with the grouping of the default locale at construction time, for example
     * 12345 becomes "12,345" in a US locale.
     */
    private val formatter = NumberFormat.getNumberInstance(Locale.getDefault())

    /**
     * Builds the onboarding tooltip inside the builder lambda passed to
     * liveBroadcastTooltipsHelper.
     */
    val tooltipHelper = TooltipHelper()

    /**
     * Video views handed in by setLeftChallengerVideoView and setRightChallengerVideoView. They
     * are kept so that a disqualification, an ended broadcast or a detach can release them and
     * then null them out.
     */
    var leftChallengerSV: View? = null
    var rightChallengerSV: View? = null

    /**
     * The last visibility requested through setGiftButtonVisibility, kept so that a change to
     * isGiftingEnabled can apply the request again.
     */
    private var areGiftButtonsVisible: Boolean = false
    /**
     * Gift buttons are shown only when this flag and the last request are both true. For example,
     * setGiftButtonVisibility(true) while gifting is disabled leaves the buttons INVISIBLE, and
     * setting this to true later shows them.
     */
    var isGiftingEnabled: Boolean = true
        set(value) {
            // The field must be stored before the call below, because setGiftButtonVisibility
            // reads isGiftingEnabled.
            field = value
            setGiftButtonVisibility(areGiftButtonsVisible)
        }

    private val leftContainerView: FrameLayout
    private val rightContainerView: FrameLayout
    val leftHeaderView: SnsBattlesChallengerHeaderView
    val rightHeaderView: SnsBattlesChallengerHeaderView
    private val leftScoreView: TextView
    private val rightScoreView: TextView
    val leftGiftButtonView: LottieAnimationView
    val rightGiftButtonView: LottieAnimationView
    private val leftResultView: View
    private val rightResultView: View
    private val leftEndBroadcastResultView: View
    private val rightEndBroadcastResultView: View
    private val tagView: TextView
    val timerView: TextView
    /**
     * Receives both running totals after every score change, so its split always reflects the
     * latest left and right values.
     */
    private val scoreBarView: SnsBattlesScorebarView
    private val statusView: SnsBattlesStatusView
    val alertTextView: TextView
    val icon: ImageView
    private val leftFollowBtn: ToggleButton
    private val leftSubscribeBtn: ImageView
    val leftSubscribeBtnAnimation: LottieAnimationView
    private val rightFollowBtn: ToggleButton
    private val rightSubscribeBtn: ImageView
    val rightSubscribeBtnAnimation: LottieAnimationView
    val leftGiftStreakView: SnsAnimatingGiftMessagesView
    val rightGiftStreakView: SnsAnimatingGiftMessagesView
    /**
     * Hidden by reset, by a declined rematch and by startTimer. It is shown after a win or tie
     * only when the listener allows a rematch and neither side is disqualified.
     */
    val rematchView: SnsBattlesRematchView

    private val leftGoalContainer: FrameLayout
    private val rightGoalContainer: FrameLayout
    /**
     * Faded in or out by createFadeAnimationForMuteIco; visible only while that side is muted and
     * has neither ended nor been disqualified.
     */
    private val leftMuteIco: View
    private val rightMuteIco: View

    val leftGiftOnboardingView: View

    val rightGiftOnboardingView: View
    private val leftChallengesView: View
    private val rightChallengesView: View

    val leftAdapter: TopFansAdapter

    val rightAdapter: TopFansAdapter
    val leftSplattersView: SnsSplattersView
    val rightSplattersView: SnsSplattersView

    val leftStreakCountBackground: View
    val leftStreakCountBadge: View
    val leftStreakCounter: TextView

    val rightStreakCountBackground: View
    val rightStreakCountBadge: View
    val rightStreakCounter: TextView

    /**
     * End-of-battle animations play through this left manager and its right twin. Both are driven
     * by the SnsBattleEndAnimationScenePlayer created in init.
     */
    val leftEndAnimationDisplayManager: ViewAnimationsDisplayManager
    /**
     * The gift animation queues for each side; when either queue empties, the listener's
     * onAnimationQueueEndListener is called with true.
     */
    val leftAnimationDisplayManager: ViewAnimationsDisplayManager

    val leftBattlesAttackAnimationContainer: View
    /**
     * Plays attack and heal animations over the left streamer, inside
     * leftBattlesAttackAnimationContainer.
     */
    val leftBattleAttackDisplayManager: ViewAnimationsDisplayManager

    val rightEndAnimationDisplayManager: ViewAnimationsDisplayManager
    val rightAnimationDisplayManager: ViewAnimationsDisplayManager
    val rightBattlesAttackAnimationContainer: View
    val rightBattleAttackDisplayManager: ViewAnimationsDisplayManager

    /**
     * Runs the winner scenes; updateBattleStatus starts it only when it is not already playing.
     */
    private val endAnimationSceneManager: SnsAnimationSceneManager

    /**
     * Looked up as an AnimatedVisibilityGroup; toggleViewsVisibility switches it between VISIBLE
     * and GONE.
     */
    private val viewsToDismissGroup: Group

    val battleAttackAnimationGuideline: View
    val battleTimerContainer: View

    /**
     * Holds only the most recently created goals widget, from either side, so resetGoalsWidget can
     * cancel that widget's animators.
     */
    var goalsWidget: GoalsBattlesWidget? = null

    /**
     * Created but not started by setBattleInfo and started by startTimer. startCoolDownTimer and
     * resetBattle cancel it and set it to null, so startTimer returns false until setBattleInfo
     * runs again.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Counts down the time to the next matchmaking; replaced on each startCoolDownTimer call and
     * cancelled by resetBattle.
     */
    private var cooldownTimer: CountDownTimer? = null

    /**
     * Tracked separately from the score text so each setter can pass both totals to the score bar.
     */
    var totalLeftScore = 0
        private set

    var totalRightScore = 0
        private set

    /**
     * Whether the right battler ended their broadcast.
     */
    private var isRightEnded = false

    /**
     * Whether the left battler ended their broadcast.
     */
    private var isLeftEnded = false

    /**
     * The last mute state reported for each side. It is kept so that a change to the ended or
     * disqualified flag can re-evaluate the mute icon without a new report.
     */
    private var isRightMuteVisible = false
    private var isLeftMuteVisible = false

    /**
     * Set only through setLeftDisqualified and setRightDisqualified. updateBattleStatus sets them
     * and resetBattle clears them; they suppress the rematch and the ended-broadcast overlay.
     */
    private var isRightDisqualified = false
    private var isLeftDisqualified = false

    /**
     * Lottie asset named by the win_animation style attribute, or battles_winner.json when the
     * attribute is unset; added to the winner scene.
     */
    private val winnerAnimationMedia: LottieAnimationMedia

    /**
     * Acts only on a real change. It then re-runs the mute logic with the stored mute state, so
     * ending the left broadcast fades out a visible left mute icon.
     */
    private fun setLeftEnded(newValue: Boolean) {
        if (isLeftEnded != newValue) {
            isLeftEnded = newValue
            onLeftMuteAudioChanged(isLeftMuteVisible)
        }
    }

    /**
     * Same as setLeftEnded, for the right side.
     */
    private fun setRightEnded(newValue: Boolean) {
        if (isRightEnded != newValue) {
            isRightEnded = newValue
            onRightMuteAudioChanged(isRightMuteVisible)
        }
    }

    /**
     * Acts only on a change; re-applies the stored mute state so a disqualified side loses its
     * mute icon.
     */
    private fun setLeftDisqualified(newValue: Boolean) {
        if (isLeftDisqualified != newValue) {
            isLeftDisqualified = newValue
            onLeftMuteAudioChanged(isLeftMuteVisible)
        }
    }

    /**
     * Same as setLeftDisqualified, for the right side.
     */
    private fun setRightDisqualified(newValue: Boolean) {
        if (isRightDisqualified != newValue) {
            isRightDisqualified = newValue
            onRightMuteAudioChanged(isRightMuteVisible)
        }
    }

    /**
     * Read from the status view, so it is null after resetBattle until a timer sets ACTIVE,
     * LAST_CALL or COOL_DOWN.
     */
    val battleStatus: SnsBattlesStatusView.Status? get() = statusView.status

    /**
     * Read from the system setting on every access, so a change takes effect on the next alert.
     */
    private val animationsEnabled: Boolean get() = Animations.areAnimationsEnabled(context)

    /**
     * True if either side is disqualified.
     */
    val hasDisqualification: Boolean get() = isLeftDisqualified || isRightDisqualified

    /**
     * Records the mute state even when the icon stays hidden. For example, a muted left side that
     * has ended gets false here, and its icon fades to GONE.
     */
    fun onLeftMuteAudioChanged(isMuted: Boolean) {
        isLeftMuteVisible = isMuted
        val isMutedAndBattleActive = isMuted && !(isLeftEnded || isLeftDisqualified)
        createFadeAnimationForMuteIco(leftMuteIco, isMutedAndBattleActive)
    }

    /**
     * Right-side twin of onLeftMuteAudioChanged, using the right ended and disqualified flags.
     */
    fun onRightMuteAudioChanged(isMuted: Boolean) {
        isRightMuteVisible = isMuted
        val isMutedAndBattleActive = isMuted && !(isRightEnded || isRightDisqualified)
        createFadeAnimationForMuteIco(rightMuteIco, isMutedAndBattleActive)
    }

    // Still null while the superclass constructor runs, before the property initializers
    private val isInitializedCompat: Unit? = Unit

    /**
     * Shows the alert for two seconds and then sets it to GONE. With animations on, it scales
     * about its center and fades out; with animations off, a delayed post hides it without any
     * motion.
     */
    fun animateAlertTextView() {
        val duration = TimeUnit.SECONDS.toMillis(2)
        if (animationsEnabled) {
            // Scale the text up to 2x its original size while fading it out
            val scaleAnim = ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            // Runs together with the scale; AnimationSet(true) makes both share the set's
            // interpolator and the duration set below.
            val fadeAnim = AlphaAnimation(1f, 0f)
            AnimationSet(true).apply {
                addAnimation(scaleAnim)
                addAnimation(fadeAnim)
                setDuration(duration)
                setAnimationListener(object : Animations.SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        // Hides the view once the fade is done; otherwise it would reappear at
                        // full size when the animation stops.
                        alertTextView.visibility = GONE
                    }
                })
                alertTextView.startAnimation(this)
            }
        } else {
            // Keeps the same two-second display time when the system has animations turned off.
            alertTextView.postDelayed({
                alertTextView.visibility = GONE
            }, duration)
        }
    }

    /**
     * The layout must be inflated before any findViewById call, and injection must run before
     * imageLoader is handed to child views. Each click listener reads listener when the tap
     * happens, so taps before setListener do nothing.
     */
    init {
        this.inflate(CoreR.layout.sns_battle_view, true)
        Injector.get(context).inject(this)

        leftContainerView = findViewById(CoreR.id.sns_battler_left_video_container)
        rightContainerView = findViewById(CoreR.id.sns_battler_right_video_container)
        leftHeaderView = findViewById<SnsBattlesChallengerHeaderView>(CoreR.id.sns_battler_left_header).apply {
            setOnClickListener { listener?.showLeftStreamerProfile() }
        }
        rightHeaderView = findViewById<SnsBattlesChallengerHeaderView>(CoreR.id.sns_battler_right_header).apply {
            setOnClickListener { listener?.showRightStreamerProfile() }
        }
        leftScoreView = findViewById(CoreR.id.sns_battler_left_score)
        rightScoreView = findViewById(CoreR.id.sns_battler_right_score)
        leftGiftButtonView = findViewById<LottieAnimationView>(CoreR.id.sns_battler_left_gift_btn).apply {
            setOnClickListener { listener?.onLeftGiftClicked() }
        }
        rightGiftButtonView = findViewById<LottieAnimationView>(CoreR.id.sns_battler_right_gift_btn).apply {
            setOnClickListener { listener?.onRightGiftClicked() }
        }
        leftResultView = findViewById(CoreR.id.sns_battler_left_result)
        rightResultView = findViewById(CoreR.id.sns_battler_right_result)
        leftEndBroadcastResultView = findViewById(CoreR.id.sns_battler_left_end_broadcast)
        rightEndBroadcastResultView = findViewById(CoreR.id.sns_battler_right_end_broadcast)
        tagView = findViewById(CoreR.id.sns_battler_tag)
        timerView = findViewById(CoreR.id.sns_battler_timer)
        scoreBarView = findViewById(CoreR.id.sns_battler_score_bar)
        statusView = findViewById(CoreR.id.sns_battler_status_view)
        alertTextView = findViewById(CoreR.id.sns_battler_alert_message)
        icon = findViewById(CoreR.id.sns_battler_vs_icon)
        leftFollowBtn = findViewById<ToggleButton>(CoreR.id.sns_battler_left_follow_btn).apply {
            setOnClickListener { listener?.onFollowLeftBattlerToggled() }
        }
        leftSubscribeBtn = findViewById<ImageView>(CoreR.id.sns_battler_left_subscribe_btn).apply {
            setOnClickListener { listener?.onSubscribeLeftBattlerToggled() }
        }
        leftSubscribeBtnAnimation = findViewById<LottieAnimationView>(
            CoreR.id.sns_battler_left_subscribe_btn_animation
        ).apply {
            // When the subscribe animation ends, the listener is told that the cooldown animation
            // for this side finished, and the animation view is hidden.
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onBattlesCooldownAnimationEnd(BattleSide.LEFT)
                    leftSubscribeBtnAnimation.visibility = GONE
                }
            })
        }
        rightFollowBtn = findViewById<ToggleButton>(CoreR.id.sns_battler_right_follow_btn).apply {
            setOnClickListener { listener?.onFollowRightBattlerToggled() }
        }
        rightSubscribeBtn = findViewById<ImageView>(CoreR.id.sns_battler_right_subscribe_btn).apply {
            setOnClickListener { listener?.onSubscribeRightBattlerToggled() }
        }
        rightSubscribeBtnAnimation = findViewById<LottieAnimationView>(
            CoreR.id.sns_battler_right_subscribe_btn_animation
        ).apply {
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onBattlesCooldownAnimationEnd(BattleSide.RIGHT)
                    rightSubscribeBtnAnimation.visibility = GONE
                }
            })
        }
        leftGiftStreakView = findViewById<SnsAnimatingGiftMessagesView>(CoreR.id.sns_battler_left_gift_streak).apply {
            // Gift streak views load images with the injected loader and report clicks back
            // through onGiftMessageClicked.
            mImageLoader = this@BattlesView.imageLoader
            setListener(this@BattlesView)
        }
        rightGiftStreakView = findViewById<SnsAnimatingGiftMessagesView>(CoreR.id.sns_battler_right_gift_streak).apply {
            mImageLoader = this@BattlesView.imageLoader
            setListener(this@BattlesView)
        }
        rematchView = findViewById<SnsBattlesRematchView>(CoreR.id.sns_battler_rematch).apply {
            listener = this@BattlesView
        }

        leftGoalContainer = findViewById(CoreR.id.sns_battler_left_goal_container)
        rightGoalContainer = findViewById(CoreR.id.sns_battler_right_goal_container)
        leftMuteIco = findViewById(CoreR.id.sns_battle_left_sound_mute_icon)
        rightMuteIco = findViewById(CoreR.id.sns_battle_right_sound_mute_icon)
        leftGiftOnboardingView = findViewById(CoreR.id.sns_battler_left_gift_onboarding_background)
        rightGiftOnboardingView = findViewById(CoreR.id.sns_battler_right_gift_onboarding_background)
        leftChallengesView = findViewById<View>(CoreR.id.sns_battle_left_challenges_view).apply {
            setOnClickListener { listener?.onLeftChallengesClicked() }
        }
        rightChallengesView = findViewById<View>(CoreR.id.sns_battle_right_challenges_view).apply {
            setOnClickListener { listener?.onRightChallengesClicked() }
        }

        // Stable ids let the RecyclerView match rows between updates; new rows animate in over 250
        // ms through TopFansAnimator. The adapter starts with a null callback until
        // setTopFansListener assigns one.
        leftAdapter = TopFansAdapter(context, null, imageLoader).apply {
            setHasStableIds(true)
            findViewById<RecyclerView>(CoreR.id.sns_battler_left_top_fans).run {
                adapter = this@apply
                itemAnimator = TopFansAnimator().apply { addDuration = 250 }
            }
        }

        rightAdapter = TopFansAdapter(context, null, imageLoader).apply {
            setHasStableIds(true)
            findViewById<RecyclerView>(CoreR.id.sns_battler_right_top_fans).run {
                adapter = this@apply
                itemAnimator = TopFansAnimator().apply { addDuration = 250 }
            }
        }

        leftSplattersView = findViewById<SnsSplattersView>(CoreR.id.sns_battler_left_splatters)
                .apply { imageLoader = this@BattlesView.imageLoader }
        rightSplattersView = findViewById<SnsSplattersView>(CoreR.id.sns_battler_right_splatters)
                .apply { imageLoader = this@BattlesView.imageLoader }
        leftStreakCountBackground = findViewById(CoreR.id.sns_battler_left_streak_count_background)
        leftStreakCountBadge = findViewById(CoreR.id.sns_battler_left_streak_badge)
        leftStreakCounter = findViewById(CoreR.id.sns_battler_left_streak_count)
        rightStreakCountBackground = findViewById(CoreR.id.sns_battler_right_streak_count_background)
        rightStreakCountBadge = findViewById(CoreR.id.sns_battler_right_streak_badge)
        rightStreakCounter = findViewById(CoreR.id.sns_battler_right_streak_count)

        // Sets the score text, the score bar and the header counts to the zero state before any
        // data arrives.
        setLeftScore(0)
        setRightScore(0)

        findViewById<ImageButton>(CoreR.id.sns_battler_close_btn).apply {
            setOnClickListener { listener?.onCloseButtonClicked() }
            // On Android Q and later, a ripple background on the close button is replaced with a
            // transparent color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && background is RippleDrawable) {
                setBackgroundColor(Color.TRANSPARENT)
            }
        }

        // Top margin needs to be adjusted to account for device-specific status bar heights.
        val topMargin = Displays.getStatusBarHeight(resources)
        val leftGoalsMarginParams = leftContainerView.layoutParams
        if (leftGoalsMarginParams is MarginLayoutParams) {
            leftGoalsMarginParams.setMargins(0, topMargin, 0, 0)
            leftContainerView.layoutParams = leftGoalsMarginParams
        }
        val rightGoalsMarginParams = rightContainerView.layoutParams
        if (rightGoalsMarginParams is MarginLayoutParams) {
            rightGoalsMarginParams.setMargins(0, topMargin, 0, 0)
            rightContainerView.layoutParams = rightGoalsMarginParams
        }

        leftEndAnimationDisplayManager = ViewAnimationsDisplayManager(
            findViewById(CoreR.id.sns_battler_left_end_animation_container)
        )
        leftAnimationDisplayManager = ViewAnimationsDisplayManager(
            findViewById(CoreR.id.sns_battler_left_gift_animation_container)
        ).apply {
            // Both gift queues report through the same listener call with true, so the listener
            // cannot tell which side emptied.
            mQueueEmptyListener = OnAnimationsQueueEmptyListener { listener?.onAnimationQueueEndListener(true) }
        }
        leftBattlesAttackAnimationContainer = findViewById(CoreR.id.sns_battle_attack_left_streamer_container)
        // The cast requires the layout to define this container as a ViewGroup; otherwise
        // construction throws.
        leftBattleAttackDisplayManager = ViewAnimationsDisplayManager(leftBattlesAttackAnimationContainer as ViewGroup)
        rightEndAnimationDisplayManager = ViewAnimationsDisplayManager(
            findViewById(CoreR.id.sns_battler_right_end_animation_container)
        )
        rightAnimationDisplayManager = ViewAnimationsDisplayManager(
            findViewById(CoreR.id.sns_battler_right_gift_animation_container)
        ).apply {
            mQueueEmptyListener = OnAnimationsQueueEmptyListener { listener?.onAnimationQueueEndListener(true) }
        }
        rightBattlesAttackAnimationContainer = findViewById(CoreR.id.sns_battle_attack_right_streamer_container)
        rightBattleAttackDisplayManager = ViewAnimationsDisplayManager(rightBattlesAttackAnimationContainer as ViewGroup)
        // The scene player places the winner animations in the left or right end-animation
        // container, based on the isLeftWinner flag set in updateBattleStatus.
        endAnimationSceneManager = SnsAnimationSceneManager(
            SnsBattleEndAnimationScenePlayer(
                leftAnimationsDisplayManager = leftEndAnimationDisplayManager,
                rightAnimationsDisplayManager = rightEndAnimationDisplayManager
            )
        )

        viewsToDismissGroup = findViewById<AnimatedVisibilityGroup>(
            CoreR.id.sns_battle_view_views_to_dismiss_group
        ).apply {
            // The group waits this long before animating its visibility changes.
            animationDelay = 500
        }

        battleAttackAnimationGuideline = findViewById(CoreR.id.sns_battles_attack_guideline_vertical)
        battleTimerContainer = findViewById(CoreR.id.sns_battle_view_battle_timer_container)

        // Styled attributes are read with the constructor's attrs and defStyleAttr; recycle is
        // called once the string is read.
        val styledAttributes = context.obtainStyledAttributes(attrs, CoreR.styleable.BattlesView, defStyleAttr, 0)
        winnerAnimationMedia = LottieAnimationMedia.fromAsset(
            styledAttributes.getString(CoreR.styleable.BattlesView_win_animation) ?: "battles_winner.json"
        )
        styledAttributes.recycle()
    }

    fun setLeftLifetimeDiamonds(totalDiamonds: Long){
        leftHeaderView.setDiamondCount(totalDiamonds)
    }

    fun setRightLifetimeDiamonds(totalDiamonds: Long){
        rightHeaderView.setDiamondCount(totalDiamonds)
    }

    /**
     * Stores the total first, so the score bar gets the new left value together with the current
     * right value. For example, setLeftScore(30) while the right side has 10 gives updateScore(30,
     * 10).
     */
    fun setLeftScore(newTotal: Int) {
        totalLeftScore = newTotal
        leftScoreView.text = formatter.format(newTotal)
        scoreBarView.updateScore(totalLeftScore, totalRightScore)
        leftHeaderView.incrementDiamondCount(newTotal)
    }

    /**
     * Mirror of setLeftScore; the score bar always receives the totals in left, right order.
     */
    fun setRightScore(newTotal: Int) {
        totalRightScore = newTotal
        rightScoreView.text = formatter.format(newTotal)
        scoreBarView.updateScore(totalLeftScore, totalRightScore)
        rightHeaderView.incrementDiamondCount(newTotal)
    }

    /**
     * Enables top fans list clicks by [BattlesViewListener] callback
     */
    fun setTopFansListener(isTopFansEnabled: Boolean) {
        // With top fans enabled, each adapter gets its own callback that reports a top fan item
        // click, passing true for the right list and false for the left. The listener is looked up
        // when the click happens. Otherwise the listener itself becomes the callback, which is
        // null after detach.
        if (isTopFansEnabled) {
            rightAdapter.mCallback = TopFansAdapter.TopFansCallback { listener?.onTopFanItemClicked(true) }
            leftAdapter.mCallback = TopFansAdapter.TopFansCallback { listener?.onTopFanItemClicked(false) }
        } else {
            leftAdapter.mCallback = listener
            rightAdapter.mCallback = listener
        }
    }

    /**
     * Read straight from the rematch view, which tracks whether this user already sent a request.
     */
    val sentRematchRequest: Boolean get() = rematchView.sentRequest

    /**
     * The single host callback for this view. It also serves as the top fans callback when
     * setTopFansListener(false) is called.
     */
    interface BattlesViewListener : TopFansAdapter.TopFansCallback {
        fun showLeftStreamerProfile()
        fun showRightStreamerProfile()
        fun onLeftGiftClicked()
        fun onRightGiftClicked()
        fun onLeftChallengesClicked()
        fun onRightChallengesClicked()
        fun onCloseButtonClicked()
        fun onTopFanItemClicked(force: Boolean)

        /**
         * Notifies the listener host of the rematch UI visibility.
         */
        fun onBattleRematchUiVisible(visible: Boolean)

        /**
         * Whether the follow view for the left streamer should be shown.
         */
        fun shouldShowLeftFollowView(): Boolean

        /**
         * Whether the follow view for the right streamer should be shown.
         */
        fun shouldShowRightFollowView(): Boolean

        /**
         * Whether the subscribe view for the left streamer should be shown.
         */
        fun shouldShowLeftSubscribeView(): Boolean

        /**
         * Whether the subscribe view for the right streamer should be shown.
         */
        fun shouldShowRightSubscribeView(): Boolean

        /**
         * Whether the rematch option can be shown.
         */
        fun canShowRematch(): Boolean

        /**
         * Notifies the listener host that the rematch option was accepted.
         */
        fun onAcceptRematch()

        /**
         * Notifies the listener host that the rematch option was declined.
         */
        fun onDeclineRematch()

        /**
         * Flips the auto rematch setting.
         */
        fun flipBattleAutoRematchSetting(): Boolean

        /**
         * Notifies the listener host that the follow button of the left battler was clicked.
         */
        fun onFollowLeftBattlerToggled()

        /**
         * Notifies the listener host that the follow button of the right battler was clicked.
         */
        fun onFollowRightBattlerToggled()

        /**
         * Called when the left subscribe button is tapped.
         */
        fun onSubscribeLeftBattlerToggled()

        /**
         * Called when the right subscribe button is tapped.
         */
        fun onSubscribeRightBattlerToggled()

        /**
         * Whether the left battler is followed.
         */
        fun isFollowingLeftBattler(): Boolean

        /**
         * Whether the right battler is followed.
         */
        fun isFollowingRightBattler(): Boolean

        /**
         * Called with true whenever the left or the right gift animation queue runs empty.
         */
        fun onAnimationQueueEndListener(queueIsEmpty: Boolean)

        /**
         * Forwarded from a click on a gift streak message, with that message's sender id.
         */
        fun onGiftStreakSelected(senderId: String)

        /**
         * Called after the onboarding tooltip is queued, whether or not it has appeared yet.
         */
        fun onGiftOnboardingShown()

        /**
         * Receives the new visibility of the dismissible group, either VISIBLE or GONE.
         */
        fun onToggleViewsForBattles(visibility: Int)

        /**
         * Receives ACTIVE from startTimer, LAST_CALL from the countdown and COOL_DOWN from
         * startCoolDownTimer.
         */
        fun onBattleStatusChanged(status: SnsBattlesStatusView.Status)

        /**
         * Called when the subscribe button animation for that side finishes.
         */
        fun onBattlesCooldownAnimationEnd(battleSide: BattleSide)
    }

    /**
     * The setter is renamed for the JVM so it does not clash with the explicit setListener method
     * below, which callers use instead.
     */
    @set:JvmName("assignListener")
    var listener: BattlesViewListener? = null
        private set

    fun setListener(listener: BattlesViewListener?) {
        this.listener = listener
    }

    /**
     * Each call adds a new widget to the left goal container and makes it the held goalsWidget,
     * replacing any widget from either side held before.
     */
    fun setLeftGoalsWidget(goal: Goal) {
        goalsWidget = GoalsBattlesWidget(context).apply {
            setup(goal, 0, false)
            leftGoalContainer.visibility = VISIBLE
            leftGoalContainer.addView(this)
        }
    }

    /**
     * Right-side twin of setLeftGoalsWidget; it also replaces goalsWidget.
     */
    fun setRightGoalsWidget(goal: Goal) {
        goalsWidget = GoalsBattlesWidget(context).apply {
            setup(goal, 0, false)
            rightGoalContainer.visibility = VISIBLE
            rightGoalContainer.addView(this)
        }
    }

    /**
     * Zeroes and stops the held widget's animators before dropping it, then empties and hides both
     * goal containers. Any widget added earlier and no longer held is removed without that
     * cleanup.
     */
    fun resetGoalsWidget() {
        goalsWidget?.run {
            goal = 0
            progress = 0
            progressAnimator.cancel()
            progressAlphaAnimator.cancel()
        }
        goalsWidget = null
        leftGoalContainer.removeAllViews()
        rightGoalContainer.removeAllViews()
        Views.setVisible(false, leftGoalContainer, rightGoalContainer)
    }

    /**
     * Returns the view to a state with no battle: overlays and buttons hidden, both timers
     * cancelled and nulled, status and scores cleared, and all animation queues, splatters, fan
     * lists and streaks emptied. The ended and disqualified setters re-check the mute icons only
     * when their flag actually changes.
     */
    fun resetBattle() {
        leftResultView.visibility = GONE
        rightResultView.visibility = GONE
        rightEndBroadcastResultView.visibility = GONE
        leftEndBroadcastResultView.visibility = GONE
        leftFollowBtn.visibility = GONE
        leftSubscribeBtn.visibility = GONE
        leftSubscribeBtnAnimation.visibility = GONE
        rightFollowBtn.visibility = GONE
        rightSubscribeBtn.visibility = GONE
        rightSubscribeBtnAnimation.visibility = GONE
        rematchView.visibility = GONE
        // Nulling the countdown makes startTimer return false until setBattleInfo builds a new
        // one.
        countdownTimer?.cancel()
        countdownTimer = null
        cooldownTimer?.cancel()
        cooldownTimer = null
        rematchView.updateMessageForStatus(BattleRematchStatus.RESET)
        // A null status stops setBattleInfo from calling resetBattle again; it checks for
        // COOL_DOWN first.
        statusView.status = null
        totalLeftScore = 0
        totalRightScore = 0
        leftScoreView.text = "0"
        rightScoreView.text = "0"
        scoreBarView.updateScore(0, 0)
        leftAnimationDisplayManager.clearQueue()
        rightAnimationDisplayManager.clearQueue()
        leftEndAnimationDisplayManager.clearQueue()
        rightEndAnimationDisplayManager.clearQueue()
        alertTextView.visibility = GONE
        alertTextView.clearAnimation()
        leftBattleAttackDisplayManager.clearQueue()
        rightBattleAttackDisplayManager.clearQueue()
        leftSplattersView.clear()
        rightSplattersView.clear()
        leftAdapter.setItems(emptyList<Any>())
        rightAdapter.setItems(emptyList<Any>())
        leftGiftStreakView.clearQueue()
        rightGiftStreakView.clearQueue()
        rightAdapter.setItems(emptyList<Any>())
        leftAdapter.setItems(emptyList<Any>())
        setLeftDisqualified(false)
        setRightDisqualified(false)
        timerView.text = null
        setLeftEnded(false)
        setRightEnded(false)
        isLeftMuteVisible = false
        isRightMuteVisible = false
    }

    /**
     * Handles disqualification first: it marks the side, shows its result, swaps the countdown for
     * a cooldown and releases that side's video. Then it runs the winner or tie presentation.
     * Other message types only get the disqualification handling.
     */
    fun updateBattleStatus(
        statusMessage: BattleStatusMessage,
        endAnimationScenes: Map<String, SnsAnimationScene>
    ) {
        if (statusMessage.hasDisqualified()) {
            // battleEndTime is in epoch seconds. The remaining time is truncated to whole seconds;
            // for example, an end time 29,800 ms away gives a cooldown of 29 seconds.
            val battleEndTimestamp = TimeUnit.SECONDS.toMillis(statusMessage.meta.battleEndTime)
            val cooldownSeconds = TimeUnit.MILLISECONDS.toSeconds(battleEndTimestamp - System.currentTimeMillis()).toInt()
            // Any disqualification that is not on the left is treated as a right-side
            // disqualification.
            if (statusMessage.isLeftDisqualified()) {
                setLeftDisqualified(true)
                leftResultView.visibility = VISIBLE
                countdownTimer?.cancel()
                startCoolDownTimer(cooldownSeconds)
                BroadcastUtils.releaseVideoView(leftChallengerSV)
                leftChallengerSV = null
            } else {
                setRightDisqualified(true)
                rightResultView.visibility = VISIBLE
                countdownTimer?.cancel()
                startCoolDownTimer(cooldownSeconds)
                BroadcastUtils.releaseVideoView(rightChallengerSV)
                rightChallengerSV = null
            }
        }

        when (statusMessage) {
            is BattleStatusMessage.Winner -> {
                // The winner Lottie is added only when the map has a scene under the "winner" key;
                // it is added before the loop below so it is recolored too.
                endAnimationScenes[MESSAGE_TYPE_WINNER]?.addAnimation(winnerAnimationMedia)

                // Each animation in every scene gets color overlays chosen by the winning side.
                // toList iterates over a copy of each scene's list.
                endAnimationScenes.values.forEach { scene ->
                    scene.animationsList.toList().forEach { animation ->
                        // using the default properties if not set
                        val mediaProperties: MediaProperties = animation.properties ?: object : MediaProperties() {}

                        mediaProperties.colorOverlayMap[AnimationKeyPath("gradient background", "**")] =
                            ContextCompat.getColor(
                                context,
                                when {
                                    statusMessage.isLeftWinner -> BattlesR.color.sns_battle_end_animation_left_background_color
                                    else -> BattlesR.color.sns_battle_end_animation_right_background_color

                                }
                            )
                        mediaProperties.colorOverlayMap[AnimationKeyPath("sender image - border", "**")] =
                            ContextCompat.getColor(
                                context,
                                when {
                                    statusMessage.isLeftWinner -> BattlesR.color.sns_battle_end_animation_left_image_border_color
                                    else -> BattlesR.color.sns_battle_end_animation_right_image_border_color

                                }
                            )

                        mediaProperties.colorOverlayMap[AnimationKeyPath("text - shadow", "**")] =
                            ContextCompat.getColor(
                                context,
                                when {
                                    statusMessage.isLeftWinner -> BattlesR.color.sns_battle_end_animation_left_text_shadow_color
                                    else -> BattlesR.color.sns_battle_end_animation_right_text_shadow_color

                                }
                            )
                        mediaProperties.colorOverlayMap[AnimationKeyPath("image - shadow", "**")] =
                            ContextCompat.getColor(
                                context,
                                when {
                                    statusMessage.isLeftWinner -> BattlesR.color.sns_battle_end_animation_left_text_shadow_color
                                    else -> BattlesR.color.sns_battle_end_animation_right_text_shadow_color

                                }
                            )

                        // Only battle-end properties carry a user name. Names longer than 20
                        // characters are cut to the first 20 and get the ellipsis string appended;
                        // for example, a 25-character name keeps characters 0 to 19.
                        if (mediaProperties is BattleEndAnimationMediaProperties) {
                            var userName = mediaProperties.userName
                            if (userName.length > MAX_AMOUNT_NAME_CHARACTERS) {
                                userName = userName.substring(
                                    IntRange(
                                        0,
                                        MAX_AMOUNT_NAME_CHARACTERS - 1
                                    )
                                ) + context.getString(R.string.sns_ellipsis)
                            }
                            mediaProperties.textMap[ANIMATION_KEY_SENDER_USERNAME] = userName
                        }
                        animation.properties = mediaProperties
                    }
                }

                val isLeftWinning = statusMessage.isLeftWinner
                // A scene sequence that is already running is left alone. Otherwise the winner
                // side is set on the player before start, and the rematch view is shown when
                // playback completes, if allowed and no one was disqualified.
                if (!endAnimationSceneManager.isPlaying) {
                    with(endAnimationSceneManager.player as SnsBattleEndAnimationScenePlayer) {
                        this.isLeftWinner = isLeftWinning
                    }
                    endAnimationSceneManager.start(endAnimationScenes.values.toList()) {
                        if (listener?.canShowRematch() == true && hasDisqualification.not()) {
                            rematchView.visibility = VISIBLE
                        }
                    }
                }

                // The win count goes up even if the scenes were skipped because another sequence
                // was playing.
                val winnerHeader = if (isLeftWinning) leftHeaderView else rightHeaderView
                winnerHeader.totalWins++
                winnerHeader.wins.text = winnerHeader.resources.getString(
                    BattlesR.string.sns_battles_wins,
                    winnerHeader.totalWins
                )
            }
            is BattleStatusMessage.Tie -> {
                // A tie shows the no-winner alert and offers a rematch right away, under the same
                // listener and disqualification checks as a win.
                alertTextView.visibility = VISIBLE
                alertTextView.setText(BattlesR.string.sns_battles_no_winner)
                animateAlertTextView()
                if (listener?.canShowRematch() == true && hasDisqualification.not()) {
                    rematchView.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Prepares a new battle. Leftovers from a finished battle are reset first, then the hashtag
     * and starting time are shown and a countdown is built but not started. Once started, each
     * tick shows the time left; the first tick at or under lastCallTimeSeconds switches to
     * LAST_CALL. When the countdown finishes, a cooldown of secondsUntilMatchmake begins.
     */
    fun setBattleInfo(battleEndInSeconds: Int, secondsUntilMatchmake: Int, lastCallTimeSeconds: Int, battleHashTag: String) {
        with(appSpecifics) {
            // Only a view still in cool down gets reset, so calling this during an active battle
            // keeps its scores.
            if (battleStatus === SnsBattlesStatusView.Status.COOL_DOWN) {
                resetBattle()
            }

            val hashTagText = resources.getString(BattlesR.string.sns_battle_hashtag, battleHashTag)
            tagView.text = hashTagText
            timerView.text = getTimeText(battleEndInSeconds)
            //Set the timer for the remaining seconds in the battle

            countdownTimer?.cancel()
            val battleDurationMillis = TimeUnit.SECONDS.toMillis(battleEndInSeconds.toLong())
            // Ticks come about every second, and the remaining time is truncated to whole seconds.
            // For example, with lastCallTimeSeconds 30, the first tick reporting 30 or less fires
            // the alert once, because the status check prevents a repeat.
            countdownTimer = object : CountDownTimer(battleDurationMillis, 1000) {
                override fun onTick(millisLeft: Long) {
                    val secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisLeft).toInt()
                    timerView.text = getTimeText(secondsUntilFinished)
                    if (secondsUntilFinished <= lastCallTimeSeconds && battleStatus != SnsBattlesStatusView.Status.LAST_CALL) {
                        statusView.status = SnsBattlesStatusView.Status.LAST_CALL
                        alertTextView.visibility = VISIBLE
                        alertTextView.setText(BattlesR.string.sns_battles_last_call_alert)
                        animateAlertTextView()
                        listener?.onBattleStatusChanged(SnsBattlesStatusView.Status.LAST_CALL)
                    }
                }

                override fun onFinish() {
                    // A battle that runs out normally moves straight into cool down, and the
                    // matchmaking wait is used as the cooldown length.
                    startCoolDownTimer(secondsUntilMatchmake)
                }
            }
        }
    }

    /**
     * Returns false when no listener is set.
     */
    override fun flipAutoRematchSetting(): Boolean = listener?.flipBattleAutoRematchSetting() ?: false

    /**
     * Flips the dismissible group between VISIBLE and GONE and reports the new value; INVISIBLE
     * counts as not visible, so it becomes VISIBLE.
     */
    fun toggleViewsVisibility() {
        val visibility = if (viewsToDismissGroup.visibility == VISIBLE) GONE else VISIBLE
        viewsToDismissGroup.visibility = visibility
        listener?.onToggleViewsForBattles(visibility)
    }

    /**
     * Updates the follow and subscribe buttons shown in the cool down state.
     */
    fun updateCooldownButtonState() {
        // Each follow and subscribe button takes its checked state and visibility from the
        // listener. With no listener, all are unchecked and hidden, and a hidden subscribe button
        // also hides its animation.
        val isFollowingLeft = listener?.isFollowingLeftBattler() ?: false
        leftFollowBtn.isChecked = isFollowingLeft
        leftFollowBtn.visibility = if (listener?.shouldShowLeftFollowView() == true) VISIBLE else GONE
        val isLeftSubscribeVisible = listener?.shouldShowLeftSubscribeView() ?: false
        leftSubscribeBtn.visibility = if (isLeftSubscribeVisible) VISIBLE else {
            leftSubscribeBtnAnimation.visibility = GONE
            GONE
        }
        val isFollowingRight = listener?.isFollowingRightBattler() ?: false
        rightFollowBtn.isChecked = isFollowingRight
        rightFollowBtn.visibility = if (listener?.shouldShowRightFollowView() == true) VISIBLE else GONE
        val isRightSubscribeVisible = listener?.shouldShowRightSubscribeView() ?: false
        rightSubscribeBtn.visibility = if (isRightSubscribeVisible) VISIBLE else {
            rightSubscribeBtnAnimation.visibility = GONE
            GONE
        }
    }

    /**
     * Starts the timer countdown for the current battle
     */
    fun startTimer(): Boolean = countdownTimer?.run {
        // Inside run, this is the countdown timer. It is restarted from its full duration, the
        // dismissible views are brought back if hidden, the listener hears ACTIVE and the rematch
        // view is hidden. Returns false when setBattleInfo has not built a timer.
        cancel()
        requireNotNull(countdownTimer).start()
        if (viewsToDismissGroup.visibility != VISIBLE) {
            toggleViewsVisibility()
        }
        listener?.onBattleStatusChanged(SnsBattlesStatusView.Status.ACTIVE)
        rematchView.visibility = GONE
        true
    } ?: false

    /**
     * Aborts when the chosen gift button is not visible or has zero width. Otherwise it shows that
     * side's onboarding background and queues the tooltip anchored above the button. While the
     * tooltip is up, the button's Lottie pulses if isGiftMineAvailable; when the tooltip hides,
     * the background hides and the pulse is reset.
     */
    fun showGiftOnboarding(isLeftButton: Boolean, isGiftMineAvailable: Boolean) {
        val giftButtonView = if (isLeftButton) leftGiftButtonView else rightGiftButtonView
        // The onboarding is only shown for a visible, laid out gift button
        if (giftButtonView.visibility != VISIBLE || giftButtonView.width == 0) {
            return
        }

        val giftOnboardingView = if (isLeftButton) leftGiftOnboardingView else rightGiftOnboardingView
        giftOnboardingView.visibility = VISIBLE
        liveBroadcastTooltipsHelper
            .addTooltipToQueue(
                CoreR.id.sns_tooltip_battle_onboarding,
                context,
                {
                    // Above the gift button, closed by any touch or after 5 s.
                    tooltipHelper.createTooltipBuilder(CoreR.id.sns_tooltip_battle_onboarding)
                        .anchor(giftButtonView, Tooltip.Gravity.TOP)
                        .withOverlay(false)
                        .text(context.getString(CoreR.string.sns_battles_gift_onboarding_message))
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, 5000L)
                },
                TooltipCallbackAdapter(
                    onShown = {
                        val pulse = WeakReference(giftButtonView)
                        if (isGiftMineAvailable
                            && pulse.get() != null
                            && pulse.get()?.isAnimating == false
                        ) {
                            // The pulse only starts if the button is not already animating,
                            // because the direct start below may have begun it first.
                            pulse.get()?.playAnimation()
                        }
                    },
                    onHidden = {
                        giftOnboardingView.visibility = GONE
                        if (isGiftMineAvailable && giftButtonView.isAnimating) {
                            resetAnimation(giftButtonView)
                        }
                    }
                )
            )
        // Starts the pulse right away, without waiting for the queued tooltip to appear.
        if (isGiftMineAvailable && !giftButtonView.isAnimating) {
            giftButtonView.playAnimation()
        }
        listener?.onGiftOnboardingShown()
    }

    /**
     * Hides both onboarding backgrounds, whichever side showed the tooltip.
     */
    fun hideGiftOnboardingTooltip() {
        leftGiftOnboardingView.visibility = GONE
        rightGiftOnboardingView.visibility = GONE
        liveBroadcastTooltipsHelper.hideTooltip(CoreR.id.sns_tooltip_battle_onboarding)
    }

    /**
     * Only this view's own change is handled, and only once property initializers have run:
     * isInitializedCompat is non-null by then. Becoming INVISIBLE or GONE hides the onboarding and
     * rewinds both gift button animations.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this && isInitializedCompat != null && visibility != VISIBLE) {
            hideGiftOnboardingTooltip()
            resetAnimation(leftGiftButtonView)
            resetAnimation(rightGiftButtonView)
        }
    }

    /**
     * A side that is already disqualified keeps its disqualified result, so the ended overlay and
     * state are not applied. Otherwise the side is marked ended, which hides its mute icon, and
     * its video is released.
     */
    fun leftEndedBroadcast() {
        if (!isLeftDisqualified) {
            setLeftEnded(true)
            leftEndBroadcastResultView.visibility = VISIBLE
            BroadcastUtils.releaseVideoView(leftChallengerSV)
            leftChallengerSV = null
        }
    }

    /**
     * Right-side twin of leftEndedBroadcast.
     */
    fun rightEndedBroadcast() {
        if (!isRightDisqualified) {
            setRightEnded(true)
            rightEndBroadcastResultView.visibility = VISIBLE
            BroadcastUtils.releaseVideoView(rightChallengerSV)
            rightChallengerSV = null
        }
    }

    /**
     * Splits the seconds into whole minutes and leftover seconds for the timer format string. For
     * example, 125 seconds passes 2 and 5.
     */
    fun getTimeText(secondsLeft: Int): String {
        val minutesLeft = TimeUnit.SECONDS.toMinutes(secondsLeft.toLong())
        val secondsUntilFinishedForMinute = secondsLeft % 60
        return resources.getString(BattlesR.string.sns_battles_timer_format,
            minutesLeft, secondsUntilFinishedForMinute)
    }

    /**
     * Emits the bottom edge of the vs icon's on-screen location whenever RxViewUtils reports a
     * location.
     */
    fun getVsIconBottomGuideline(): Observable<Int> = RxViewUtils.locationOnScreen(icon).map {
        it.bottom
    }

    /**
     * Only forwards the acceptance; the rematch view stays visible.
     */
    override fun onAcceptRematchSelected() {
        listener?.onAcceptRematch()
    }

    /**
     * Forwards the decline and hides the rematch view.
     */
    override fun onDeclineRematchSelected() {
        listener?.onDeclineRematch()
        rematchView.visibility = GONE
    }

    /**
     * Returns Unit when no listener is set.
     */
    override fun rematchUiVisibility(visible: Boolean) = listener?.onBattleRematchUiVisible(visible) ?: Unit

    /**
     * Cleanup on detach: videos are released, the battle and goals are reset, and the gift and end
     * display managers are destroyed. The listener is cleared before setTopFansListener(false), so
     * both adapters end up with a null callback.
     */
    override fun onDetachedFromWindow() {
        // Release any held video views
        BroadcastUtils.releaseVideoView(rightChallengerSV)
        rightChallengerSV = null

        BroadcastUtils.releaseVideoView(leftChallengerSV)
        leftChallengerSV = null

        resetBattle()
        resetGoalsWidget()

        leftAnimationDisplayManager.destroy()
        rightAnimationDisplayManager.destroy()
        leftEndAnimationDisplayManager.destroy()
        rightEndAnimationDisplayManager.destroy()
        setListener(null)
        setTopFansListener(false)
        if (leftGiftButtonView.isAnimating) {
            resetAnimation(leftGiftButtonView)
        }
        if (rightGiftButtonView.isAnimating) {
            resetAnimation(rightGiftButtonView)
        }
        hideGiftOnboardingTooltip()
        super.onDetachedFromWindow()
    }

    /**
     * Showing the gift buttons hides every follow and subscribe control. Hiding them uses
     * INVISIBLE, which keeps their layout space, and closes the onboarding tooltip, but leaves the
     * follow and subscribe buttons as they are.
     */
    fun setGiftButtonVisibility(visible: Boolean) {
        areGiftButtonsVisible = visible

        val leftButton = leftGiftButtonView
        val rightButton = rightGiftButtonView
        if (isGiftingEnabled && visible) {
            leftButton.visibility = VISIBLE
            rightButton.visibility = VISIBLE
            leftFollowBtn.visibility = GONE
            leftSubscribeBtn.visibility = GONE
            leftSubscribeBtnAnimation.visibility = GONE
            rightFollowBtn.visibility = GONE
            rightSubscribeBtn.visibility = GONE
            rightSubscribeBtnAnimation.visibility = GONE
        } else {
            leftButton.visibility = INVISIBLE
            rightButton.visibility = INVISIBLE
            hideGiftOnboardingTooltip()
        }
    }

    /**
     * Forwards a streak message click from either gift streak view.
     */
    override fun onGiftMessageClicked(senderId: String) {
        listener?.onGiftStreakSelected(senderId)
    }

    fun setChallengesViewsVisibility(visible: Boolean) {
        Views.setVisible(visible, leftChallengesView, rightChallengesView)
    }

    /**
     * A side's badge shows only for counts above 1. Counts above 99 use the max string with 99;
     * for example, 150 shows the max text, and a count of 1 sets the text but stays hidden.
     */
    fun setStreakCounts(leftCount: Int, rightCount: Int) {
        val maxCount = 99
        Views.setVisible(leftCount > 1, leftStreakCountBackground, leftStreakCountBadge, leftStreakCounter)
        leftStreakCounter.text = if (leftCount > maxCount) {
            resources.getString(BattlesR.string.sns_battle_streak_counter_max, maxCount)
        } else {
            leftCount.toString()
        }
        Views.setVisible(rightCount > 1, rightStreakCountBackground, rightStreakCountBadge, rightStreakCounter)
        rightStreakCounter.text = if (rightCount > maxCount) {
            resources.getString(BattlesR.string.sns_battle_streak_counter_max, maxCount)
        } else {
            rightCount.toString()
        }
    }

    /**
     * The challenger's video goes into the left video container and is held as leftChallengerSV,
     * which the end of the battle releases.
     */
    fun setLeftChallengerVideoView(sv: View, params: ViewGroup.LayoutParams) {
        leftChallengerSV = sv
        leftContainerView.addView(sv, params)
    }

    /**
     * Right-side twin of setLeftChallengerVideoView; the view is kept in rightChallengerSV for
     * later release.
     */
    fun setRightChallengerVideoView(sv: View, params: ViewGroup.LayoutParams) {
        rightChallengerSV = sv
        rightContainerView.addView(sv, params)
    }

    /** An attack on the left streamer plays in the left attack container and then splatters it. */
    fun playAttackOnLeftStreamer(animation: AnimationMedia, attack: BattlesAttack) {
        // The callback receives this view and the attack, and handles the animation's outcome.
        leftBattleAttackDisplayManager.playAnimation(animation, BattlesViewPlayAttackOnLeftStreamerCallback(this, attack))
    }

    /**
     * Right-side twin of playAttackOnLeftStreamer, using the right attack container.
     */
    fun playAttackOnRightStreamer(animation: AnimationMedia, attack: BattlesAttack) {
        rightBattleAttackDisplayManager.playAnimation(animation, BattlesViewPlayAttackOnRightStreamerCallback(this, attack))
    }

    /** A heal plays in the streamer's attack container and removes splatters when it ends. */
    fun playBattleHealOnLeftStreamer(animation: AnimationMedia, heal: BattlesHeal) {
        leftBattleAttackDisplayManager.playAnimation(animation, BattlesViewPlayBattleHealOnLeftStreamerCallback(this, heal))
    }

    /**
     * Right-side twin of playBattleHealOnLeftStreamer.
     */
    fun playBattleHealOnRightStreamer(animation: AnimationMedia, heal: BattlesHeal) {
        rightBattleAttackDisplayManager.playAnimation(animation, BattlesViewPlayBattleHealOnRightStreamerCallback(this, heal))
    }

    /**
     * Switches to cool down. The countdown is dropped, the status is set and follow and subscribe
     * buttons are shown as the listener allows. Gift buttons are hidden, the listener hears
     * COOL_DOWN, and a new cooldown timer is started that replaces any earlier one.
     */
    fun startCoolDownTimer(coolDownSeconds: Int) {
        //Stop countdown timer, and change status to cooldown.
        countdownTimer?.cancel()
        countdownTimer = null
        // Read before setGiftButtonVisibility(false) below changes it; it records whether the
        // gifts were already hidden when cool down began.
        val shouldSetGiftVisibilityToFalse = leftGiftButtonView.visibility != VISIBLE

        statusView.status = SnsBattlesStatusView.Status.COOL_DOWN

        val isFollowingLeftBattlerState = listener?.isFollowingLeftBattler() ?: false
        leftFollowBtn.isChecked = isFollowingLeftBattlerState
        leftFollowBtn.visibility = if (listener?.shouldShowLeftFollowView() == true) VISIBLE else GONE
        leftSubscribeBtn.visibility = if (listener?.shouldShowLeftSubscribeView() == true) VISIBLE else GONE
        val isFollowingRightBattlerState = listener?.isFollowingRightBattler() ?: false
        rightFollowBtn.isChecked = isFollowingRightBattlerState
        rightFollowBtn.visibility = if (listener?.shouldShowRightFollowView() == true) VISIBLE else GONE
        rightSubscribeBtn.visibility = if (listener?.shouldShowRightSubscribeView() == true) VISIBLE else GONE
        // The rematch message is reset only when gifts were already hidden, a rematch is allowed
        // and no side is disqualified.
        if (shouldSetGiftVisibilityToFalse && listener?.canShowRematch() == true && hasDisqualification.not()) {
            rematchView.updateMessageForStatus(BattleRematchStatus.RESET)
        }
        setGiftButtonVisibility(false)
        listener?.onBattleStatusChanged(SnsBattlesStatusView.Status.COOL_DOWN)

        //Set the timer for the cooldown, which begins when battle ends
        val cooldownDurationMillis = TimeUnit.SECONDS.toMillis(coolDownSeconds.toLong())

        cooldownTimer?.cancel()
        cooldownTimer = CoolDownTimer(cooldownDurationMillis, this).start()
    }

    /**
     * Holds the view only weakly, so a running timer does not keep a detached view alive. Each
     * roughly one-second tick shows the remaining cooldown, and finishing resets the rematch
     * message.
     */
    private class CoolDownTimer(
        millisUntilFinished: Long,
        parentView: BattlesView
    ) : CountDownTimer(millisUntilFinished, 1000) {
        private val viewWR: WeakReference<BattlesView> = WeakReference(parentView)

        /**
         * Does nothing when the view has already been collected.
         */
        override fun onFinish() {
            viewWR.get()?.apply {
                rematchView.updateMessageForStatus(BattleRematchStatus.RESET)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Truncates to whole seconds, like the battle countdown.
            val secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
            viewWR.get()?.apply {
                timerView.text = getTimeText(secondsUntilFinished)
            }
        }
    }

    companion object {
        /**
         * Key in a battle-end animation's textMap that receives the shortened sender name.
         */
        private const val ANIMATION_KEY_SENDER_USERNAME = "sender_username"

        /**
         * Key in the scene map that gets the winner animation added.
         */
        private const val MESSAGE_TYPE_WINNER = "winner"

        /**
         * Longer names are shortened to this many characters plus the ellipsis string.
         */
        private const val MAX_AMOUNT_NAME_CHARACTERS = 20

        /**
         * Duration in ms of the mute icon fade.
         */
        private const val ANIMATION_DURATION = 500L

        /**
         * The running animator is stored in the icon's view_tag_animator tag, so a new fade can
         * cancel the old one first. Cancelling, or ending normally, clears the tag through
         * onAnimationCancel; the new animator is stored in the tag right before it starts.
         */
        private fun createFadeAnimationForMuteIco(ico: View, visible: Boolean) {
            // Cancel any fade animation still running on the icon
            ico.getTag(R.id.view_tag_animator)?.let {
                if (it is Animator) it.cancel()
            }

            val animation: Animator = Animations.createFadeAnimator(ANIMATION_DURATION, if (visible) VISIBLE else GONE, ico)
            animation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    ico.setTag(R.id.view_tag_animator, null)
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationCancel(animation)
                }
            })
            ico.setTag(R.id.view_tag_animator, animation)
            animation.start()
        }

        /**
         * Stops the Lottie and rewinds it to progress 0, so the first frame shows.
         */
        fun resetAnimation(view: LottieAnimationView) {
            view.cancelAnimation()
            view.progress = 0f
        }
    }
}
