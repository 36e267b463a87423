/*
 * Lets the shared lambda objects serve as RxJava Function, Function3, Consumer and Predicate
 * callbacks and as swipe-refresh and fragment-result listeners. Each method casts target to the
 * type its classId expects, calls that object's invoke and casts the result to the type the caller
 * needs, so a mismatched target or result throws ClassCastException. Whether classId matters
 * depends on the method: apply and accept switch on it, while test, the three-argument apply,
 * onRefresh and onFragmentResult ignore it.
 */
package io.wondrous.sns.battles.tags

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.battles.BattlesViewModelExternalSyntheticLambda173
import io.wondrous.sns.battles.topfans.BattleTopFansDataSourceExternalSyntheticLambda0
import io.wondrous.sns.battles.topfans.BattleTopFansDiamondBalanceViewModelExternalSyntheticLambda0
import io.wondrous.sns.battles.topfans.BattleTopFansFragment
import io.wondrous.sns.battles.topfans.BattleTopFansTabFragment
import io.wondrous.sns.battles.topfans.FollowData
import io.wondrous.sns.battles.topfans.MiniProfileParams
import io.wondrous.sns.block.BlockDurationMenuFragmentExternalSyntheticLambda1
import io.wondrous.sns.blockedusers.AbsBlockedUsersViewModel
import io.wondrous.sns.broadcast.ads.VideoAdsViewModelExternalSyntheticLambda0
import io.wondrous.sns.chat.ChatViewModelKtExternalSyntheticLambda42
import io.wondrous.sns.api.parse.ParseVideoApiExternalSyntheticLambda0
import com.rensavik.android.utils.RxUtilKtExternalSyntheticLambda2
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.rx.Result
import kotlin.Pair
import sns.data.db.events.EventsDao_ImplExternalSyntheticLambda4
import sns.live.navigator.SnsMiniProfileNavigator

/**
 * Adapts shared lambdas to RxJava and Android callback interfaces, selected by [classId].
 */
class BattlesTagViewModelExternalSyntheticLambda1(val target: Any, val classId: Int) :
    Function<Any, Any>, Function3<Any, Any, Any, Any>, Consumer<Any>, Predicate<Any>,
    SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    /**
     * This is single-argument mapping, and classIds without their own case, such as 2, 9 or 11,
     * all go to the else branch and need an EventsDao_ImplExternalSyntheticLambda4 target.
     */
    override fun apply(value: Any): Any {
        return when (classId) {
            // Example: classId 0 with a BattlesTagViewModelExternalSyntheticLambda0 target of
            // classId 0 wraps an incoming list in Result.success.
            0 -> (target as BattlesTagViewModelExternalSyntheticLambda0).invoke(value) as Result<*>
            1 -> (target as BattlesTagViewModelExternalSyntheticLambda0).invoke(value) as Boolean
            3 -> (target as BattlesTagViewModelExternalSyntheticLambda0).invoke(value) as Boolean
            4 -> (target as BlockDurationMenuFragmentExternalSyntheticLambda1).invoke(value) as ObservableSource<*>
            6 -> (target as BattlesTagViewModelExternalSyntheticLambda0).invoke(value) as ScoredCollection<*>
            8 -> (target as BattlesTagViewModelExternalSyntheticLambda0).invoke(value) as ScoredCollection<*>
            // Cases 10 and 12 expect an Int back, so the Lambda0 target must be on a case
            // returning Int, such as its case 17.
            10 -> (target as BattlesTagViewModelExternalSyntheticLambda0).invoke(value) as Int
            12 -> (target as BattlesTagViewModelExternalSyntheticLambda0).invoke(value) as Int
            13 -> (target as BlockDurationMenuFragmentExternalSyntheticLambda1).invoke(value) as FollowData
            14 -> (target as BattleTopFansDiamondBalanceViewModelExternalSyntheticLambda0).invoke(value) as ObservableSource<*>
            15 -> (target as BattleTopFansDiamondBalanceViewModelExternalSyntheticLambda0).invoke(value) as ObservableSource<*>
            16 -> (target as BattleTopFansDiamondBalanceViewModelExternalSyntheticLambda0).invoke(value) as ObservableSource<*>
            17 -> (target as BattleTopFansDiamondBalanceViewModelExternalSyntheticLambda0).invoke(value) as ObservableSource<*>
            18 -> (target as BattlesTagViewModelExternalSyntheticLambda0).invoke(value) as Boolean
            21 -> (target as BlockDurationMenuFragmentExternalSyntheticLambda1).invoke(value) as ObservableSource<*>
            22 -> (target as VideoAdsViewModelExternalSyntheticLambda0).invoke(value) as Boolean
            23 -> (target as ParseVideoApiExternalSyntheticLambda0).invoke(value) as MiniProfileParams
            24 -> (target as BlockDurationMenuFragmentExternalSyntheticLambda1).invoke(value) as List<*>
            25 -> (target as VideoAdsViewModelExternalSyntheticLambda0).invoke(value) as AbsBlockedUsersViewModel.PillInfo
            else -> (target as EventsDao_ImplExternalSyntheticLambda4).invoke(value) as SingleSource<*>
        }
    }

    override fun test(value: Any): Boolean {
        // classId is ignored here, so every instance used as a Predicate needs a
        // ParseVideoApiExternalSyntheticLambda0 target that returns a Boolean.
        return (target as ParseVideoApiExternalSyntheticLambda0).invoke(value) as Boolean
    }

    override fun apply(first: Any, second: Any, third: Any): Any {
        // Combines three values into a Pair through a ChatViewModelKtExternalSyntheticLambda42
        // target, again regardless of classId.
        return (target as ChatViewModelKtExternalSyntheticLambda42).invoke(first, second, third) as Pair<*, *>
    }

    /**
     * This is side-effect only: the invoke result is discarded, and classIds other than 5, 7, 26
     * and 28 need an RxUtilKtExternalSyntheticLambda2 target.
     */
    override fun accept(value: Any) {
        when (classId) {
            5 -> (target as BattleTopFansDataSourceExternalSyntheticLambda0).invoke(value)
            7 -> (target as BattleTopFansDataSourceExternalSyntheticLambda0).invoke(value)
            26 -> (target as BattlesViewModelExternalSyntheticLambda173).invoke(value)
            28 -> (target as BattlesViewModelExternalSyntheticLambda173).invoke(value)
            else -> (target as RxUtilKtExternalSyntheticLambda2).invoke(value)
        }
    }

    /**
     * Swipe-to-refresh hands off straight to the fragment's view model, so the target must be a
     * BattleTopFansFragment.
     */
    override fun onRefresh() {
        (target as BattleTopFansFragment).viewModel.refresh()
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Reads a UserFollowStatus stored under this extra key; requestKey itself is not checked.
        val userFollowStatus = bundle.getParcelable<SnsMiniProfileNavigator.UserFollowStatus>("sns.intent.extra.userFollowStatusIntentResult")
        // A missing status is skipped silently; otherwise its user id and follow flag are pushed
        // to the tab view model's newFollowSubject.
        if (userFollowStatus != null) {
            (target as BattleTopFansTabFragment).viewModel.newFollowSubject.onNext(FollowData(userFollowStatus.userId, userFollowStatus.isFollowing))
        }
    }
}
