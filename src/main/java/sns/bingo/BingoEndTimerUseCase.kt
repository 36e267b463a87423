package sns.bingo

import com.meetme.utils.rxjava.now
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.experimental.SnsInternal

@SnsInternal
class BingoEndTimerUseCase @Inject constructor() {

    @JvmField
    val timerSubject = PublishSubject.create<Long>()

    @JvmField
    val timer = timerSubject.switchMap { getBingoTimerObservable(it) }
        .replay()
        .refCount()

    @JvmField
    val timerColorChange = timer.filter { it <= TimeUnit.SECONDS.toMillis(5) }
        .firstElement()
        .ignoreElement()

    @JvmField
    val timerPulseAnimation = timer.filter { it <= TimeUnit.SECONDS.toMillis(5) }
        .firstElement()
        .ignoreElement()

    fun executeGameEndedTimer(endTimeMs: Long): Observable<Unit> {
        return getBingoTimerObservable(endTimeMs)
            .filter { it <= 0L }
            .map { }
    }

    // Emits the remaining milliseconds until endTimeMs once per second, starting immediately.
    // The tick count is rounded up, so only the last tick is at or after endTimeMs and emits <= 0.
    private fun getBingoTimerObservable(endTimeMs: Long): Observable<Long> {
        val initialDelay = endTimeMs - now()

        return Observable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(if (initialDelay >= 0L) TimeUnit.MILLISECONDS.toSeconds(initialDelay + 999) + 1 else 1L)
            .map { endTimeMs - now() }
    }
}
