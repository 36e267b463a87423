/*
 * Downloads remote sound files into a cache folder, loads them or bundled raw resources into a
 * SoundPool, and plays them. Each stage is memoized in a map keyed by URL, file path or raw
 * resource id, holding a cached Single so concurrent callers share one download or load. A failed
 * entry is removed so a later call retries. Every load goes through loadIntoPool, which stores an
 * emitter in compositeSoundLoader under the sample id that SoundPool.load returns; the pool's
 * load-complete callback then resolves it. Playback runs on the main thread and records the
 * returned stream id.
 */
package sns.sound.manager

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
import java.io.File
import javax.inject.Inject
import kotlin.io.resolve
import kotlin.text.substringAfterLast
import sns.file.loader.FileLoader
import sns.mixins.RxDisposables

/**
 * The SoundPool is shared by every load and play here, and its one load-complete listener slot is
 * managed by compositeSoundLoader.
 */
class SnsSoundManager @Inject constructor(
    val context: Context,
    val fileLoader: FileLoader,
    val soundPool: SoundPool,
    val logger: SnsLogger
) : SoundManager, RxDisposables by RxDisposables.Mixin() {

    val downloadDir = context.cacheDir.resolve("SOUNDS").absolutePath

    // Hands each load result to the emitter waiting for that sample and detaches once none are pending.
    private val compositeSoundLoader = object : SoundPool.OnLoadCompleteListener {

        // Maps sample id to (label, emitter); it is read and written only while synchronized on
        // itself.
        val emitters = HashMap<Int, Pair<String, SingleEmitter<Int>>>()

        override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) = synchronized(emitters) {
            // Removing under the lock resolves each sample's emitter once; completions for ids not
            // in the map are ignored. Status 0 means the sample loaded.
            emitters.remove(sampleId)?.let { (url, emitter) ->
                if (status == 0) {
                    emitter.onSuccess(sampleId)
                } else {
                    emitter.onError(SnsException("Could not load sound: $url; status=$status"))
                }
            }
            // The listener is detached when nothing is pending; loadIntoPool registers it again
            // before each new load.
            if (emitters.isEmpty()) {
                soundPool?.setOnLoadCompleteListener(null)
            }
        }
    }

    /**
     * URL to cached download Single, guarded by synchronizing on the map.
     */
    val downloadUrlTasks = HashMap<String, Single<File>>()
    /**
     * Absolute file path to cached sample-id Single, guarded by synchronizing on the map.
     */
    val loadSoundFileTasks = HashMap<String, Single<Int>>()

    /**
     * Stream id from the latest play call, starting at 0; SoundPool.play also returns 0 when
     * playback fails.
     */
    var currentStreamId: Int = 0

    /**
     * Downloads and loads without playing, so a later play reuses the cached Singles.
     */
    override fun prefetchSound(soundUrl: String) {
        // Failures are already reported by downloadFile and loadSoundFile.
        disposables += downloadFile(soundUrl)
            .flatMap(this::loadSoundFile)
            .subscribe(
                {
                },
                {
                }
            )
    }

    /**
     * Nothing runs until subscribed. The Completable finishes as soon as play is issued, not when
     * the sound ends.
     */
    override fun playSoundCompletable(soundUrl: String): Completable {
        return downloadFile(soundUrl)
            .flatMap { loadSoundFile(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // Full left and right volume, priority 1, loop 0 (play once), normal rate 1f.
                currentStreamId = soundPool.play(it, 1f, 1f, 1, 0, 1f)
                Completable.complete()
            }
    }

    /**
     * Raw resource id to cached sample-id Single; its label is "raw/<id>".
     */
    private val rawSoundTasks = HashMap<Int, Single<Int>>()

    /**
     * Loads the bundled raw sound into the pool and plays it once loaded.
     */
    fun playSound(@RawRes rawResId: Int) {
        // Repeated calls with one rawResId share a single load and replay that sample; a failure
        // drops the entry so the next call reloads.
        disposables += synchronized(rawSoundTasks) {
            rawSoundTasks.getOrPut(rawResId) {
                loadIntoPool("raw/$rawResId") { soundPool.load(context, rawResId, 1) }
            }
        }
            .doOnError { synchronized(rawSoundTasks) { rawSoundTasks.remove(rawResId) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { currentStreamId = soundPool.play(it, 1f, 1f, 1, 0, 1f) },
                { logger.trackException(SnsException("Unable to load raw sound", it)) }
            )
    }

    fun downloadFile(url: String) =
        synchronized(downloadUrlTasks) { downloadUrlTasks.getOrPut(url) {
            // The saved file name is the URL's text after its last separator; for example,
            // ".../a/ding.ogg" is saved as "ding.ogg".
            fileLoader.downloadFileAsSingle(url, downloadDir, url.substringAfterLast(File.separator))
                .subscribeOn(Schedulers.io())
                .cache()
        } }
            .doOnError {
                // doOnError sits outside cache(), so every subscriber to a failed download runs
                // it. Without the removal, later calls would replay the cached error and never
                // retry.
                synchronized(downloadUrlTasks) { downloadUrlTasks.remove(url) }
                logger.trackException(SnsException("Unable to download sound file", it))
            }

    fun loadSoundFile(file: File) =
        synchronized(loadSoundFileTasks) {
            // Keyed by absolute path, so one file loads into the pool once, whichever URL produced
            // it.
            loadSoundFileTasks.getOrPut(file.absolutePath) {
                loadIntoPool(file.absolutePath) { soundPool.load(file.absolutePath, 1) }
            }
        }
            .doOnError {
                // Removal lets the next call load the file again instead of replaying the error.
                synchronized(loadSoundFileTasks) { loadSoundFileTasks.remove(file.absolutePath) }
                logger.trackException(SnsException("Unable to load sound file", it))
            }

    /**
     * Loads one sample into the pool on the io scheduler; compositeSoundLoader hands over its
     * sample id, or an error naming [label]. Cached, so every subscriber shares that one load.
     */
    private fun loadIntoPool(label: String, load: () -> Int): Single<Int> =
        Single.create<Int> { emitter ->
            synchronized(compositeSoundLoader.emitters) {
                // Registration, load() and storing the emitter happen under the lock that
                // onLoadComplete also takes. A completion callback therefore waits until the
                // emitter is stored under the id load() returned.
                soundPool.setOnLoadCompleteListener(compositeSoundLoader)
                compositeSoundLoader.emitters[load()] = label to emitter
            }
        }
            .subscribeOn(Schedulers.io())
            .cache()

    companion object
}
