/*
 * Adapts one delegate object to several RxJava functional interfaces and two app callbacks.
 * classId chooses which type the delegate is cast to and which type its result is cast to. Each
 * call passes its arguments unchanged to the delegate's invoke or callback method. A caller must
 * pair each id with a delegate of the type its branch expects, or the cast throws
 * ClassCastException. Ids with no branch of their own fall through to the else case of the method
 * being called.
 */
package io.wondrous.sns.rewards

import com.rensavik.android.commons.LinkifyHelperLambda4
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate
import io.wondrous.sns.broadcast.ads.VideoAdsViewModelLambda27
import io.wondrous.sns.data.config.EditMyDetailsConfig
import io.wondrous.sns.data.config.RewardPlacementConfigV2
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.SnsSocialNetwork
import io.wondrous.sns.paging.PaginationDataSourceLambda0
import io.wondrous.sns.polls.start.PollsStartViewModel
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper
import io.wondrous.sns.profile.roadblock.data.ProfileRoadblockTrigger
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.recharge.AbsPaymentProductsFragment
import io.wondrous.sns.recharge.PaymentProductSelectedCallback
import sns.data.db.bingo.BingoDaoImplLambda0
import sns.media.uploader.work.MediaUploadWorkerLambda7

/**
 * Both fields are set once and classId never changes, so an instance keeps the same branch in each
 * method for its whole lifetime.
 */
class RewardsMenuViewModelLambda1(private val delegate: Any, private val classId: Int) :
    Function3<Any, Any, Any, Any>, Function4<Any, Any, Any, Any, Any>, Function5<Any, Any, Any, Any, Any, Any>,
    SnsSocialNetwork, PaymentProductSelectedCallback, Consumer<Any>, Predicate<Any>, Function<Any, Any> {

    /**
     * Id 2 yields a CreatePollData; every other id yields a RewardProvider, both from the same
     * delegate type.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any =
        when (classId) {
            2 -> (delegate as MediaUploadWorkerLambda7).invoke(t1, t2, t3) as PollsStartViewModel.CreatePollData
            else -> (delegate as MediaUploadWorkerLambda7).invoke(t1, t2, t3) as sns.rewards.RewardProvider
        }

    /**
     * This method and the four single-branch methods after it ignore classId and always use their
     * else case.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any =
        when (classId) {
            else -> (delegate as LinkifyHelperLambda4).invoke(t1, t2, t3, t4, t5) as Boolean
        }

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any =
        when (classId) {
            else -> (delegate as VideoAdsViewModelLambda27).invoke(t1, t2, t3, t4) as List<*>
        }

    override fun name(): String =
        when (classId) {
            else -> (delegate as UserProfileResult).socialNetwork
        }

    override fun onProductSelected(t: PaymentProduct) =
        when (classId) {
            else -> (delegate as AbsPaymentProductsFragment).onProductSelected(t)
        }

    override fun test(t: Any): Boolean =
        when (classId) {
            else -> (delegate as RewardsViewModelLambda4).invoke(t) as Boolean
        }

    /**
     * Ids 16 and 17 go to their own delegate types; every other id calls a
     * RewardsViewModelLambda4.
     */
    override fun accept(t: Any) {
        when (classId) {
            16 -> (delegate as ChatRewardedVideoViewModelLambda9).invoke(t)
            17 -> (delegate as PaginationDataSourceLambda0).invoke(t)
            else -> (delegate as RewardsViewModelLambda4).invoke(t)
        }
    }

    /**
     * Example: RewardsMenuViewModelLambda4 builds this with id 27 around its own id-2 instance.
     * apply then passes a placement config to that instance and casts the returned icon path to
     * String. Id 28 casts a RewardsViewModelLambda4 result to Int.
     */
    override fun apply(t: Any): Any =
        when (classId) {
            6 -> (delegate as PaginationDataSourceLambda0).invoke(t) as List<*>
            10 -> (delegate as BingoDaoImplLambda0).invoke(t) as ProfileRoadblockTrigger
            12 -> (delegate as PaginationDataSourceLambda0).invoke(t) as CompletableSource
            15 -> (delegate as ChatRewardedVideoViewModelLambda9).invoke(t) as TooltipData
            18 -> (delegate as PaginationDataSourceLambda0).invoke(t) as RewardPlacementConfigV2
            5 -> (delegate as BingoDaoImplLambda0).invoke(t) as List<*>
            1 -> (delegate as PaginationDataSourceLambda0).invoke(t) as Throwable
            20 -> (delegate as PaginationDataSourceLambda0).invoke(t) as Boolean
            3 -> (delegate as RewardMenuFragmentLambda6).invoke(t) as SingleSource<*>
            4 -> (delegate as RewardMenuFragmentLambda6).invoke(t) as ProfilePhotoTapDestinationHelper.PhotoTapDestination
            // Id 0 and the else case use the same delegate type but different result types: a
            // MaybeSource here, a List otherwise.
            0 -> (delegate as RewardsMenuViewModelLambda4).invoke(t) as MaybeSource<*>
            27 -> (delegate as RewardsMenuViewModelLambda4).invoke(t) as String
            28 -> (delegate as RewardsViewModelLambda4).invoke(t) as Int
            21 -> (delegate as RewardsViewModelLambda4).invoke(t) as RewardPlacementConfigV2
            7 -> (delegate as PaginationDataSourceLambda0).invoke(t) as EditMyDetailsConfig
            8 -> (delegate as BingoDaoImplLambda0).invoke(t) as ProfileRoadblockTrigger
            else -> (delegate as RewardsMenuViewModelLambda4).invoke(t) as List<*>
        }
}
