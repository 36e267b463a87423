/*
 * Plays short sounds through one shared SoundPool, taken either from a raw resource or from a URL
 * that is first downloaded into a cache subfolder. A URL sound goes through downloadFile, then
 * loadSoundFile, then SoundPool.play on the main thread. Each of the first two stages is memoized
 * in a HashMap of cached Singles, keyed by URL or by absolute path, so repeated requests share one
 * download and one load; an entry is dropped on error so a later call starts again. Loads report
 * back through one shared OnLoadCompleteListener that maps pool sound IDs to waiting emitters, and
 * fire-and-forget subscriptions are held in the mixin's disposables.
 */
package io.wondrous.sns.util

import android.content.Context
import android.media.SoundPool
import androidx.annotation.RawRes
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.util.loader.FileLoader
import java.io.File
import java.util.HashMap
import sns.mixins.RxDisposables

/**
 * A convenience class that manages playing sounds using [SoundPool].
 */
class SnsSoundManager(private val context: Context, private val fileLoader: FileLoader,
        internal val soundPool: SoundPool, private val logger: SnsLogger) : RxDisposables by RxDisposables.Mixin() {

    /**
     * The retained download dir.
     */
    private val downloadDir = context.cacheDir.resolve(CACHE_DIR_NAME).absolutePath

    /**
     * Store single tasks that download and load sound files so that we can share already-running
     * tasks.
     *
     * Not synchronized.
     */
    private val downloadUrlTasks = HashMap<String, Single<File>>()
    /**
     * Keyed by the downloaded file's absolute path; each value is a cached Single that emits the
     * SoundPool sound ID for that file.
     */
    private val loadSoundFileTasks = HashMap<String, Single<Int>>()

    /**
     * Keeps a single listener active when multiple sounds are loading. This will be set on
     * [SoundPool] when the first sound is being loaded and unset when the pending map is cleared.
     *
     * Not thread safe.
     */
    private val compositeSoundLoader = object : SoundPool.OnLoadCompleteListener {
        // Keyed by the sound ID that SoundPool.load returned, and paired with the file path (or
        // "raw/" and the resource ID) so that a failure message can name the sound.
        val emitters = HashMap<Int, Pair<String, SingleEmitter<Int>>>()

        override fun onLoadComplete(pool: SoundPool?, soundId: Int, status: Int) {
            // remove makes each emitter fire at most once; callbacks for IDs not in the map are
            // ignored, but they still reach the empty check below.
            emitters.remove(soundId)?.let { (path, emitter) ->
                if (status == 0) {
                    emitter.onSuccess(soundId)
                } else {
                    emitter.onError(SnsException("Could not load sound: $path; status=$status"))
                }
            }
            // Unset the listener if we are no longer waiting for any sounds. This lets us reset it to
            // origin state and null out references too.
            if (emitters.isEmpty()) {
                // Clearing the listener here is paired with the empty check in loadSoundFile and
                // playLocalSound, which installs it again when the next load starts.
                pool?.setOnLoadCompleteListener(null)
            }
        }
    }

    /**
     * Holds the stream ID returned by the most recent play call from either play method, and stays
     * 0 until something has played.
     */
    var currentStreamId = 0

    /**
     * Download the sound at [soundUrl] using [FileLoader] and cache it. If we have a pending or existing
     * task, this will piggyback on the same task and use the result as well.
     */
    private fun downloadFile(soundUrl: String): Single<File> =
            downloadUrlTasks.getOrPut(soundUrl) {
                // The cached file name is the text after the last File.separator in the URL, or
                // the whole URL if there is none; ".../sounds/ding.ogg" becomes "ding.ogg".
                // cache() replays the single result to later subscribers, so the download runs
                // once.
                fileLoader.downloadFileAsSingle(
                        soundUrl,
                        downloadDir,
                        soundUrl.substringAfterLast(File.separator, soundUrl)
                )
                        .subscribeOn(Schedulers.io())
                        .cache()
            }.doOnError {
                // doOnError wraps the Single returned by getOrPut, so any failed subscription
                // removes the map entry. Without this, the cached error would be replayed to every
                // later call for the same URL.
                downloadUrlTasks.remove(soundUrl)
                logger.trackException(SnsException("Unable to download sound file", it))
            }

    /**
     * Call [SoundPool.load] and hold that result, with the [file]'s absolute path, so that we can
     * observe [SoundPool]'s [SoundPool.OnLoadCompleteListener] and provide that status to the
     * [SingleEmitter].
     *
     * If we have a pending or existing task, this will piggyback on the same task and use the result
     * as well.
     */
    private fun loadSoundFile(file: File) = file.absolutePath.let { path ->
        loadSoundFileTasks.getOrPut(path) {
            // The body runs on first subscription, on an io thread because of subscribeOn. cache()
            // then keeps the sound ID for any later subscriber to the same path.
            Single.create<Int> { emitter ->
                compositeSoundLoader.apply {
                    // Check if we currently don't have any listeners pending and set it on
                    // SoundPool if we are just getting started.
                    if (emitters.isEmpty()) {
                        // The listener is installed only when no load is pending. That happens at
                        // first use, or after onLoadComplete has emptied the map and unset it.
                        soundPool.setOnLoadCompleteListener(compositeSoundLoader)
                    }
                    // SoundPool.load returns the new sound ID at once, before loading finishes, so
                    // the emitter is filed under that ID to be matched in onLoadComplete.
                    emitters[soundPool.load(path, 1)] = path to emitter
                }

            }
                    .subscribeOn(Schedulers.io())
                    .cache()
        }
    }.doOnError {
        // As in downloadFile, a failure evicts the cached task so that the next request for this
        // path loads the file again.
        loadSoundFileTasks.remove(file.absolutePath)
        logger.trackException(SnsException("Unable to load sound file", it))
    }

    /**
     * Using local file, play the sound. Since we don't cache file paths currently, we don't do the
     * fancy-stream-reuse that happens with sounds pulled from the network.
     */
    fun playLocalSound(@RawRes rawResId: Int) {
        // Nothing is cached here: every call loads the resource again. The load reports through
        // the shared listener, like URL loads, so neither replaces the other's callback.
        disposables.plusAssign(
                Single.create<Int> { emitter ->
                    compositeSoundLoader.apply {
                        if (emitters.isEmpty()) {
                            soundPool.setOnLoadCompleteListener(compositeSoundLoader)
                        }
                        // Filed under the ID that load returned, so only this sound's callback
                        // reaches this emitter; a failure fails the Single and is only logged.
                        emitters[soundPool.load(context, rawResId, 1)] = "raw/$rawResId" to emitter
                    }
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { currentStreamId = soundPool.play(it, 1f, 1f, 1, 0, 1f) },
                                { logger.trackException(SnsException("Unable to download raw sound", it)) }
                        )
        )
    }

    /**
     * Using [soundUrl], play the sound. The resulting sound ID is the important piece of data, but we
     * keep it local here.
     */
    fun playSound(soundUrl: String) {
        // Both handlers are empty, so download, load and play errors are dropped here; the
        // doOnError steps have already logged them.
        disposables.plusAssign(
                playSoundCompletable(soundUrl).subscribe({}, {})
        )
    }

    /**
     * Returns a cold Completable: nothing is downloaded or played until it is subscribed. The
     * subscriber gets any download or load error, and play runs on the main thread.
     */
    fun playSoundCompletable(soundUrl: String): Completable =
            downloadFile(soundUrl)
                    .flatMap { file -> loadSoundFile(file) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable {
                        // Volume is 1 on both channels, priority 1, no loop and normal rate; the
                        // stream ID is stored for later use.
                        currentStreamId = soundPool.play(it, 1f, 1f, 1, 0, 1f)
                        Completable.complete()
                    }


    /**
     * Using [soundUrl], preload sound. The resulting sound ID is the important piece of data, but we
     * keep it local here.
     */
    fun prefetchSound(soundUrl: String) {
        // Runs the same download and load stages as playSoundCompletable without playing. A later
        // playSound with the same URL reuses both cached results, provided neither failed.
        disposables.plusAssign(
                downloadFile(soundUrl)
                        .flatMap { file -> loadSoundFile(file) }
                        .subscribe(
                                { soundId -> },
                                { throwable -> }
                        )
        )
    }

    companion object {
        /**
         * Name of the subfolder of the app cache directory that downloaded sound files are written
         * to.
         */
        private const val CACHE_DIR_NAME = "SOUNDS"
    }

}
