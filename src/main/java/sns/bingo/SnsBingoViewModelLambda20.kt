/*
 * Builds steps of the bingo flow from the view model's streams and repositories, with classId
 * choosing the step. Branch 4 reuses this class with classId 7, which reaches the card check at
 * the end. Branch 5 attaches sender profiles to a game, and branch 6 forwards send-gift errors.
 */
package sns.bingo

import com.meetme.utils.rxjava.now
import com.meetme.utils.rxjava.toResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.gifts.bingo.BingoCard
import io.wondrous.sns.data.model.gifts.bingo.BingoGame
import io.wondrous.sns.data.model.gifts.bingo.BingoItem

// Shared function object; classId selects which body runs.
class SnsBingoViewModelLambda20(private val model: SnsBingoViewModel, private val classId: Int) :
    Function1<Any?, Any> {
  override fun invoke(value: Any?): Any {
    when(classId) {
      0 -> return model.isBroadcaster.filter(SnsBingoViewModelLambda4(SnsBingoViewModelLambda3(4), 6))
          .map(SnsBingoViewModelLambda4(SnsBingoFragmentLambda24(value as BingoItem, 16), 7))
      1 -> {
        value as Unit
        // take(1) completes after the first config value, so later config changes do not reach
        // this path.
        return model.bingoConfig.map(SnsBingoViewModelLambda4(SnsBingoViewModelLambda3(6), 8)).take(1)
      }
      2 -> {
        val completed: kotlin.Boolean = value as Boolean
        return model.isBroadcaster.map(SnsBingoViewModelLambda4(SnsBingoViewModelLambda70(completed, 0), 14))
      }
      3 -> {
        value as Boolean
        return model.bingoConfig.map(SnsBingoViewModelLambda4(SnsBingoViewModelLambda3(7), 15)).take(1)
      }
      4 -> {
        value as Unit
        // firstOrError fails if the catalog completes without emitting.
        return model.bingoRepository.bingoCatalog.firstOrError()
            .flatMap(SnsBingoViewModelLambda4(SnsBingoViewModelLambda20(model, 7), 11))
            .toObservable().toResult()
      }
      5 -> {
        val game: BingoGame = value as BingoGame
        // Items without a sender are skipped and repeated senders are requested once, so senders
        // a, null, a give [a].
        val senderIds: List<String> = game.items.mapNotNull { it.senderId }.distinct()
        val getProfiles = model.profileRepository.getProfiles(senderIds)
        val map = getProfiles.map(SnsBingoViewModelLambda4(SnsBingoViewModelLambda3(8), 16))
        val subscribeOn = map.subscribeOn(Schedulers.io())
        return subscribeOn.map(SnsBingoViewModelLambda4(SnsBingoFragmentLambda24(game, 17), 9))
      }
      6 -> {
        model.sendGiftErrorSubject.onNext(value as Throwable)
        // The error goes to the subject and an empty Completable is returned, so the chain
        // completes instead of failing.
        return Completable.empty()
      }
    }
    val cards: List<BingoCard> = value as List<BingoCard>
    val card: BingoCard? = cards.firstOrNull()
    // An empty list and an inactive card both give the same Card expired error.
    if (card == null) {
      return Single.error<Any>(IllegalStateException("Card expired"))
    }
    if (!card.isActive(now())) {
      return Single.error<Any>(IllegalStateException("Card expired"))
    }
    return model.bingoRepository.startBingo(card.cardId)
  }
}
