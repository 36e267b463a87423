package sns.sound.manager

import io.reactivex.Completable

/**
 * Downloads, caches and plays sounds given by URL.
 */
interface SoundManager {

    /**
     * Downloads and loads the sound ahead of playing it.
     */
    fun prefetchSound(soundUrl: String)

    /**
     * Completes once the sound has started playing.
     */
    fun playSoundCompletable(soundUrl: String): Completable
}
