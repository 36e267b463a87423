/*
 * Queues Lottie animations and plays them one at a time on a single SnsAnimationView, which is
 * built from the base Context at construction. playAnimation prefetches sounds, preloads the
 * composition into Lottie's cache and enqueues a request. playNextAnimation takes the head of the
 * queue, lets the subclass attach the view through onAttachView, and gives the request's callbacks
 * to the shared wrapper. The mIsPlaying, mIsPaused and mIsDestroyed flags gate every entry point,
 * and destroy frees the view and the sound pool before calling onDestroy.
 */
package io.wondrous.sns.ui.views.lottie

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.MainThread

import com.airbnb.lottie.LottieCompositionFactory
import com.android.billingclient.api.zzcn

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.Injector
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.util.SnsSoundManager

import java.util.PriorityQueue

import javax.inject.Inject

abstract class AnimationsDisplayManager(base: Context) {

    @Inject
    lateinit var mImageLoader: SnsImageLoader

    @Inject
    lateinit var mLogger: SnsLogger

    var mLottieView: SnsAnimationView? = null
    /**
     * The initial capacity is 5, but it is not a limit; requests leave in the order set by
     * AnimationPlayRequest's own comparison.
     */
    val mQueue: PriorityQueue<AnimationPlayRequest> = PriorityQueue(5)
    var mIsDestroyed = false
    var mIsPlaying = false
    var mIsPaused = false
    var mIsClearing = false
    var mIsSoundEnabled = true
    var mQueueEmptyListener: OnAnimationsQueueEmptyListener? = null
    var mAnimationClearRect = Rect()

    @JvmField
    @Inject
    var mSoundManager: SnsSoundManager? = null
    val mAnimationViewCallback = AnimationViewCallbackWrapper()

    /**
     * Property initializers run before this block, so the callback wrapper and the clear rect
     * already exist here; injection must come first because the view needs mImageLoader.
     */
    init {
        Injector.get(base).inject(this)
        checkNotDestroyed()
        zzcn.checkUiThread()
        check(mLottieView == null) { "Base Context has already been attached: ${mLottieView?.context}" }

        mLottieView = SnsAnimationView(base).apply {
            id = View.generateViewId()
            setCallback(mAnimationViewCallback)
            visibility = View.GONE
            setImageLoader(mImageLoader)
            setClearClippingRect(mAnimationClearRect)
        }
        onAttachContext(base)
    }

    fun playAnimation(media: AnimationMedia, callbacks: AnimationMediaCallbacks? = null) {
        checkNotDestroyed()
        if (media is SequenceAnimationMedia) {
            // Sounds are prefetched for every step of a sequence, not only the first step that
            // soundUri reports.
            media.resources.forEach { it.soundUri?.let(mSoundManager!!::prefetchSound) }
        } else {
            media.soundUri?.let(mSoundManager!!::prefetchSound)
        }

        // Preload the composition so it is cached by the time it gets played
        val view = mLottieView!!
        when (media) {
            is UrlAnimationMedia -> LottieCompositionFactory.fromUrl(view.context, media.url)
            is AssetAnimationMedia -> LottieCompositionFactory.fromAsset(view.context, media.assetPath)
            is SequenceAnimationMedia -> media.resources.forEach {
                LottieCompositionFactory.fromUrl(view.context, it.animationUrl)
            }
            is JsonAnimationMedia -> {
                // The key comes from the data class hash, so equal media share one cache entry; a
                // hash of 255 gives "ff".
                val cacheKey = media.hashCode().toString(16)
                LottieCompositionFactory.fromJsonString(media.json, cacheKey)
            }
        }

        mQueue.add(AnimationPlayRequest(media, callbacks))
        // A new request starts at once only when nothing is playing and the manager isn't paused;
        // otherwise it waits in the queue.
        if (!mIsPlaying && !mIsPaused) {
            playNextAnimation()
        }
    }

