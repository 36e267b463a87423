/*
 * Queues animation requests by priority and plays them one at a time in a single SnsAnimationView.
 * The view's callbacks go through an inner wrapper that forwards them to the current request and
 * starts the next request when one ends. Subclasses supply the hooks that attach the view to the
 * screen and detach it. Flags for playing, paused, clearing and destroyed decide which calls
 * proceed, and destroy releases sound and every pooled player view.
 */
package sns.anim

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.core.view.ViewCompat

import com.airbnb.lottie.model.Marker
import com.meetme.util.android.Preconditions

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.AndroidServiceLocator

import java.util.PriorityQueue

import javax.inject.Inject

import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks
import sns.anim.scene.data.SequenceAnimationMedia
import sns.file.loader.FileLoader
import sns.sound.manager.SnsSoundManager

abstract class AnimationsDisplayManager(context: Context) {

    @Inject
    lateinit var mLogger: SnsLogger
    @Inject
    lateinit var mImageLoader: SnsImageLoader
    @Inject
    lateinit var mFileLoader: FileLoader
    /**
     * The 5 is only the initial capacity; the head is the highest-priority request, per
     * AnimationPlayRequest.compareTo.
     */
    val mQueue = PriorityQueue<AnimationPlayRequest>(5)
    var mIsDestroyed = false
    var mIsPlaying = false
    var mIsPaused = false
    /**
     * Set only around cancelAnimation in clearQueue, so the cancel callback skips its own detach.
     */
    var mIsClearing = false
    var mIsSoundEnabled = true
    var mAnimationClearRect = Rect()

    /**
     * A single wrapper registered once on the view; its callback field is swapped for each
     * request.
     */
    val mAnimationViewCallback: AnimationViewCallbackWrapper = AnimationViewCallbackWrapper()
    var mAnimationView: SnsAnimationView? = null
    @JvmField
    @Inject
    var mSoundManager: SnsSoundManager? = null
    @Nullable
    var mQueueEmptyListener: OnAnimationsQueueEmptyListener? = null

    init {
        // Injection runs first because the view setup below reads the injected image and file
        // loaders.
        AndroidServiceLocator.requireSnsLocator(context)
            .requireService(SnsAnimationComponent::class.java)
            .inject(this)

        checkNotDestroyed()
        Preconditions.checkUiThread()
        check(mAnimationView == null) { "Base Context has already been attached: ${mAnimationView?.context}" }

        // Starts hidden; playNextAnimation makes it visible when something plays.
        mAnimationView = SnsAnimationView(context).apply {
            id = ViewCompat.generateViewId()
            setAnimationViewCallback(mAnimationViewCallback)
            visibility = View.GONE
            setImageLoader(mImageLoader)
            setFileLoader(mFileLoader)
            setClearClippingRect(mAnimationClearRect)
        }

        // Called last so subclasses can already use mAnimationView.
        onAttachContext(context)

    }

    @CallSuper
    open fun checkInitialized() {
        checkNotDestroyed()
        checkNotNull(mAnimationView) { "Calling method before AnimationView has been created" }
    }

    @CallSuper
    fun checkNotDestroyed() {
        check(!mIsDestroyed) { "Calling method after object has been destroyed" }
    }

    /**
     * Drops pending requests, cancels the current one, detaches the view once and mutes any active
     * sound stream; a currentStreamId of 0 means no stream. Detach errors are logged, not
     * rethrown.
     */
    fun clearQueue() {
        checkNotDestroyed()
        mQueue.clear()
        mAnimationView?.let { view ->
            mIsClearing = true
            view.cancelAnimation()
            mIsClearing = false
            try {
                onDetachView(mAnimationView!!)
            } catch (e: Exception) {
                mLogger.trackException(e)
            }

            mSoundManager?.run {
                currentStreamId.takeIf { it != 0 }?.let {
                    soundPool.setVolume(it, 0f, 0f)
                }
            }
        }
    }

    /**
     * Tears down in order: cancel and detach the view, release sound resources, destroy every
     * pooled Lottie and Rive view, and clear the pools and the media map. Then it runs the
     * subclass onDestroy and marks the object destroyed.
     */
    fun destroy() {
        mAnimationView?.let { view ->
            view.cancelAnimation()
            try {
                onDetachView(mAnimationView!!)
            } catch (e: Exception) {
                mLogger.trackException(e)
            }
        }

        mQueueEmptyListener = null
        mSoundManager!!.run {
            currentStreamId = 0
            clearDisposables()
            soundPool.release()
        }
        mSoundManager = null


        mAnimationView!!.animationViewManager.run {
            val rive = riveAnimationViews
            val lottie = lottieAnimationViews
            lottie.forEach {
                it.destroy()
            }
            rive.forEach {
                it.destroy()
            }
            lottie.clear()
            rive.clear()
            currentAnimationViews.clear()
        }

        mAnimationView = null
        onDestroy()
        mIsDestroyed = true
    }

    @CallSuper
    open fun updateAnimationViewRect(animationClearRect: Rect) = Unit

    @CallSuper
    open fun onAttachContext(context: Context) = Unit

    @MainThread
    abstract fun onAttachView(@NonNull animationView: SnsAnimationView)

