/*
 * Displays a level-up overlay over a Lottie animation. show fills in the milestone title and the
 * reward row, then returns a Single that plays the level's animation through the animations
 * manager when subscribed. Named frame markers drive the UI: at "UI begins" the viewer's views
 * slide up and fade in, at "UI ends" they slide down and fade out, and at "ending" the Single
 * succeeds with the level. If the animation fails or ends, the overlay removes itself from its
 * parent and tryOnError reports an error, which has no effect once the Single has already
 * succeeded.
 */
package io.wondrous.sns.levels.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.model.Marker
import com.meetme.util.android.Views
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelRewardItem
import io.wondrous.sns.levels.LevelChangedRewardsAdapter
import io.wondrous.sns.util.extensions.inflate
import kotlin.math.roundToInt
import sns.anim.AnimationsDisplayManager
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks
import sns.anim.scene.data.LottieAnimationMedia
import sns.core.R

class LevelChangedView @JvmOverloads constructor(
    context: Context,
    private val animationsManager: AnimationsDisplayManager,
    private val imageLoader: SnsImageLoader
) : FrameLayout(context) {

    companion object {
        private const val EVENT_ENDING = "ending"
        private const val EVENT_UI_BEGINS = "UI begins"
        private const val EVENT_UI_ENDS = "UI ends"
    }

    private val titleTextView: TextView
    private val unlockedHeaderTextView: TextView
    private val rewardsRecyclerView: RecyclerView
    private val streamerDividerView: View
    private val streamerNameTextView: TextView
    private val streamerPhotoImageView: ImageView

    /**
     * Only these views are hidden and animated by the marker callbacks; the unlocked header and
     * the reward list keep the visibility that show gives them.
     */
    private val animatingViewsForViewer: List<View>

    init {
        inflate(context, R.layout.sns_level_changed_overlay, this)
        titleTextView = findViewById(R.id.sns_level_changed_title)
        unlockedHeaderTextView = findViewById(R.id.sns_level_changed_unlocked_header)
        rewardsRecyclerView = findViewById(R.id.sns_level_changed_rewards)
        streamerDividerView = findViewById(R.id.sns_level_changed_divider)
        streamerNameTextView = findViewById(R.id.sns_level_changed_streamer_name)
        streamerPhotoImageView = findViewById(R.id.sns_level_changed_streamer_photo)
        animatingViewsForViewer = listOf(titleTextView, streamerDividerView, streamerNameTextView, streamerPhotoImageView)
    }

    /**
     * Fills the title and the unlocked rewards for the viewer, then plays the level's animation;
     * the Single succeeds with the level at the animation's "ending" marker.
     */
    fun show(level: Level, rewardItems: List<LevelRewardItem>): Single<Level> {
        titleTextView.text = level.milestoneText
        val hasRewards = rewardItems.isNotEmpty()
        unlockedHeaderTextView.visibility = if (hasRewards) View.VISIBLE else View.GONE
        rewardsRecyclerView.visibility = if (hasRewards) View.VISIBLE else View.GONE
        rewardsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rewardsRecyclerView.adapter = LevelChangedRewardsAdapter(imageLoader).also { it.submitList(rewardItems) }
        // Single.create is lazy, so nothing plays until subscription, and each new subscription
        // plays the animation again.
        return Single.create { playAnimation(level, it, animatingViewsForViewer) }
    }

    fun playAnimation(level: Level, emitter: SingleEmitter<Level>, animatingViews: List<View>) {
        // A null animation URL throws here, and inside Single.create that exception reaches the
        // subscriber as an error. For the third argument, pointsRequired 1000 gives log1p of about
        // 6.909, so -691 is passed.
        val media = LottieAnimationMedia.fromUrl(level.levelUpAnimationUrl!!, null, -(100 * Math.log1p(level.pointsRequired.toDouble())).roundToInt())
        val callbacks = object : AnimationMediaCallbacks {

            // This runs when the callbacks object is built, before playback starts. The views are
            // made VISIBLE but fully transparent, so they keep real heights for the slide offsets.
            init {
                animatingViews.forEach {
                    it.visibility = View.VISIBLE
                    it.alpha = 0f
                }
            }

            // On failure the emitter gets an error, then the overlay removes itself.
            override fun onAnimationFailed(media: AnimationMedia) {
                emitter.tryOnError(IllegalStateException("Level animation failed"))
                Views.removeFromParent(this@LevelChangedView)
            }

            override fun onAnimationStarted(media: AnimationMedia) {
                // The dimmed backdrop appears only once the animation actually starts, not while
                // it is loading.
                setBackgroundResource(com.meetme.util.android.R.color.black_50a)
            }

            override fun onAnimationEnded(media: AnimationMedia, cancelled: Boolean) {
                emitter.tryOnError(IllegalStateException("Level animation ended before its ending marker"))
                Views.removeFromParent(this@LevelChangedView)
            }

            override fun onFrameMarkerStart(media: AnimationMedia, marker: Marker) {

                val startSlideInAnimation = marker.matchesName(EVENT_UI_BEGINS)

                if (startSlideInAnimation) {
                    animatingViews.forEach { view ->
                        view.translationY = view.height.toFloat()
                        view.animate()
                            .setDuration(view.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                            .alpha(1f)
                            .translationY(0f)
                            .start()
                    }
                } else if (marker.matchesName(EVENT_UI_ENDS)) {
                    animatingViews.forEach { view ->
                        view.alpha = 1f
                        // Resetting alpha and position first makes the exit start from rest, even
                        // if the slide-in has not finished.
                        view.translationY = 0f
                        view.animate()
                            .withEndAction { view.visibility = View.INVISIBLE }
                            .setDuration(view.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                            .alpha(0f)
                            .translationY(view.height.toFloat())
                            .start()
                    }
                } else if (marker.matchesName(EVENT_ENDING)) {
                    // The Single succeeds at the "ending" marker, before the overlay is removed in
                    // onAnimationEnded. If that marker never fires, onAnimationEnded signals an
                    // error instead.
                    emitter.onSuccess(level)
                }
            }
        }
        animationsManager.playAnimation(media, callbacks)
    }
}