    @MainThread
    fun playNextAnimation() {
        checkInitialized()
        if (mIsPlaying) return
        val view = mLottieView!!
        // Clearing the drawable and rewinding to frame 0 keeps the previous animation's last frame
        // from showing before the next one starts.
        view.setImageDrawable(null)
        view.frame = 0
        if (mQueue.isNotEmpty()) {
            try {
                view.visibility = View.VISIBLE
                // The subclass attaches the view only when it is not in a window, such as on first
                // use or after clearQueue has detached it.
                if (!view.isAttachedToWindow) {
                    onAttachView(view)
                }
            } catch (ex: Exception) {
                mLogger.trackException(ex)
                return
            }
            mIsPlaying = true
            val request = mQueue.remove()
            val callbacks = request.callbacks
            // One wrapper serves all requests, so each play swaps in that request's callbacks,
            // which may be null.
            mAnimationViewCallback.callback = callbacks
            view.playGiftAnimation(request.media)
        } else {
            mQueueEmptyListener?.onAnimationsQueueEmpty()
        }
    }

    /**
     * Remove all queued animation requests.
     * Stops any animation currently being played, if possible.
     */
    fun clearQueue() {
        checkNotDestroyed()
        mQueue.clear()
        mLottieView?.also { view ->
            mIsClearing = true
            view.cancelAnimation()
            mIsClearing = false
            try {
                onDetachView(view)
            } catch (ex: Exception) {
                mLogger.trackException(ex)
            }
            mSoundManager?.run {
                // A stream id of 0 is skipped; any other current stream is muted by setting both
                // channel volumes to 0.
                if (currentStreamId != 0) {
                    soundPool.setVolume(currentStreamId, 0f, 0f)
                }
            }
        }
    }

    @MainThread
    abstract fun onAttachView(view: SnsAnimationView)

    @MainThread
    abstract fun onDetachView(view: SnsAnimationView)

    @CallSuper
    open fun onAttachContext(context: Context) {}

    /**
     * The interrupted request was already removed from the queue, so it is not replayed on resume;
     * only requests still queued play again.
     */
    fun onPause() {
        if (mIsPlaying) {
            mLottieView!!.cancelAnimation()
        }
        if (!mIsDestroyed) {
            mLottieView?.visibility = View.GONE
        }
        mIsPaused = true
        mIsPlaying = false
    }

    fun onResume() {
        mIsPaused = false
        checkInitialized()
        if (!mIsDestroyed) {
            mLottieView?.visibility = View.VISIBLE
        }
        // With an empty queue nothing happens, so the queue-empty listener is not notified on
        // resume.
        if (mQueue.isNotEmpty()) {
            playNextAnimation()
        }
    }

    @CallSuper
    open fun updateAnimationViewRect(rect: Rect) {}

    // call if wrapped in any public interface method to validate a valid, initialized state.
    @CallSuper open fun checkInitialized() {
        checkNotDestroyed()
        check(mLottieView != null) { "Calling method before AnimationView has been created" }
    }

    @CallSuper fun checkNotDestroyed() = check(!mIsDestroyed) { "Calling method after object has been destroyed" }

    /**
     * Stops and detaches the view, releases the sound pool and drops references, then calls
     * onDestroy while mIsDestroyed is still false; the view is already null at that point, so
     * checkInitialized fails inside it.
     */
    fun destroy() {
        mLottieView?.also { view ->
            view.cancelAnimation()
            try {
                onDetachView(view)
            } catch (ex: Exception) {
                mLogger.trackException(ex)
            }
        }
        mQueueEmptyListener = null
        mSoundManager!!.let {
            it.currentStreamId = 0
            it.clearDisposables()
            it.soundPool.release()
            mSoundManager = null
        }
        mLottieView = null

        onDestroy()
        mIsDestroyed = true
    }

    abstract fun onDestroy()

    /**
     * Holds the callbacks of the animation currently being played.
     */
    inner class AnimationViewCallbackWrapper : AnimationViewCallbacks {

        // Set by playNextAnimation for each request and replaced when the next request starts.
        var callback: AnimationMediaCallbacks? = null
    }
}
