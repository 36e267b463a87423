package sns.bingo

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.mapIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.experimental.SnsInternal
import io.wondrous.sns.data.model.gifts.bingo.BingoGame
import sns.option.Option

@SnsInternal
class BingoAchievedUseCase @Inject constructor() {

    /**
     * Starts as None; new subscribers get the latest game right away.
     */
    @JvmField
    val currentGameSubject = BehaviorSubject.createDefault<Option<BingoGame>>(Option.None)

    /**
     * Emits when the current game gets another bingo (a full row, column or diagonal).
     */
    @JvmField
    val bingoAchieved: Observable<Unit>

    /**
     * Whether every item of the current game has been gifted.
     */
    @JvmField
    val cardCompleted: Observable<Boolean>

    init {
        // Shared stream of the current game's id, re-emitted only when it changes
        val gameIdChanges = currentGameSubject
            .mapIfDefinedOrElseEmptyOption { game -> game.id }
            .distinctUntilChanged()
            .replay()
            .refCount()

        // Restarted for each new game id, so counts from an earlier game are dropped; skip(1)
        // ignores the count current at the switch. The debounce emits only after 1000 ms without a
        // new value.
        bingoAchieved = gameIdChanges.switchIfDefinedOrElseEmpty {
            currentGameSubject.defined()
                .map { game -> game.bingoCount }
                .distinctUntilChanged()
                .skip(1)
                .filter { count -> count > 0 }
                .map { }
        }.debounce(1000, TimeUnit.MILLISECONDS)

        // Emits the current game's completion whenever it changes. It is restarted per game id
        // and debounced like bingoAchieved.
        cardCompleted = gameIdChanges.switchIfDefinedOrElseEmpty {
            currentGameSubject.defined()
                .map { game -> game.isCompleted }
                .distinctUntilChanged()
        }.debounce(1000, TimeUnit.MILLISECONDS)
    }

    companion object
}
