package sns.bingo

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.now
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.BingoRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.model.gifts.bingo.BingoGame
import io.wondrous.sns.data.model.gifts.bingo.BingoItem
import io.wondrous.sns.data.model.gifts.bingo.isGifted
import io.wondrous.sns.economy.SnsEconomy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.bingo.receivedgift.ReceivedGiftInfoArgs
import sns.economy.currency.CurrencyFormatter
import sns.economy.usecase.wallet
import sns.option.toOption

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

    val bingoConfig = configRepository.liveConfig.map { it.bingoConfig }

    // Shared by the game content and the error state
    private val gameResult = bingoRepository.getBingoGame(args.broadcasterId)
        .distinctUntilChanged()
        .toResult()
        .replay()
        .refCount()

    /**
     * Ended games are dropped here, so the content, the timer and the ended state never see them.
     * Because of replay().refCount(), the use-case updates in doOnNext run once per upstream game,
     * however many observers subscribe.
     */
    val game: Observable<BingoGame> = gameResult
        .success()
        .defined()
        .filter { now() <= it.card.dateEndMs }
        .doOnNext {
            bingoAchievedUseCase.currentGameSubject.onNext(it.toOption())
            bingoEndTimerUseCase.timerSubject.onNext(it.card.dateEndMs)
        }
        .replay()
        .refCount()

    val isBroadcaster = profileRepository.currentUserId()
        .map { it == args.broadcasterId }
        .replay()
        .refCount()

    /**
     * The time left in the game, in milliseconds.
     */
    val timer: Observable<Long> = bingoEndTimerUseCase.timer
    val timerColorChange: Observable<Unit> = bingoEndTimerUseCase.timerColorChange.andThen(Observable.just(Unit))
    val timerPulseAnimation: Observable<Boolean> = bingoEndTimerUseCase.timerPulseAnimation.andThen(Observable.just(true))

    val gameEnded: Observable<Unit> = game
        .switchMap { bingoEndTimerUseCase.executeGameEndedTimer(it.card.dateEndMs) }
        .replay()
        .refCount()

    val dismissReceivedGiftDialog: Observable<Unit> = Observable.merge(gameEnded, game
        .map { it.card.isActive(now()) }
        .filter { isActive -> !isActive }
        .toUnit()
    )

    /**
     * A tap on a gifted item opens who sent it.
     */
    val navigateToReceivedGiftDialog: Observable<ReceivedGiftInfoArgs> = bingoItemSelectedSubject
        .filter { it.isGifted }
        .map { ReceivedGiftInfoArgs(it.senderId!!, it.productSku) }

    /**
     * Game errors show an error view; an ended game emits no state here.
     */
    val contentState: Observable<ContentState> = Observable.merge(game
            .map { ContentState.CONTENT },
        gameResult
            .error()
            .map { if (it is ConnectionFailedException) ContentState.ERROR_NO_CONNECTION else ContentState.ERROR }
    )

    /**
     * The balance of the wallet of the economy's default currency.
     */
    val balanceInfo: Observable<BalanceInfo> = configRepository.economyConfig
        .switchMap { config -> economy.wallet(config) }
        .defined()
        .switchMap { wallet ->
            wallet.balance
                .map { currency ->
                    BalanceInfo(
                        balance = currency.balance,
                        formattedBalance = currencyFormatter.format(currency.balance),
                        currencyResourceId = wallet.currency.iconResourceId
                    )
                }
        }
        .replay()
        .refCount()

    /**
     * Items not gifted yet can be picked to be sent.
     */
    val selectedBingoItem: Observable<BingoItem> = bingoItemSelectedSubject
        .filter { !it.isGifted }

    // Send requests paired with the latest balance, shared by sending and recharge navigation
    private val sendRequest = sendProductClickSubject
        .withLatestFrom(selectedBingoItem)
        { _, content -> content }
        .withLatestFrom(balanceInfo.map { it.balance })
        { content, balance -> content to balance }
        .replay()
        .refCount()

    /**
     * A cost equal to the balance is still sent. Clicks within one second of a send are dropped,
     * and a newer send cancels one in flight. True is emitted when a send starts and false once it
     * has ended; errors go to sendGiftErrorSubject, so one failure does not end the stream.
     */
    val sendGift: Observable<Boolean> = sendRequest
        .filter {
            val (content, balance) = it
            return@filter content.cost <= balance
        }
        .throttleFirst(1, TimeUnit.SECONDS)
        .map { (content, _) -> content }
        .switchMap {
            bingoRepository.sendGift(args.broadcasterId, args.broadcastId, it.product)
                .andThen(Observable.just(false))
                .startWith(true)
                .onErrorResumeNext { error: Throwable ->
                    sendGiftErrorSubject.onNext(error)
                    Observable.just(false)
                }
        }

    val sendGiftError = sendGiftErrorSubject.hide()

    /**
     * The picked item has been gifted in the latest game.
     */
    val resetSendState = bingoItemSelectedSubject
        .combineWith(game)
        .filter {
            val (item, game) = it
            game.items.any { gameItem -> gameItem.productSku == item.productSku && gameItem.isGifted }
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
            bingoConfig.take(1).map { config -> config.bingoCardCompletedAnimation }
        }

    /**
     * Starts a new game on the catalog's active card. Failures arrive as results, so a failed
     * start does not end replay handling.
     */
    val replayGame = replaySelectedSubject
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .switchMap {
            bingoRepository.getBingoCatalog()
                .firstOrError()
                .flatMap { cards ->
                    cards.firstOrNull { it.isActive(now()) }
                        ?.let { bingoRepository.startBingo(it.cardId) }
                        ?: Single.error(IllegalStateException("No active bingo card"))
                }
                .toObservable()
                .toResult()
        }

    fun onPlayAgainClick() = replaySelectedSubject.onNext(Unit)

    fun onChallengesClick() = challengesClickedSubject.onNext(Unit)

    fun onInfoClick() = infoClickedSubject.onNext(Unit)

    fun onFooterSendClick() = sendProductClickSubject.onNext(Unit)

    fun selectBingoItem(item: BingoItem) = bingoItemSelectedSubject.onNext(item)

    /**
     * The price of an item's gift.
     */
    private val BingoItem.cost: Long get() = product.purchaseValue.amount.toLong()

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
