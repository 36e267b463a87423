/*
 * Turns a user's vote choice into a paid vote. A poll and chosen option pushed into a subject are
 * looked up as a product priced by the poll's diamonds per vote. That product is checked against
 * the wallet balance in the default currency and then sent to the repository. Each stage wraps its
 * outcome with toResult, so lookup, balance and send failures reach one merged error stream
 * instead of ending the chain. Stages share work through replay().refCount(), and separate
 * subjects pair created or voted polls with the configured poll duration.
 */
package io.wondrous.sns.polls.votes

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PollsRepository
import io.wondrous.sns.data.config.PollsConfig
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.polls.PollVoteProduct
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import javax.inject.Inject

/**
 * Streams are only built here; work starts when something subscribes, and callers drive it by
 * calling onNext on the public subjects.
 */
class PollsVoteViewModel @Inject constructor(
        val pollsRepository: PollsRepository,
        configRepository: ConfigRepository,
        economy: SnsEconomy
) : ViewModel() {

    // Observing sendVote result
    val sendVoteError: Observable<Throwable>

    // Subjects
    val onPollCreatedSubject: PublishSubject<Poll>
    val onPollVoteSubject: PublishSubject<Poll>
    /**
     * Input for voting. Every stage uses switchMap, so a new pair drops any unfinished product
     * lookup, balance check or send for the previous pair.
     */
    val pollWithVoteOptionSubject: PublishSubject<Pair<Poll, SnsPollWithTimerWidget.VoteOption>>

    // Emits index option when selected new vote
    val voteOptionIndex: Observable<Int>

    // Emits event when poll created
    val pollCreated: Observable<PollInfo>

    // Emits event when poll voted
    val pollVoted: Observable<PollInfo>

    /**
     * replay() has no size limit, so a later subscriber, such as the inner stream for each new
     * poll in pollCreated, first receives every config emitted so far.
     */
    val pollsConfig: Observable<PollsConfig>

    init {
        // Do nothing subject
        val startWithActionSubject = PublishSubject.create<VoteInfo>()

        // Vote option subject
        pollWithVoteOptionSubject = PublishSubject.create()

        // Observing poll and vote option, get product info for poll
        val productByDiamond = pollWithVoteOptionSubject.switchMap { (poll, voteOption) ->
            pollsRepository.getProductByDiamonds(poll.diamondsPerVote.toFloat())
                    .toObservable()
                    .map { VoteInfo(poll.id, voteOption.index, it) }
                    .subscribeOn(Schedulers.io())
                    .toResult()
        }.replay().refCount()

        // Success info, merged with do nothing subject for making combined observables
        val productByDiamondSuccess = Observable.merge(productByDiamond.success(), startWithActionSubject)

        // Retrieve available wallet balance for this vote option
        val walletCredits = productByDiamondSuccess.switchMap { voteInfo ->
            configRepository.economyConfig
                    .switchMap { economyConfig ->
                        economy.getWallet(economyConfig.defaultCurrencyCode)
                                ?.balance
                                ?.map { it.balance }
                                ?: throw IllegalArgumentException("Wallet with currency code = ${economyConfig.defaultCurrencyCode} is not registered.")
                    }
                    .map { balance ->
                        // Checking current balance
                        if (balance >= voteInfo.product.purchasePrice) {
                            voteInfo
                        } else {
                            // With a balance of 30 and a purchasePrice of 50 this throws; toResult
                            // turns it into an error that comes out of sendVoteError.
                            throw InsufficientBalanceException("Not enough credits, cancel vote!")
                        }
                    }
                    .take(1)
                    .toResult()
        }.replay().refCount()

        // Enough credits info
        val enoughCredits = walletCredits.success()
                .replay()
                .refCount()

        // Observe send vote result
        val sendVote = enoughCredits
                .switchMap {
                    // The poll ID, option index and product ID all come from the VoteInfo that
                    // passed the balance check.
                    pollsRepository
                            .sendVote(it.pollId,
                                    it.optionIndex,
                                    it.product.productId)
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .toResult()
                }
                .replay()
                .refCount()

        // Observing polls config
        pollsConfig = configRepository.liveConfig.map { it.pollsConfig }.replay().refCount()

        sendVote.success()

        // Configure return values
        sendVoteError = Observable.merge(
                productByDiamond.error(),
                sendVote.error(),
                walletCredits.error()
        )

        // Emits as soon as the balance check passes, without waiting for the send result.
        voteOptionIndex = enoughCredits.map { it.optionIndex }

        onPollCreatedSubject = PublishSubject.create()
        // switchMap drops the config stream of the previous poll when a new one arrives, so only
        // the latest poll keeps getting PollInfo.
        pollCreated = onPollCreatedSubject.switchMap { poll ->
            pollsConfig.map { PollInfo(poll, it.pollDurationSeconds) }
        }

        onPollVoteSubject = PublishSubject.create()
        // Same pairing as pollCreated, fed by voted polls instead of created ones.
        pollVoted = onPollVoteSubject.switchMap { poll ->
            pollsConfig.map { PollInfo(poll, it.pollDurationSeconds) }
        }
    }

    /**
     * The product comes from the diamond lookup; pollId and optionIndex come from the input pair.
     */
    data class VoteInfo(
            val pollId: String,
            val optionIndex: Int,
            val product: PollVoteProduct
    )
}
