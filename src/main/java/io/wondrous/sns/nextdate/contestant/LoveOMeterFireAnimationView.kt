/*
 * Shows a Lottie meter whose animations come from a list of URLs in the next-date config.
 * preCacheAnimationsIfNeed fetches that list, stores it and loads every URL once, so it and
 * configRepository must be set up before setProgress has anything to show. setProgress turns a 0–1
 * progress into a list index. It then either steps through the animations in between with
 * playAnimation or jumps straight to looping the target with playAnimationInfinitely.
 * currentAnimationIndex records what is on screen, and loadGeneration lets a newer load make older
 * pending results be ignored.
 */
package io.wondrous.sns.nextdate.contestant

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.FloatRange
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory.fromUrl
import com.airbnb.lottie.LottieDrawable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import sns.mixins.RxDisposables

class LoveOMeterFireAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), RxDisposables by RxDisposables.Mixin() {

    /**
     * Set once the first fetch starts, so later calls never fetch again, even if that fetch
     * failed.
     */
    private var isAnimationsPreCached: Boolean =  false
    lateinit var configRepository: ConfigRepository

    private var animationJsonList: List<String> = emptyList()

    private var currentProgress: Float = 0f
    /**
     * Index into animationJsonList of the animation being shown or stepped to; -1 means the view
     * is empty.
     */
    var currentAnimationIndex: Int = -1

    /**
     * Bumped whenever pending step loads must be abandoned; a step load applies its result only if
     * the value is still the one it captured.
     */
    private var loadGeneration: Int = 0


    override fun onDetachedFromWindow() {
        // clear() disposes a fetch still in flight but keeps the container usable if the view is
        // attached again.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float, shouldPlayAnimation: Boolean) {
        currentProgress = progress
        // The progress is stored, but nothing plays until the list has been fetched.
        if (animationJsonList.isEmpty()) {
            return
        }
        // Progress is mapped onto every second animation of the list; -1 means no animation
        val animationIndex = if (animationJsonList.isEmpty()) {
            -1
        } else {
            // With 6 URLs this is 3 * progress: progress 0.2 gives 0 (index -1), 0.5 gives 1
            // (index 0) and 1.0 gives 3 (index 4).
            val animationIntProgress = (animationJsonList.size - animationJsonList.size / 2)
                .times(progress)
                .toInt()

            if (animationIntProgress == 0) {
                -1
            } else {
                (animationIntProgress - 1) + (animationIntProgress - 1)
            }
        }
        // Leaves a running animation alone when the progress still maps to the same index.
        if (currentAnimationIndex == animationIndex) {
            return
        }
        // Stepping and clearing go through playAnimation; otherwise the target loops at once with
        // no transitions.
        if (shouldPlayAnimation || animationIndex == -1) {
            playAnimation(animationIndex)
        } else {
            currentAnimationIndex = animationIndex
            playAnimationInfinitely(animationJsonList[animationIndex])
        }
    }

    fun preCacheAnimationsIfNeed() {
        if (isAnimationsPreCached) {
            return
        }
        isAnimationsPreCached = true
        // configRepository is lateinit, so it must be assigned before this call.
        disposables += configRepository.getNextDateConfig()
                .map { it.loveOmeterAnimations }
                .flatMapCompletable { animations ->
                    animationJsonList = animations
                    // Completes only after every URL has loaded, and fails on the first load that
                    // fails.
                    Completable.merge(
                            animations.map { animationUrl ->
                                Completable.create { emitter ->
                                    fromUrl(context, animationUrl)
                                        .addListener(CompletableEmitterListener(emitter))
                                        .addFailureListener { throwable ->
                                            if (!emitter.isDisposed) {
                                                // Skips the error if the subscriber has already been
                                                // disposed, so it is not reported to RxJava's global
                                                // handler.
                                                emitter.onError(throwable)
                                            }
                                        }
                                }
                            }
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(javaClass.simpleName, "Slot machine progress jsons were cached")
                }, { throwable ->
                    Log.e(javaClass.simpleName, "Slot machine progress jsons were not cached", throwable)
                })
    }

    /**
     * Moves one index per call toward progressOutcome. Going from -1 to 4, it plays indices 0, 1,
     * 2, 3 and 4 once each, with each end calling back here. The final call finds the target
     * reached and loops index 4. A lower target jumps straight to it.
     */
    fun playAnimation(progressOutcome: Int) {
        val prevOutcome = currentAnimationIndex
        val loveOMeterView = this

        when {
            progressOutcome > prevOutcome -> {
                // Increments before indexing, so progressOutcome must be a valid list index.
                currentAnimationIndex++
                val animationJson = animationJsonList[currentAnimationIndex]

                val playFinalFrame = {
                    loveOMeterView.playAnimation(progressOutcome)
                }

                if (loveOMeterView.isAnimating) {
                    loveOMeterView.cancelAnimation()
                }
                loveOMeterView.setImageDrawable(null)
                // A later step, clear or loop bumps loadGeneration, so this load's result is then
                // dropped.
                val generation = ++loadGeneration
                fromUrl(context, animationJson)
                    .addListener { lottieComposition ->
                        if (generation != loadGeneration) return@addListener
                        // A single run is needed so that onAnimationEnd fires and the chain
                        // continues.
                        setRepeatCount(0)
                        setComposition(lottieComposition)
                        addAnimatorListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Removes this listener before the next step, so one end never
                                // triggers two steps.
                                loveOMeterView.removeAllAnimatorListeners()
                                playFinalFrame()
                            }
                        })
                        playAnimation()
                    }
                    .addFailureListener {
                        // A failed load skips ahead, so one missing animation does not stall the
                        // chain.
                        if (generation == loadGeneration) playFinalFrame()
                    }
            }
            else -> {
                currentAnimationIndex = progressOutcome
                if (progressOutcome != -1) {
                    playAnimationInfinitely(animationJsonList[progressOutcome])
                } else {
                    if (loveOMeterView.isAnimating) {
                        loveOMeterView.cancelAnimation()
                    }
                    loveOMeterView.removeAllAnimatorListeners()
                    // Abandons any step load still pending, so it cannot show an animation after
                    // the view was cleared.
                    loadGeneration++
                    currentAnimationIndex = -1
                    loveOMeterView.setImageDrawable(null)
                }
            }
        }
    }

    fun playAnimationInfinitely(animationJson: String) {
        val loveOMeterView = this

        if (loveOMeterView.isAnimating) {
            loveOMeterView.cancelAnimation()
        }
        // Dropping the step listener stops any step chain from continuing past this loop.
        loveOMeterView.removeAllAnimatorListeners()
        loadGeneration++
        loveOMeterView.setImageDrawable(null)
        fromUrl(context, animationJson)
            .addListener { lottieComposition ->
                with(loveOMeterView) {
                    setComposition(lottieComposition)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
    }

    companion object
}
