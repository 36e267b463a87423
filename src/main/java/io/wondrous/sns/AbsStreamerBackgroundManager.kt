/*
 * Supplies a broadcaster's foreground notification, a text overlay and a profile bitmap pushed
 * into subject. When onEnteredBackground runs, it loads the user's large profile picture, falling
 * back to a bundled drawable, and subscribes to the subclass's timeout and heartbeat streams. All
 * these subscriptions go into disposables, so dispose clears them. Subclasses provide the
 * notification, the timeout action and both streams.
 */
package io.wondrous.sns

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spannable
import androidx.core.content.ContextCompat
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.service.ImageTransformBackgroundManager
import com.meetme.broadcast.sources.TextData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.LiveBroadcastNotification
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.SnsUserDetails
import java.util.concurrent.TimeUnit
import sns.core.R
import sns.mixins.RxDisposables

abstract class AbsStreamerBackgroundManager @JvmOverloads constructor(
    context: Context,
    configRepository: ConfigRepository,
    val userDetails: SnsUserDetails?,
    val imageLoader: SnsImageLoader
) : ImageTransformBackgroundManager(context), RxDisposables by RxDisposables.Mixin() {

    /**
     * replay().refCount() lets heartBeatConfig and any other subscriber share one upstream
     * subscription, which disconnects when the last subscriber leaves.
     */
    val liveConfig = configRepository.liveConfig.replay().refCount()
    val heartBeatConfig = liveConfig.map { it.heartbeatConfig }

    val appContext: Context = context.applicationContext

    abstract val notification: Notification

    abstract fun sendTimeoutBroadcast()

    private val frameText: CharSequence by lazy {
        // This version's user details carry no broadcast title or hashtag, so the overlay shows the
        // default coverage text and partner name.
        val titleAndCoverage = appContext.resources.getString(R.string.sns_live_streaming_durating_coverage)
        val hashTagAndCoverage = appContext.resources.getString(R.string.sns_partner_name)
        // Built once and then cached by lazy: the partner name, then a space, then the coverage
        // text.
        Spannable.Factory.getInstance().newSpannable("$hashTagAndCoverage $titleAndCoverage")
    }

    abstract val sendHeartBeat: Observable<Boolean>

    abstract val timeout: Observable<Long>

    override fun createForegroundNotification(context: Context): Notification {
        // Ensures the notification channel exists before returning the subclass's notification.
        LiveBroadcastNotification.ensureChannel(context, R.string.sns_live_broadcasts, notification)
        return notification
    }

    override fun createTextData() =
        TextData(
            frameText,
            textSizePx = 16f,
            bitmapOverlayColor = ContextCompat.getColor(appContext, com.meetme.util.android.R.color.black_60a)
        )

    override fun dispose() {
        super.dispose()
        // The parent releases its resources first, then the Rx subscriptions made in
        // onEnteredBackground are cleared.
        disposables.clear()
    }

    override fun onEnteredBackground(streamer: VideoStreamer) {
        super.onEnteredBackground(streamer)
        // Decoded before the branch so it can serve as both the fallback after a fetch error and
        // the result when there are no user details; decodeResource gives null if it can't decode.
        val defaultBitmap = BitmapFactory.decodeResource(appContext.resources, R.drawable.sns_ic_profile)
        when {
            // Fetches on the io scheduler and delivers on the main thread; any error, including a
            // null picture hitting !!, or a timeout yields defaultBitmap.
            userDetails != null -> disposables +=
                userDetails.fetchIfNeeded()
                    .map { it.profilePicLarge!! }
                    .flatMap { imageLoader.getImageSingle(it) }
                    .timeout(TimeUnit.SECONDS.toMillis(FETCH_IMAGE_TIMEOUT_MILLIS), TimeUnit.MILLISECONDS)
                    .onErrorReturnItem(defaultBitmap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { bitmap -> subject.onSuccess(bitmap) }
            // No user details and no decodable drawable, so subject completes without a bitmap.
            defaultBitmap == null -> subject.onComplete()
            else -> subject.onSuccess(defaultBitmap)
        }
        // Each timeout emission triggers sendTimeoutBroadcast.
        disposables += timeout
            .subscribe {
                sendTimeoutBroadcast()
            }
        // Only subscribing matters here; the heartbeat's Boolean values are ignored.
        disposables += sendHeartBeat.subscribe()
    }

    companion object {
        /**
         * The timeout step reads this as seconds: TimeUnit.SECONDS.toMillis(5) is 5000, so the
         * picture fetch gets five seconds.
         */
        private const val FETCH_IMAGE_TIMEOUT_MILLIS = 5L
    }
}
