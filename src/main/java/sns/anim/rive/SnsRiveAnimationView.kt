/*
 * Plays Rive gift animations from URL sources by wrapping the Rive runtime view in the app's
 * animation player interface. A private loader keeps one cached download per URL, which play and
 * prefetch calls share. The downloaded file's bytes are then given to the Rive view on the main
 * thread. A controller listener turns Rive play and stop events into visibility changes and start
 * or end callbacks, using the animating flag so each fires once per transition. Subscriptions are
 * collected in the mixin's disposables and released by destroy.
 */
package sns.anim.rive

import android.content.Context
import app.rive.runtime.kotlin.controllers.ControllerStateManagement
import android.util.AttributeSet
import android.view.MotionEvent
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance
import com.meetme.util.android.Threads
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.util.HashGeneratorUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import sns.anim.AnimationViewCallbacks
import sns.anim.SnsAnimationPlayerView
import sns.anim.SnsAnimationView
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaSource
import sns.anim.scene.data.RiveAnimationMedia
import sns.file.loader.FileLoader
import sns.mixins.RxDisposables

/**
 * Rive animation view
 */
class SnsRiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RiveAnimationView(context, attrs), SnsAnimationPlayerView<AnimationMedia>, RxDisposables by RxDisposables.Mixin() {

    /**
     * Holds the FileLoader that setFileLoader must supply before any play or prefetch, since the
     * loader's lateinit field is read on the first download.
     */
    private val animationLoader: AnimationLoader
    private val animationListeners = mutableListOf<SnsAnimationView.AnimationListener>()

    init {
        animationLoader = AnimationLoader(context)

        this.registerListener(object : RiveFileController.Listener {
            override fun notifyStateChanged(stateMachineName: String, stateName: String) {
                // do nothing
            }

            override fun notifyPlay(animation: PlayableInstance) {
                // Repeated play notifications are ignored: only the switch from not animating
                // shows the view and notifies start listeners.
                if (!animating) {
                    animating = true
                    // Visibility and listener calls go through runOnMain so they run on the main
                    // thread whichever thread delivers the notification.
                    runOnMain {
                        visibility = VISIBLE
                        animationListeners.forEach { it.onAnimationStart(this@SnsRiveAnimationView) }
                    }
                }
            }

            override fun notifyStop(animation: PlayableInstance) {
                if (animating) {
                    animating = false
                    runOnMain {
                        // On stop the file is detached and the view hidden before end listeners
                        // run.
                        clear()
                        visibility = GONE
                        animationListeners.forEach { it.onAnimationEnd(this@SnsRiveAnimationView) }
                    }
                }
            }

            override fun notifyLoop(animation: PlayableInstance) {}
            override fun notifyPause(animation: PlayableInstance) {
                // Pause only resets the flag, without hiding the view or notifying listeners, so a
                // later play notification fires onAnimationStart again.
                animating = false
            }
        })
    }

    /**
     * Runs [action] right away on the main thread, otherwise posts it to the main thread.
     */
    private inline fun runOnMain(crossinline action: () -> Unit) {
        if (Threads.isOnMainThread()) {
            action()
        } else {
            AndroidSchedulers.mainThread().scheduleDirect { action() }
        }
    }

    override fun setFileLoader(fileLoader: FileLoader) {
        // Must be called before playGiftAnimation or prefetchAnimation.
        this.animationLoader.fileLoader = fileLoader
    }

    override fun setImageLoader(imageLoader: SnsImageLoader?) {
        // Images are not supported
    }

    override fun setAnimationViewCallback(callback: AnimationViewCallbacks?) {
        // Do not support callback
    }

    override fun setRepeatCount(count: Int) {
        // Repeat count is not supported
    }

    override fun addAnimationListener(listener: SnsAnimationView.AnimationListener) {
        animationListeners += listener
    }

    override fun removeAllAnimationListeners() {
        animationListeners.clear()
    }

    override fun playGiftAnimation(media: AnimationMedia) {
        // Media that is not RiveAnimationMedia makes this cast throw ClassCastException.
        val riveMedia = media as RiveAnimationMedia
        when (val source = riveMedia.source) {
            is AnimationMediaSource.Url -> {
                val url = source.url
                // Reuses any pending or finished download for the same URL, so a prefetch followed
                // by a play downloads once.
                val disposable = animationLoader.downloadAnimation(url)
                    .map { it.readBytes() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { setRiveBytes(it) },
                        { exception ->
                            animationListeners.forEach {
                                it.onAnimationFail(
                                    this,
                                    IllegalArgumentException("Animation play fail url: $url", exception)
                                )
                            }
                        }
                    )
                // Kept so destroy can dispose the subscription if the view goes away mid-download.
                disposables += disposable
            }
            else -> {
                // Sources other than URLs fail at once, reported to every registered listener.
                animationListeners.forEach {
                    it.onAnimationFail(this, IllegalArgumentException("Unsupported source type : $source"))
                }
            }
        }
    }

    override fun prefetchAnimation(media: AnimationMedia) {
        val urlMedia = media as RiveAnimationMedia
        when (val source = urlMedia.source) {
            is AnimationMediaSource.Url -> {
                // Subscribing starts the cached download so a later play finds it ready; errors
                // are ignored here, but the loader still drops the failed entry so the next call
                // retries.
                val disposable = animationLoader.downloadAnimation(source.url)
                    .subscribe(
                        {
                            // do nothing
                        },
                        {
                            // do nothing
                        }
                    )
                disposables += disposable
            }
            else -> {
                // only url sources are prefetched
            }
        }
    }

    @OptIn(ControllerStateManagement::class)
    override fun clear() {
        // Drops the loaded file from the controller; used by cancelAnimation and by the stop
        // notification.
        controller.file = null
        saveControllerState()
    }

    override fun isAnimating(): Boolean = animating

    override fun cancelAnimation() {
        clear()
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When not touchable, events are reported as not handled and the Rive view never sees
        // them.
        if (!touchable) {
            return false
        }
        return super.onTouchEvent(event)
    }

    override fun destroy() {
        // Disposes this view's subscriptions; the cached downloads stay in the loader's map.
        clearDisposables()
    }

    private class AnimationLoader(context: Context) {

        /**
         * Files go under the app cache dir in rive/download, named by an MD5 hash of the URL, so
         * one URL always maps to one file name.
         */
        private val downloadFolder = context.cacheDir.resolve("rive/download").absolutePath
        private val animationDownloadingTasks = ConcurrentHashMap<String, Single<File>>()

        fun downloadAnimation(url: String): Single<File> {
            return animationDownloadingTasks
                .getOrPut(url) {
                    val fileName = HashGeneratorUtils.generateMd5Name(url)
                    val single = fileLoader.downloadFileAsSingle(url, downloadFolder, fileName)
                        .subscribeOn(Schedulers.io())
                    // cache() runs the download once, on first subscription, and replays its File
                    // or error to every later subscriber.
                    single.cache()
                }
                .doOnError { animationDownloadingTasks.remove(url) }
        }

        lateinit var fileLoader: FileLoader
    }

    /**
     * True from a play notification until a stop or pause notification; returned by isAnimating.
     */
    private var animating = false
    /**
     * Checked by onTouchEvent; defaults to true and changes only through setTouchable.
     */
    private var touchable = true
}
