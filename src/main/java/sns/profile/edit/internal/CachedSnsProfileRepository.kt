/*
 * Wraps a profile repository so that concurrent callers of getCurrentProfile share one upstream
 * subscription, while every other repository call goes straight to the delegate.
 */
package sns.profile.edit.internal

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.rx.Resource
import java.util.concurrent.TimeUnit

class CachedSnsProfileRepository(
    private val delegate: SnsProfileRepository
) : SnsProfileRepository by delegate {

    /**
     * Built once per instance. distinctUntilChanged drops repeated equal resources, replay
     * re-emits the latest one to late subscribers for up to one second, and refCount connects on
     * the first subscriber and disconnects after the last.
     */
    private val lazyCurrentProfile: Observable<Resource<Profile>> = delegate.getCurrentProfile()
        .distinctUntilChanged()
        .replay(1, TimeUnit.SECONDS, Schedulers.computation())
        .refCount()

    override fun getCurrentProfile(): Observable<Resource<Profile>> = lazyCurrentProfile
}
