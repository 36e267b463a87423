/*
 * Implements five callback interfaces (the Play services OnSuccessListener and OnFailureListener,
 * and RxJava's Function, Consumer and Predicate) and forwards each call to target. onSuccess and
 * onFailure ignore classId. apply, accept and test use classId to pick the type target is cast to,
 * and any value they do not list falls back to NextGuestLiveViewModelLambda10. The creator must
 * give a target whose type matches the branch its classId selects, or the cast throws
 * ClassCastException when the callback runs.
 */
package io.wondrous.sns.nextguest

import androidx.navigation.compose.DialogHostKtLambda0
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.broadcast.video.RxVideoEventsLambda4
import io.wondrous.sns.countdown.SnsCountDownViewLambda2
import io.wondrous.sns.live.SimpleSnsLiveBuilderLambda7
import io.wondrous.sns.live.SimpleSnsLiveBuilderLambda9
import io.wondrous.sns.nextdate.NextDateUserRoleLambda0
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelperLambda1
import io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModelLambda1
import sns.data.db.bingo.BingoDao_ImplLambda0

/**
 * Holds target as Any, so the type is checked only when a callback casts it.
 */
class NextGuestContestantViewLambda1(
    private val target: Any,
    private val classId: Int
) : OnSuccessListener<Any>,
    OnFailureListener,
    Function<Any, Any?>,
    Consumer<Any>,
    Predicate<Any> {
    /**
     * Always casts to ViewerNextDateHelperLambda1, whatever classId is, and passes the success
     * value on.
     */
    override fun onSuccess(obj0: Any?) {
        (target as ViewerNextDateHelperLambda1).invoke(obj0)
    }

    /**
     * The exception is not passed on; the failure only asks the helper's viewModel to fetch the
     * address from the user profile.
     */
    override fun onFailure(exception: Exception) {
        val helper = target as ViewerNextDateHelper
        helper.viewModel.getAddressFromUserProfile()
    }

    /**
     * For example, classId 14 calls SnsCountDownViewLambda2, while 5 and 11 both use
     * SimpleSnsLiveBuilderLambda7 and 24 and 26 both use NextDateUserRoleLambda0. An unlisted
     * value such as 1 reaches the final NextGuestLiveViewModelLambda10 call, and the result is
     * returned unchanged.
     */
    override fun apply(obj0: Any): Any? {
        when (classId) {
            3 -> {
                return (target as BingoDao_ImplLambda0).invoke(obj0)
            }
            5 -> {
                return (target as SimpleSnsLiveBuilderLambda7).invoke(obj0)
            }
            11 -> {
                return (target as SimpleSnsLiveBuilderLambda7).invoke(obj0)
            }
            14 -> {
                return (target as SnsCountDownViewLambda2).invoke(obj0)
            }
            19 -> {
                return (target as RxVideoEventsLambda4).invoke(obj0)
            }
            23 -> {
                return (target as ViewerNextDateViewModelLambda1).invoke(obj0)
            }
            24 -> {
                return (target as NextDateUserRoleLambda0).invoke(obj0)
            }
            26 -> {
                return (target as NextDateUserRoleLambda0).invoke(obj0)
            }
        }
        return (target as NextGuestLiveViewModelLambda10).invoke(obj0)
    }

    override fun accept(obj0: Any) {
        // Each branch returns right after its call, so exactly one target is invoked; unlisted
        // values such as 1 or 2 fall through to NextGuestLiveViewModelLambda10.
        when (classId) {
            0 -> {
                (target as SimpleSnsLiveBuilderLambda9).invoke(obj0)
                return
            }
            4 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            6 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            7 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            8 -> {
                (target as DialogHostKtLambda0).invoke(obj0)
                return
            }
            9 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            10 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            12 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            13 -> {
                (target as NextDateUserRoleLambda0).invoke(obj0)
                return
            }
            15 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            16 -> {
                (target as SimpleSnsLiveBuilderLambda7).invoke(obj0)
                return
            }
            17 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            18 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            21 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
            22 -> {
                (target as ViewerNextDateViewModelLambda1).invoke(obj0)
                return
            }
        }
        (target as NextGuestLiveViewModelLambda10).invoke(obj0)
    }

    /**
     * The result of invoke is cast to Boolean, so it must return one. classId 20 uses
     * NextDateUserRoleLambda0, 25 uses NextGuestLiveViewModelLambda4, and every other value uses
     * NextGuestLiveViewModelLambda10.
     */
    override fun test(obj0: Any): Boolean {
        when (classId) {
            20 -> {
                return (target as NextDateUserRoleLambda0).invoke(obj0) as Boolean
            }
            25 -> {
                return (target as NextGuestLiveViewModelLambda4).invoke(obj0) as Boolean
            }
        }
        return (target as NextGuestLiveViewModelLambda10).invoke(obj0) as Boolean
    }
}
