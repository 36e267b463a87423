/*
 * Dispatches one object's callback to one of many targets, so the same class can act as an RxJava
 * Function, Predicate and Consumer, a swipe-to-refresh listener and an activity result callback.
 * Target and id are fixed at construction. Each method switches on id and casts target to the type
 * that id needs, so a mismatch fails with ClassCastException. The refresh and activity result
 * handlers ignore id.
 */
package io.wondrous.sns.ui.livetab

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meetme.util.android.PermissionUtils
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.rewards.RewardMenuFragmentLambda6
import io.wondrous.sns.ui.BattlesViewLambda1
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.userslist.AbsUserListFragmentLambda4
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import io.wondrous.sns.verification.photo.PhotoVerificationConfirmationViewModel
import io.wondrous.sns.verification.photo.PhotoVerificationIntroViewModel
import io.wondrous.sns.verification.terms.VerificationTermsViewModelLambda2
import kotlin.time.InstantKtLambda0
import sns.bingo.SnsBingoFragmentLambda19
import sns.bingo.SnsBingoFragmentLambda24
import sns.bingo.SnsBingoFragmentLambda8

/**
 * Shared callback that forwards to one of several targets, chosen by [id].
 */
class LiveTabViewModelLambda2(val target: Any, val id: Int) :
    Function<Any, Any>, Predicate<Any>, Consumer<Any?>, SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?> {

    /**
     * Id 4 passes the value to LiveTabViewModelLambda3, which sets hasPlayed to true only when
     * that object was built with its own id 0. Ids with no branch go to
     * VerificationTermsViewModelLambda2.
     */
    override fun accept(value: Any?) {
        when (id) {
            4 -> (target as LiveTabViewModelLambda3).invoke(value)
            7 -> (target as AbsUserListFragmentLambda4).invoke(value)
            8 -> (target as SnsBingoFragmentLambda19).invoke(value)
            9 -> (target as SnsBingoFragmentLambda8).invoke(value)
            10 -> (target as SnsBingoFragmentLambda19).invoke(value)
            11 -> (target as SnsBingoFragmentLambda8).invoke(value)
            13 -> (target as SnsBingoFragmentLambda19).invoke(value)
            14 -> (target as SnsBingoFragmentLambda19).invoke(value)
            16 -> (target as RewardMenuFragmentLambda6).invoke(value)
            18 -> (target as SnsBingoFragmentLambda24).invoke(value)
            22 -> (target as VerificationTermsViewModelLambda2).invoke(value)
            26 -> (target as VerificationTermsViewModelLambda2).invoke(value)
            else -> (target as VerificationTermsViewModelLambda2).invoke(value)
        }
    }

    /**
     * Id 2 expects a Boolean, so its LiveTabViewModelLambda3 must be built with a nonzero id. That
     * branch returns eligible && !hasPlayed, while id 0 returns Unit and the cast fails. Id 3 must
     * produce the RepeatInfo type that LiveTabViewModel uses for the animation repeats.
     */
    override fun apply(value: Any): Any = when (id) {
        1 -> (target as BattlesViewLambda1).invoke(value) as Boolean
        2 -> (target as LiveTabViewModelLambda3).invoke(value) as Boolean
        3 -> (target as BattlesViewLambda1).invoke(value) as LiveTabViewModel.RepeatInfo
        5 -> (target as RewardMenuFragmentLambda6).invoke(value) as ObservableSource<*>
        12 -> (target as InstantKtLambda0).invoke(value) as UserRenderConfig
        17 -> (target as InstantKtLambda0).invoke(value) as Boolean
        19 -> (target as SnsBingoFragmentLambda24).invoke(value) as PhotoVerificationConfirmationViewModel.ScreenData
        20 -> (target as InstantKtLambda0).invoke(value) as Boolean
        21 -> (target as InstantKtLambda0).invoke(value) as PhotoVerificationIntroViewModel.ScreenData
        23 -> (target as InstantKtLambda0).invoke(value) as Boolean
        24 -> (target as VerificationTermsViewModelLambda2).invoke(value) as String
        28 -> (target as InstantKtLambda0).invoke(value) as VideoCallData
        else -> (target as SnsBingoFragmentLambda19).invoke(value) as CompletableSource
    }

    override fun onActivityResult(result: Any?) {
        val fragment = target as RequestPermissionsFragment
        @Suppress("UNCHECKED_CAST")
        val permissions = result as Map<String, Boolean>
        // The result map goes from permission name to a granted flag. pendingResult becomes 1 when
        // verifyPermissions accepts the map and -2 otherwise.
        fragment.pendingResult = if (PermissionUtils.verifyPermissions(permissions)) 1 else -2
        // Tracking runs after pendingResult is set, and it is skipped when permissionTracker is
        // null.
        fragment.permissionTracker?.trackPermissionEventsOnResult(permissions)
    }

    /**
     * Every id refreshes the SnsMultiStateView target.
     */
    override fun onRefresh() {
        (target as SnsMultiStateView).refresh()
    }

    /**
     * Only id 0 tests with BattlesViewLambda1, and every other id uses InstantKtLambda0.
     */
    override fun test(value: Any): Boolean = when (id) {
        0 -> (target as BattlesViewLambda1).invoke(value) as Boolean
        else -> (target as InstantKtLambda0).invoke(value) as Boolean
    }
}
