/*
 * Shows the live broadcast header and keeps it in step with the broadcast view models. The layout
 * is inflated at construction. Binding to BroadcastViewModel and BroadcastLevelsViewModel happens
 * once the view is attached, using the view tree's lifecycle and ViewModel store owners. Observers
 * send viewer, like, diamond and follower counts through the set* methods, and broadcast metrics
 * fetched for the current broadcast override the counts carried in video data. A broadcaster's
 * diamond gains play an increment animation, and the new total can be posted later on a
 * main-thread Handler that is cleared on detach.
 */
package io.wondrous.sns.broadcast.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.android.Contexts
import com.meetme.util.android.Views
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.doOnNextState
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.androidx.lifecycle.toNonNull
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.now
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.BroadcastLevelsViewModel
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAnimator
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetrics
import io.wondrous.sns.levels.view.LevelBadgeView
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.spotlights.SpotlightScoreIncreasedView
import io.wondrous.sns.ui.DiamondAnimationHelper
import io.wondrous.sns.util.extensions.inflate
import sns.animation.animators.SlideInLeftAnimator
import sns.core.R
import sns.vip.utils.SnsBadgeTierUtils

/**
 * Header shown on a live broadcast: broadcaster details, badges, top fans and the viewer, like,
 * diamond and follower counts. The data is observed from the broadcast view models once the view
 * is attached.
 */
class SnsLiveBroadcastHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Every id below refers to a view in sns_broadcast_header_widget, which init inflates before
     * any of these properties is read.
     */
    val optionsMenu: SnsLiveBroadcastActionMenuView by viewId(R.id.optionsMenu)
    val headerRight: View by viewId(R.id.header_right)
    val broadcasterInfoContainer: View by viewId(R.id.broadcastInfoContainer)
    val infoBadgesContainer: View by viewId(R.id.snsInfoBadgeContainer)
    val title: TextView by viewId(R.id.title)
    val favoritesCount: TextView by viewId(R.id.favoriteCount)
    val headerFollowView: ToggleButton by viewId(R.id.followStar)

    val headerSubscribeView: View by viewId(R.id.snsBroadcastHeaderSubscribe)
    private val headerSubscribeAnimationView: LottieAnimationView by viewId(R.id.snsBroadcastHeaderSubscribeAnimation)
    private val headerSubscribeAnimationSpaceView: View by viewId(R.id.snsBroadcastHeaderSubscribeAnimationSpace)

    val topFansView: BroadcastTopFansView by viewId(R.id.topFansView)

    val broadcastBadgesContainer: View by viewId(R.id.badgesContainer)
    val diamondCount: TextView by viewId(R.id.diamondCount)
    /**
     * Used only by setDiamonds to post delayed diamond total updates. onDetachedFromWindow drops
     * its pending posts.
     */
    private val diamondCountHandler = Handler(Looper.getMainLooper())
    val viewsCount: TextView by viewId(R.id.viewsCount)
    val likeCountView: TextView by viewId(R.id.viewerLikesCount)
    val viewsAndLikesView: View by viewId(R.id.viewerViewsAndLikesLayout)
    val diamondsContainer: View by viewId(R.id.diamondViewersAndLikesContainer)
    val levelBadgeImageButton: LevelBadgeView by viewId(R.id.levelBadgeBtn)
    val rsvpBadgeImageView: ImageView by viewId(R.id.snsRsvpBadge)
    val topStreamerBadge: View by viewId(sns.vip.res.R.id.topStreamerBadge)
    val topGifterBadge: ImageView by viewId(sns.vip.res.R.id.topGifterBadge)
    val diamondCountIncrement: TextView by viewId(R.id.diamondCountIncrement)
    val spotlightRank: TextView by viewId(R.id.spotlightRank)
    val spotlightScoreIncreasedView: SpotlightScoreIncreasedView by viewId(R.id.snsSpotlightScoreIncreased)
    val nextDateBroadcasterInfoSpace: View by viewId(R.id.sns_next_date_broadcast_info_space)
    val nextDateBroadcasterInfoDecoration: ImageView by viewId(R.id.sns_next_date_broadcast_info_decoration)
    val goalsContainer: FrameLayout by viewId(R.id.goalsContainer)
    val challengesView: View by viewId(R.id.challengesView)

    /**
     * Set on each currentBroadcast emission and null while there is no broadcast. When non-null,
     * its viewersCount and totalLikesCount win over the counts carried in fetchedBroadcast and
     * videoData, field by field through the elvis operators.
     */
    private var metrics: BroadcastMetrics? = null

    /**
     * Built on the first animated diamond increase. It reads lifecycleOwner, so it must not be
     * touched before the view is in a tree with a lifecycle owner. It registers a cancel of the
     * helper for when that lifecycle next reaches DESTROYED.
     */
    private val diamondAnimationHelper: DiamondAnimationHelper by lazy {
        val helper = DiamondAnimationHelper(diamondCountIncrement)
        lifecycleOwner.lifecycle.doOnNextState(Lifecycle.State.DESTROYED) {
            helper.cancel()
        }
        helper
    }

    /**
     * Read once from the hosting activity's intent extra "is_broadcaster". It is false when no
     * activity can be unwrapped from the context or the extra is absent. It picks the favorites
     * flag, whether diamond increases animate and the diamond update delay.
     */
    private val isBroadcaster: Boolean by lazy {
        Contexts.unwrapActivityFrom(context)?.intent?.getBooleanExtra("is_broadcaster", false)
            ?: false
    }

    /**
     * Resolved once, on first use, from the service locator found through the context.
     */
    private val features: SnsFeatures by lazy {
        AndroidServiceLocator.requireSnsLocator(context).requireService(SnsFeatures::class.java)
    }

    @get:VisibleForTesting
    internal val imageLoader: SnsImageLoader by lazy {
        AndroidServiceLocator.requireSnsLocator(context).requireService(SnsImageLoader::class.java)
    }

    /**
     * Looks the owner up on every access. The !! throws if the view is not yet in a tree that has
     * a lifecycle owner, so only use it once attached.
     */
    @VisibleForTesting
    internal val lifecycleOwner: LifecycleOwner
        get() = findViewTreeLifecycleOwner()!!

    /**
     * Each access creates a new provider over the view tree's store, so repeated gets of one view
     * model class return the same stored instance. The !! has the same attach precondition as
     * lifecycleOwner.
     */
    @VisibleForTesting
    internal val viewModelProvider: ViewModelProvider
        get() = ViewModelProvider(findViewTreeViewModelStoreOwner()!!)

    /**
     * Binding is skipped in edit mode (layout preview). If the view is not attached yet, a
     * one-shot listener binds on first attach and removes itself, so detaching and reattaching
     * never registers the observers twice.
     */
    init {
        inflate(R.layout.sns_broadcast_header_widget, true)

        if (!isInEditMode) {
            if (isAttachedToWindow) {
                onBindViewModels(viewModelProvider, lifecycleOwner)
            } else {
                addOnAttachStateChangeListener(
                    object : OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            removeOnAttachStateChangeListener(this)
                            onBindViewModels(viewModelProvider, lifecycleOwner)
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    }
                )
            }
        }
    }

    /**
     * Registers every click listener and observer, all tied to lifecycleOwner. The view models are
     * lazy, so levelsViewModel is fetched only when the LEVELS feature is active.
     */
    private fun onBindViewModels(viewModelProvider: ViewModelProvider, lifecycleOwner: LifecycleOwner) {

        val viewModel by lazy { viewModelProvider.get(BroadcastViewModel::class.java) }
        val levelsViewModel by lazy { viewModelProvider.get(BroadcastLevelsViewModel::class.java) }

        headerSubscribeView.setOnClickListener {
            viewModel.subscribeSelectedSubject.onNext(android.util.Pair("", "in_stream"))
        }

        rsvpBadgeImageView.setOnClickListener {
            viewModel.rsvpClicked.emit()
        }

        // Each time the subscribe Lottie animation finishes, the current time is pushed into the
        // use case's lastShownUpdatesSubject.
        headerSubscribeAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewModel.inStreamSubscribeButtonAnimationUseCase.lastShownUpdatesSubject.onNext(now())
            }
        })

        // setDetails runs even for an empty option, which clears the title and leaves the badges
        // untouched. A non-empty option fetches metrics by the broadcast's objectId.
        viewModel.currentBroadcast.observe(lifecycleOwner) { option ->
            val video = option.orNull()
            setDetails(video?.userDetails)

            if (option.isEmpty) {
                metrics = null

                // Forget the previously shown counts so the next broadcast starts fresh
                listOf(diamondCount, favoritesCount, likeCountView, viewsCount).forEach {
                    // For diamondCount, a null tag also means setDiamonds plays no increment
                    // animation for the first value of the next broadcast.
                    it.tag = null
                }
            } else {
                metrics = viewModel.metadataRepository.getBroadcastMetrics(option.get().objectId)
            }
        }

        // Likes fall back from metrics to the video's likes and then to -1 when both are null.
        // Diamonds use delay 0, so the total updates at once.
        viewModel.fetchedBroadcast.observe(lifecycleOwner) {
            it?.let { video ->
                setViewers(metrics?.viewersCount ?: video.totalViewers)
                val likes = metrics?.totalLikesCount ?: video.likes?.totalLikes ?: -1
                setLikes(likes)
                setDiamonds(video.broadcasterLifetimeDiamonds, 0)
                setFavorites(video.broadcasterLifetimeFollowers)
                setDetails(video.userDetails)
            }
        }

        // Disabling hides the top streamer badge at once. Enabling only sets isEnabled, and the
        // badge shows at the next setDetails call whose user is a top streamer.
        viewModel.topStreamerConfig
            .map { config -> config.isEnabled }
            .observe(lifecycleOwner) { enabled ->
                with(topStreamerBadge) {
                    isEnabled = enabled
                    if (!enabled) {
                        visibility = GONE
                    }
                }
            }

        // Same updates as fetchedBroadcast, but here video.likes is read without a null fallback.
        // Both sources may emit, and the last one to arrive sets the counts.
        viewModel.videoData.toNonNull().observe(lifecycleOwner) {
            it?.let { video ->
                setViewers(metrics?.viewersCount ?: video.totalViewers)
                setLikes(metrics?.totalLikesCount ?: video.likes.totalLikes)
                setDiamonds(video.broadcasterLifetimeDiamonds, 0)
                setFavorites(video.broadcasterLifetimeFollowers)
                setDetails(video.userDetails)
            }
        }

        // Emissions without lifetime diamonds are skipped. Example for a broadcaster with the
        // count enabled: tag 100, new value 130. The increment of 30 animates, and the total is
        // set 1500 ms later. For viewers, or when diamondCount is disabled, the delay is 0.
        viewModel.broadcasterDiamondData.toNonNull().observe(lifecycleOwner) {
            val diamonds = it?.lifetimeBroadcasterDiamonds ?: return@observe
            val duration = if (diamondCount.isEnabled && isBroadcaster) {
                1_500L
            } else {
                0L
            }
            setDiamonds(diamonds, duration)
        }

        viewModel.broadcastLikesLiveData.toNonNull().observe(lifecycleOwner) {
            it?.let {
                setLikes(it.totalLikes)
            }
        }

        viewModel.favoriteData.toNonNull().observe(lifecycleOwner) {
            it?.let {
                setFavorites(it.lifetimeFollowers)
            }
        }

        // When the selected flag is false, the favorites count is hidden. A true flag only sets
        // isEnabled and does not make the view visible again.
        viewModel.liveConfig
            .map { it.isFavoritesCountOnStreamEnabledForBroadcaster to it.isFavoritesCountOnStreamEnabledForViewer }
            .observe(lifecycleOwner) { enabled ->
                val (followersEnabled, fansEnabled) = enabled
                // Broadcasters use the broadcaster favorites-count flag and viewers the viewer one.
                // The !! throws if the chosen flag is null.
                val shouldEnableFollowers: Boolean = (if (isBroadcaster) followersEnabled else fansEnabled)!!

                if (!shouldEnableFollowers) {
                    favoritesCount.visibility = View.GONE
                }

                with(favoritesCount) { isEnabled = shouldEnableFollowers }
            }

        // The list is set first, then the view shows only if the adapter ended up with at least
        // one item.
        viewModel.topFansLiveData.observe(lifecycleOwner) {
            it?.let {
                topFansView.setItems(it)
                topFansView.visibility =
                    if (topFansView.adapter.itemCount > 0) View.VISIBLE else View.GONE
            }
        }

        // Example: shown [A,B], incoming [A,B,C]. The size check replaces the list, and
        // containsAll then picks TopFansAnimator. Shown [A,B,C], incoming [A,D]: the list is not
        // replaced, D is missing, so SlideInLeftAnimator is chosen.
        viewModel.topThreeFans.toNonNull().observe(lifecycleOwner) {
            it?.run {
                val topFansList = topFans
                val recyclerView = topFansView.recyclerView
                // A custom animator is used only when all incoming top fans are already shown
                if (topFansView.topFans.size < topFansList.size) {
                    topFansView.topFans = topFansList
                    topFansView.adapter.setItems(topFansList)
                }
                recyclerView.itemAnimator = if (topFansView.topFans.containsAll(topFansList)) {
                    TopFansAnimator()
                } else {
                    SlideInLeftAnimator()
                }
                topFansView.adapter.updateItems(topFansList)
                topFansView.visibility = VISIBLE
                recyclerView.itemAnimator = TopFansAnimator()
            }
        }

        viewModel.spotlightRank.observe(lifecycleOwner) {
            setSpotlightRank(it)
        }

        // Every emitted URL is loaded into the RSVP badge through the shared image loader.
        viewModel.rsvpBadgeImageUrl.observe(lifecycleOwner) {
            imageLoader.loadImage(it, rsvpBadgeImageView)
        }

        // Visibility is always updated. It is forwarded to the levels view model only when the
        // LEVELS feature is active.
        viewModel.isRsvpBadgeVisible.observe(lifecycleOwner) {
            rsvpBadgeImageView.visibility = if (it) View.VISIBLE else View.GONE
            if (features.isActive(SnsFeature.LEVELS)) {
                levelsViewModel.rsvpBadgeVisible.onNext(it)
            }
        }

        // Every emission replays the Lottie animation, and its end fires the listener added above.
        viewModel.showInStreamSubscribeButtonAnimation.observe(lifecycleOwner) {
            headerSubscribeAnimationView.playAnimation()
        }

        // The feature check runs once at bind time, so the level badge observers are only
        // registered if LEVELS was already active then.
        if (features.isActive(SnsFeature.LEVELS)) {

            levelsViewModel.isStreamerLevelBadgeVisible.observe(lifecycleOwner) {
                it?.let { visible ->
                    levelBadgeImageButton.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            levelsViewModel.currentStreamerLevelBadgeUrl.observe(lifecycleOwner) {
                it?.let {
                    levelBadgeImageButton.loadBadgeImage(imageLoader, it)
                }
            }
        }

        // Same one-time check at bind time: without CHALLENGES, challengesView gets neither a
        // click listener nor visibility updates.
        if (features.isActive(SnsFeature.CHALLENGES)) {
            challengesView.setOnClickListener {
                viewModel.challengeLiveViewClicked.emit()
            }
            viewModel.challengesLivePlacementVisible.observe(lifecycleOwner) { isVisible ->
                challengesView.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Pending delayed diamond totals are dropped here. Observers are not removed here; they follow
     * lifecycleOwner.
     */
    override fun onDetachedFromWindow() {
        diamondCountHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * A null user clears the title but leaves both badges as they were. The top streamer badge
     * needs both the config flag (isEnabled) and isTopStreamer.
     */
    @VisibleForTesting
    internal fun setDetails(userDetails: SnsUserDetails?) {
        title.text = userDetails?.fullName

        userDetails?.let { details ->
            topStreamerBadge.visibility =
                if (topStreamerBadge.isEnabled && details.isTopStreamer) View.VISIBLE else View.GONE
            topGifterBadge.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(details.badgeTier))
            topGifterBadge.visibility = if (!details.isTopGifter) View.GONE else View.VISIBLE
        }
    }

    /**
     * The increment animates only when all of these hold: diamondCount is enabled, its tag holds a
     * previous Long, the count grew, the viewer is the broadcaster and diamondCountIncrement is
     * enabled. The delay only defers the total update.
     */
    fun setDiamonds(count: Long, delay: Long) {
        if (diamondCount.isEnabled) {
            val oldDiamonds = diamondCount.tag as? Long
            if (oldDiamonds != null && count > oldDiamonds) {
                val diff = count - oldDiamonds
                if (diff > 0 && isBroadcaster) {
                    if (diamondCount.isEnabled && diamondCountIncrement.isEnabled) {
                        val helper = diamondAnimationHelper
                        val text = "+" + helper.mFormat.format(diff) + " "
                        val animatorSet = helper.mAnimatorSet
                        // The AnimatorSet is built once and reused. A later increase cancels the
                        // running set and restarts it with the new text.
                        if (animatorSet == null) {
                            // Pop the increment in, then move it up while shrinking and fading it out
                            helper.mAnimatorSet = AnimatorSet()
                            // Timeline: fade-in (500 ms) and scale-up (1000 ms) start together.
                            // After 1000 ms, the move, shrink (1000 ms) and fade-out (500 ms) run,
                            // so one cycle lasts 2000 ms.
                            val scaleUpY = ObjectAnimator.ofFloat(helper.mDiamondIncrement, "scaleY", 0f, 1f)
                                .setDuration(1000L)
                            val scaleUpX = ObjectAnimator.ofFloat(helper.mDiamondIncrement, "scaleX", 0f, 1f)
                                .setDuration(1000L)
                            val fadeIn = ObjectAnimator.ofFloat(helper.mDiamondIncrement, "alpha", 0f, 1f)
                                .setDuration(500L)
                            val moveUp = ObjectAnimator.ofFloat(helper.mDiamondIncrement, "translationY", 0f, -1f)
                                .setDuration(1000L)
                            val scaleDownY = ObjectAnimator.ofFloat(helper.mDiamondIncrement, "scaleY", 1f, 0.2f)
                                .setDuration(1000L)
                            val scaleDownX = ObjectAnimator.ofFloat(helper.mDiamondIncrement, "scaleX", 1f, 0.2f)
                                .setDuration(1000L)
                            val fadeOut = ObjectAnimator.ofFloat(helper.mDiamondIncrement, "alpha", 1f, 0f)
                                .setDuration(500L)
                            helper.mAnimatorSet!!.play(fadeIn).with(scaleUpX).with(scaleUpY)
                            helper.mAnimatorSet!!.play(moveUp).after(1000L).with(scaleDownX).with(scaleDownY)
                                .with(fadeOut)
                        } else {
                            animatorSet.cancel()
                        }
                        helper.mDiamondIncrement.visibility = View.VISIBLE
                        helper.mDiamondIncrement.text = text
                        helper.mAnimatorSet?.start()
                    }
                }
            }
        }
        // A zero delay updates the total at once, as every caller does except an animated
        // broadcaster diamond update.
        if (delay == 0L) {
            diamondCount.increaseTotal(count, Long.MAX_VALUE, 3)
        } else {
            // With a non-zero delay this call does not touch the total. It posts the total update,
            // so the total is updated only after the increment animation has had time to
            // play. Pending posts are cleared in onDetachedFromWindow.
            diamondCountHandler.postDelayed({ diamondCount.increaseTotal(count, Long.MAX_VALUE, 3) }, delay)
        }
    }

    /**
     * Widens the Int count to Long for increaseTotal.
     */
    fun setFavorites(count: Int) = favoritesCount.increaseTotal(count.toLong(), 1_000_000, 1)

    /**
     * Shows or hides the subscribe button together with its animation view and that view's spacer.
     */
    fun setHeaderSubscribeViewVisibility(visible: Boolean) = Views.setVisible(
        visible,
        headerSubscribeView,
        headerSubscribeAnimationSpaceView,
        headerSubscribeAnimationView
    )

    /**
     * Widens the Int count to Long for increaseTotal.
     */
    fun setLikes(count: Int) = likeCountView.increaseTotal(count.toLong(), 1000, 1)

    /**
     * Ranks of 1000 or more show the overflow string with no number. Any smaller rank, including
     * zero or negative, fills the format string, so 42 passes "42".
     */
    fun setSpotlightRank(rank: Int) {
        val positionString = if (rank >= 1000) {
            resources.getString(R.string.sns_streamer_spotlight_overflowed_position)
        } else {
            resources.getString(R.string.sns_streamer_spotlight_overflowed_position_format, rank.toString())
        }
        spotlightRank.text = positionString
    }

    /**
     * Widens the Int count to Long for increaseTotal.
     */
    fun setViewers(count: Int) = viewsCount.increaseTotal(count.toLong(), 10000, 1)
}
