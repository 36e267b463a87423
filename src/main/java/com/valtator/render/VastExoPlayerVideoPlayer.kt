/*
 * Plays a VAST video ad with ExoPlayer onto a TextureView and reports playback events to every
 * callback in the list. loadAd takes the first media file after sortFor(bandwidth), caches it on
 * an IO coroutine, then reports onLoaded on the main thread. After that, Player.Listener events
 * drive the state: playback state changes report buffering, loaded and ended; isPlaying changes
 * report play, resume or pause and run a progress loop; size changes rescale the texture.
 * isLoading is shared by the cache job and STATE_READY, so onLoaded is sent only while it is still
 * true. exoPlayer is assigned from outside this class.
 */
package com.valtator.render

import android.graphics.Matrix
import android.util.Log
import android.view.TextureView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.valtator.internal.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.min

class VastExoPlayerVideoPlayer(
    @JvmField val auctionId: String,
    @JvmField val textureView: TextureView,
    @JvmField val provider: VideoAdRenderer.PlayerProvider,
    @JvmField val mediaInfo: VastDocument,
    @JvmField val bandwidth: Int,
    @JvmField val callbacks: List<VideoAdPlayerCallback> = ArrayList()
) : Player.Listener, VideoAdPlayer {
    private val scaleMatrix = Matrix()
    private val scope = MainScope()
    /**
     * Creatives with null or empty media are dropped and their media files are flattened, then
     * ordered by sortFor. A missing ad, inline ad or creatives list gives an empty list, and only
     * its first entry is ever read.
     */
    private val mediaList: List<VastDocument.MediaFile> by lazy {
        (mediaInfo.ad?.inlineAd?.creatives?.creatives?.filter { it.media.isNullOrEmpty().not() } ?: emptyList())
            .flatMap { it.media ?: emptyList() }
            .sortFor(bandwidth)
    }

    /**
     * When mediaList is empty, the URI passed to setUri is null.
     */
    private val mediaItem: MediaItem by lazy {
        MediaItem.Builder().setUri(mediaList.firstOrNull()?.value).setMediaId(auctionId).build()
    }

    var assetUrl: String? = null
    var updateJob: Job? = null
    var playWhenReady = false
    var isLoading = false
    var isStarted = false
    var loadJob: Job? = null
    var exoPlayer: ExoPlayer? = null
    var volume = 0
    /**
     * Position and duration are copied from the player by syncPositionIfPlayerAvailable and keep
     * their old values while exoPlayer is null.
     */
    var position = 0L
    var duration: Long = C.TIME_UNSET
    var creativeSize: VideoSize? = null

    fun loadAd(vastDocument: VastDocument) {
        // The URL comes from the constructor's mediaInfo. The vastDocument argument is used only
        // in the error callback.
        mediaList.firstOrNull()?.value?.let { url ->
            Logger.log(Log.VERBOSE, "loading vast $url")
            assetUrl = url
            isLoading = true
            loadJob = scope.launch(Dispatchers.IO) {
                provider.cacheVideo(url)
                // Stops here if the job was cancelled or isLoading was cleared during caching, for
                // example by STATE_READY, so onLoaded is not sent twice.
                if (!isActive || !isLoading) return@launch
                scope.launch(Dispatchers.Main) {
                    // isLoading is checked again on the main thread because STATE_READY may have
                    // cleared it after the IO check.
                    if (isLoading) callbacks.forEach { it.onLoaded(mediaInfo) }
                    isLoading = false
                }
            }
            // Reapply the video scaling whenever the view is laid out again
            textureView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                creativeSize?.let { onVideoSizeChanged(it) }
            }
        } ?: run {
            // With no URL, no job starts and isLoading stays false.
            Logger.log(Log.WARN, "trying to play video with no valid url")
            callbacks.forEach { it.onError(vastDocument, VastError.mediaFileCantBePlayed) }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // isStarted is set only after the first onPlay, so every later switch to playing
            // reports onResume instead.
            if (isStarted) {
                callbacks.forEach { it.onResume(mediaInfo) }
            } else {
                syncPositionIfPlayerAvailable()
                callbacks.forEach { it.onPlay(mediaInfo) }
                isStarted = true
            }
            // Runs every 200 ms on the main scope until paused. C.TIME_UNSET is negative, so an
            // unknown duration reports onAdNotReady; at 3000 of 15000 ms it reports
            // onProgressUpdate(3000, 15000).
            updateJob = scope.launch {
                while (isActive) {
                    syncPositionIfPlayerAvailable()
                    if(duration <= 0) {
                        callbacks.forEach { it.onAdNotReady(mediaInfo) }
                    } else {
                        callbacks.forEach { callback -> callback.onProgressUpdate(position, duration) }
                    }
                    delay(200)
                }
            }
        } else {
            updateJob?.cancel()
            // Checking for STATE_READY means stops caused by buffering or by the end of playback
            // do not report onPause.
            if (isStarted && exoPlayer?.playbackState == Player.STATE_READY) {
                callbacks.forEach { it.onPause(mediaInfo) }
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> callbacks.forEach { it.onBuffering(mediaInfo) }
            Player.STATE_READY -> {
                if (isLoading) callbacks.forEach { it.onLoaded(mediaInfo) }
                isLoading = false
            }
            Player.STATE_ENDED -> callbacks.forEach { it.onEnded(mediaInfo) }
        }
    }

    /**
     * Each Media3 error code is mapped to a VAST error category for every callback. Codes not
     * listed here become generalLinearError.
     */
    override fun onPlayerError(error: PlaybackException) = callbacks.forEach {
        it.onError(
            mediaInfo, when (error.errorCode) {
                PlaybackException.ERROR_CODE_TIMEOUT,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> VastError.mediaFileTimeout
                PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
                PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
                PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> VastError.mediaFileCantBePlayed
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> VastError.mediaFileNotFound
                PlaybackException.ERROR_CODE_DECODING_FAILED -> VastError.supportedMediaFileNotFound
                PlaybackException.ERROR_CODE_DRM_UNSPECIFIED,
                PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
                PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
                PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
                PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED,
                PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION,
                PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR,
                PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
                PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> VastError.traffickingError
                else -> VastError.generalLinearError
            }
        )
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val videoWidth = videoSize.width.toFloat()
        val videoHeight = videoSize.height.toFloat()
        // Example: a 1080x1920 view showing 1920x1080 video gives scale 0.5625, scaleX 1.0 and
        // scaleY about 0.316. That undoes the view's stretch and leaves a 1080x607.5 picture.
        val scale = min(textureView.width / videoWidth, textureView.height / videoHeight)
        val scaleX = (videoWidth / textureView.width.toFloat()) * scale
        val scaleY = (videoHeight / textureView.height.toFloat()) * scale
        textureView.getTransform(scaleMatrix).run {
            setScale(scaleX, scaleY)
            // Centers the fitted picture. In the example the x offset is 0 and the y offset is
            // (1920 - 607.5) / 2 = 656.25.
            postTranslate((textureView.width - (videoSize.width * scale)) / 2, (textureView.height.toFloat() - (videoSize.height * scale)) / 2)
            // The rotation turns about the matrix origin and is applied after the translation.
            if (videoSize.unappliedRotationDegrees > 0) {
                postRotate(videoSize.unappliedRotationDegrees.toFloat())
            }
            textureView.setTransform(this)
        }
        // Stored so the layout listener added in loadAd can apply the scaling again.
        creativeSize = videoSize
    }

    override fun onVolumeChanged(volume: Float) {
        if(scope.isActive) callbacks.forEach { it.onVolumeChanged(mediaInfo) }
    }

    /**
     * Copies values only once the player knows its duration. It returns null while there is no
     * player or the duration is unset.
     */
    fun syncPositionIfPlayerAvailable(): ExoPlayer? {
        return exoPlayer?.takeIf { it.duration != C.TIME_UNSET } ?.apply {
            position = currentPosition
            this@VastExoPlayerVideoPlayer.duration = this.duration
        }
    }
}
