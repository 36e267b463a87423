/*
 * Looks up the gift sender's profile and the gifted product using the ids in ReceivedGiftInfoArgs.
 * It exposes two streams: one emits the combined data and the other emits on any lookup error.
 * Each lookup is wrapped as a result, then replayed and reference-counted, so its success and
 * error branches share one upstream subscription.
 */
package sns.bingo.receivedgift

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.VideoGiftProduct
import javax.inject.Inject

internal class ReceivedGiftViewModel @Inject constructor(
    args: ReceivedGiftInfoArgs,
    profileRepository: SnsProfileRepository,
    giftsRepository: GiftsRepository
) : ViewModel() {

    data class ReceivedGiftData(val profile: Profile, val product: VideoGiftProduct)

    val dataLoaded: Observable<ReceivedGiftData>
    val errorLoadingData: Observable<Unit>

    init {
        val profile = profileRepository
            .getProfile(args.senderId)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .toResult()
            .replay()
            .refCount()

        /**
         * No scheduler is set here, unlike the profile lookup, so the product lookup runs on the
         * subscribing thread.
         */
        val product = giftsRepository.getVideoGiftBySku(args.productSku)
            .toObservable()
            .toResult()
            .replay()
            .refCount()

        /**
         * Emits only after both lookups have succeeded, pairing the latest profile with the latest
         * product.
         */
        dataLoaded = Observable.combineLatest(
            profile.success(),
            product.success(),
            { profileValue, productValue ->
                ReceivedGiftData(profileValue, productValue)
            }
        )

        /**
         * Error values are mapped to Unit, so observers learn that a lookup failed but not which
         * one or why.
         */
        errorLoadingData = Observable.merge(
            profile.error(),
            product.error()
        ).map { Unit }
    }
}
