package sns.bingo

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.BingoRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.gifts.bingo.BingoItem
import io.wondrous.sns.economy.SnsEconomy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.economy.currency.CurrencyFormatter

class SnsBingoViewModel @Inject constructor(
    args: SnsBingoArgs,
    val bingoRepository: BingoRepository,
    configRepository: ConfigRepository,
    val profileRepository: SnsProfileRepository,
    economy: SnsEconomy,
    currencyFormatter: CurrencyFormatter,
    bingoAchievedUseCase: BingoAchievedUseCase,
    bingoEndTimerUseCase: BingoEndTimerUseCase
) : ViewModel() {

    val challengesClickedSubject = PublishSubject.create<Unit>()

    val infoClickedSubject = PublishSubject.create<Unit>()

    val bingoItemSelectedSubject = PublishSubject.create<BingoItem>()

    val sendProductClickSubject = PublishSubject.create<Unit>()

    val replaySelectedSubject = PublishSubject.create<Unit>()

    val sendGiftErrorSubject = PublishSubject.create<Throwable>()

    val navigateToChallenges = challengesClickedSubject.hide()

    val showInfo = infoClickedSubject.hide()

    val bingoConfig = configRepository.liveConfig.map { it.bingo }

    // Shared by the game content and the error state
    private val gameResult = bingoRepository.getBingoGame(args.broadcasterId)
        .distinctUntilChanged()
        .toResult()
        .replay()
        .refCount()

    /**
     * Expired games are dropped here, so the content, the timer and the ended state never see
     * them. Because of replay().refCount(), the use-case updates in doOnNext run once per upstream
     * game, however many observers subscribe.
     */
    val game = gameResult
        .success()
        .defined()
        .filter { !it.isExpired }
        .doOnNext {
            bingoAchievedUseCase.update(it)
            bingoEndTimerUseCase.start(it.expiresAt)
        }
        .switchMapSingle { result ->
            bingoConfig.firstOrError().map { config ->
                BingoContent(result, config)
            }
        }
        .replay()
        .refCount()

    val isBroadcaster = profileRepository.currentUserId()
        .map { it == args.broadcasterId }
        .replay()
        .refCount()

    val timer = bingoEndTimerUseCase.timer
    val timerColorChange = bingoEndTimerUseCase.timerColorChange
    val timerPulseAnimation = bingoEndTimerUseCase.timerPulseAnimation

    val gameEnded = game
        .switchMap { bingoEndTimerUseCase.gameEnded(it) }
        .replay()
        .refCount()

    val dismissReceivedGiftDialog = Observable.merge(gameEnded, game
        .map { it.isActive }
        .filter { isActive -> !isActive }
        .toUnit()
    )

    val navigateToReceivedGiftDialog = bingoItemSelectedSubject
        .filter { it.isCompleted }
        .map {}

    /**
     * Game errors show Unavailable. An expired game emits no state here.
     */
    val contentState = Observable.merge(game
            .map<ContentState> { content ->
                ContentState.Available(content)
            },
        gameResult
            .error()
            .map<ContentState> { ContentState.Unavailable }
    )

    val balanceInfo = configRepository.economyConfig
        .map { config -> config to economy.walletBalance }
        .switchMap { (config, walletBalance) ->
            walletBalance
                .map { currency ->
                    BalanceInfo(
                        balance = currency.balance,
                        formattedBalance = currencyFormatter.getLiveFormattedCurrencyAmount(currency.balance, config),
                        currencyResourceId = currencyFormatter.iconResId
                    )
                }
        }
        .replay()
        .refCount()

    /**
     * The item is emitted only after its user's profile loads. A newer selection discards a
     * pending lookup.
     */
    val selectedBingoItem = bingoItemSelectedSubject
        .switchMap { item ->
            profileRepository.getProfile(item.userId).firstOrError().map { item }.toObservable()
        }

    // Send requests paired with the latest balance, shared by sending and recharge navigation
    private val sendRequest = sendProductClickSubject
        .withLatestFrom(bingoItemSelectedSubject)
        { _, content -> content }
        .withLatestFrom(balanceInfo.map { it.balance })
        { content, balance -> content to balance }
        .replay()
        .refCount()

    /**
     * A cost equal to the balance is still sent. Clicks within one second of a send are dropped,
     * and a newer send cancels one in flight. Errors go to sendGiftErrorSubject and then complete,
     * so one failure does not end the stream.
     */
    val sendGift = sendRequest
        .filter {
            val (content, balance) = it
            return@filter content.cost <= balance
        }
        .throttleFirst(1, TimeUnit.SECONDS)
        .map { (content, _) -> content }
        .switchMapCompletable {
            bingoRepository.sendBingoProduct(args.broadcasterId, it.productId, it.position)
                .doOnError { error -> sendGiftErrorSubject.onNext(error) }
                .onErrorComplete()
        }

    val sendGiftError = sendGiftErrorSubject.hide()

    val resetSendState = bingoItemSelectedSubject
        .combineWith(game)
        .filter {
            val (item, game) = it
            game.gameId == item.gameId
        }
        .toUnit()

    /**
     * A click made before any item is selected or before a balance is known emits neither here nor
     * in sendGift.
     */
    val navigateToRecharge = sendRequest
        .filter { (content, balance) -> content.cost > balance }
        .toUnit()

    val showBingoAchievedAnim = bingoAchievedUseCase.bingoAchieved
        .switchMap { bingoConfig.take(1).map { config -> config.bingoAchievedAnimation } }

    val showCardCompletedMessage = bingoAchievedUseCase.cardCompleted
        .switchMap { isCompleted ->
            isBroadcaster.take(1).map { isBroadcaster -> CardCompletedInfo(isCompleted, isBroadcaster) }
        }

    /**
     * The first value is skipped, so a card already complete when this is subscribed does not play
     * the animation. Only a later true value does.
     */
    val showCardCompletedAnim = bingoAchievedUseCase.cardCompleted
        .skip(1)
        .filter { isCompleted -> isCompleted }
        .switchMap {
            bingoConfig.take(1).map { config -> config.cardCompletedAnimation }
        }

    /**
     * Failures arrive as results, so a failed create does not end replay handling.
     */
    val replayGame = replaySelectedSubject
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .switchMap {
            bingoRepository.createBingoGame().toObservable().toResult()
        }

    data class BalanceInfo(
        val balance: Long,
        val formattedBalance: CharSequence,
        val currencyResourceId: Int
    )

    data class CardCompletedInfo(
        val isCompleted: Boolean,
        val isBroadcaster: Boolean
    )
}
