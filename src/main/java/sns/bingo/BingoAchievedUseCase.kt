package sns.bingo

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.mapIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.experimental.SnsInternal
import sns.option.Option

@SnsInternal
class BingoAchievedUseCase @Inject constructor() {

    /**
     * Starts as None; new subscribers get the latest game right away.
     */
    @JvmField
    val currentGameSubject = BehaviorSubject.createDefault<Option<BingoGameObject.BingoGame>>(Option.None)

    @JvmField
    val bingoAchieved: Observable<Unit>

    @JvmField
    val cardCompleted: Observable<*>

    init {
        // Shared stream of the current game's id, re-emitted only when it changes
        val gameIdChanges = currentGameSubject
            .mapIfDefinedOrElseEmptyOption { game -> game.gameId }
            .distinctUntilChanged()
            .replay()
            .refCount()

        // Restarted for each new game id, so states from an earlier game are dropped; skip(1)
        // ignores the state current at the switch. The debounce emits only after 1000 ms without a
        // new value.
        bingoAchieved = gameIdChanges.switchIfDefinedOrElseEmpty {
            currentGameSubject.defined()
                .filter { game -> game.boardState == BingoGameObject.BoardState.GAME_ACTIVE }
                .map { it.boardState }
                .distinctUntilChanged()
                .skip(1)
                .filter { state -> state == BingoGameObject.BoardState.GAME_ACHIEVED_BINGO }
                .takeWhile { state -> state == BingoGameObject.BoardState.GAME_ACHIEVED_BINGO }
                .map { }
        }.debounce(1000, TimeUnit.MILLISECONDS)

        // Emits the active game's product and board pair whenever either changes. It is restarted
        // per game id and debounced like bingoAchieved.
        cardCompleted = gameIdChanges.switchIfDefinedOrElseEmpty {
            currentGameSubject.defined()
                .filter { game -> game.boardState == BingoGameObject.BoardState.GAME_ACTIVE }
                .map { it.consumablesProduct to it.onBoard }
                .distinctUntilChanged()
        }.debounce(1000, TimeUnit.MILLISECONDS)
    }

    companion object
}