    @MainThread
    abstract fun onDetachView(@NonNull animationView: SnsAnimationView)

    abstract fun onDestroy()

    /**
     * Marking the manager paused makes playAnimation queue requests without starting them; hiding
     * the view is skipped once destroyed.
     */
    fun onPause() {
        if (mIsPlaying) {
            mAnimationView!!.cancelAnimation()
        }
        if (!mIsDestroyed) {
            mAnimationView?.visibility = View.GONE
        }

        mIsPaused = true
        mIsPlaying = false
    }

    /**
     * checkInitialized throws after destroy, so resuming a destroyed manager fails. Otherwise the
     * view is shown and queued work restarts.
     */
    fun onResume() {
        mIsPaused = false
        checkInitialized()
        if (!mIsDestroyed) {
            mAnimationView?.visibility = View.VISIBLE
        }

        if (mQueue.isNotEmpty()) {
            playNextAnimation()
        }
    }

    /**
     * Prefetches the sounds (each part's sound for a sequence, otherwise the media's own) and the
     * animation, then enqueues the request. Playback starts at once only when nothing is playing
     * and the manager is not paused.
     */
    fun playAnimation(@NonNull media: AnimationMedia, @Nullable callbacks: AnimationMediaCallbacks?) {
        checkNotDestroyed()
        if (media is SequenceAnimationMedia) {
            media.media.forEach {
                it.soundUri?.apply {
                    mSoundManager!!.prefetchSound(this)
                }
            }

        } else {
            media.soundUri?.apply {
                mSoundManager!!.prefetchSound(this)
            }
        }
        mAnimationView!!.prefetchAnimation(media)
        mQueue.add(AnimationPlayRequest(media, callbacks))
        if (!mIsPlaying && !mIsPaused) {
            playNextAnimation()
        }
    }

    /**
     * Does nothing while playing. If attaching the view fails, the error is logged and the request
     * stays queued with mIsPlaying false. Otherwise the head request's callbacks are installed
     * before playback starts; with an empty queue, the empty listener is notified instead.
     */
    @MainThread
    fun playNextAnimation() {
        checkInitialized()
        if (!mIsPlaying) {
            if (!mQueue.isEmpty()) {
                try {
                    mAnimationView!!.run {
                        visibility = View.VISIBLE
                        if (!ViewCompat.isAttachedToWindow(this)) {
                            onAttachView(mAnimationView!!)
                        }
                    }
                } catch (ex: Exception) {
                    mLogger.trackException(ex)
                    return
                }

                mIsPlaying = true
                val wrapper = mQueue.remove()
                mAnimationViewCallback.callback = wrapper.callbacks
                mAnimationView!!.playGiftAnimation(wrapper.media)
                return
            }
            mQueueEmptyListener?.onAnimationsQueueEmpty()
        }
    }

    inner class AnimationViewCallbackWrapper : AnimationViewCallbacks {

        @Nullable
        var callback: AnimationMediaCallbacks? = null

        /**
         * Notifies the request and tags the view with R.id.sns_gift_animation. When sound is on,
         * it also plays the media's sound, ignoring its result and any error.
         */
        override fun onAnimationMediaStart(@NonNull animationView: SnsAnimationPlayerView<*>,
                                           @NonNull media: AnimationMedia) {
            callback?.apply {
                onAnimationStarted(media)
            }
            (animationView as View).setId(R.id.sns_gift_animation)
            if (mIsSoundEnabled && media.soundUri != null) {
                mSoundManager!!.run {
                    disposables += playSoundCompletable(media.soundUri!!).subscribe({}, {})
                }
            }
        }

        /**
         * mIsPlaying is cleared before the chained playNextAnimation call, which would otherwise
         * return at once. The boolean tells the callback whether this was the last queued item.
         */
        override fun onAnimationMediaEnd(@NonNull media: AnimationMedia) {
            mIsPlaying = false

            callback?.apply {
                onAnimationEnded(media, mQueue.isEmpty())
            }

            playNextAnimation()
        }

        /**
         * Unlike end, cancel does not start the next request. It detaches the view unless
         * clearQueue, which detaches on its own, is running.
         */
        override fun onAnimationMediaCancel(@NonNull media: AnimationMedia) {
            mIsPlaying = false

            if (!mIsClearing) {
                try {
                    onDetachView(mAnimationView!!)
                } catch (e: Exception) {
                    mLogger.trackException(e)
                }
            }

            callback?.apply {
                onAnimationEnded(media, mQueue.isEmpty())
            }
        }

        /**
         * Failure logs the error and notifies the request, but neither detaches the view nor plays
         * the next request.
         */
        override fun onAnimationMediaFail(@NonNull media: AnimationMedia,
                                          @NonNull error: Throwable) {
            mIsPlaying = false

            mLogger.trackException(error)
            callback?.apply {
                onAnimationFailed(media)
            }
        }

        override fun onAnimationMarkerStart(@NonNull media: AnimationMedia,
                                            @NonNull marker: Marker,
                                            progress: Float) {
            callback?.onFrameMarkerStart(media, marker)
        }

        /**
         * Marker ends are not forwarded.
         */
        override fun onAnimationMarkerEnd(media: AnimationMedia, marker: Marker, progress: Float) {

        }
    }
}
