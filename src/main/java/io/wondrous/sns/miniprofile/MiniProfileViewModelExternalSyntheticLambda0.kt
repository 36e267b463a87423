/*
 * Dispatches on classId to one of several mini profile callbacks, each casting receiver to its
 * owning view model or dialog fragment, argument to the captured value and the parameter o to the
 * incoming value. Some branches write to LiveData or views and return Unit; others build and
 * return an RxJava stream or a LiveData. Branch 6 reuses branch 1 by creating a new instance with
 * classId 1, the same model and its profile, and passing it to switchMap, so branch 1 receives the
 * values that stream emits.
 */
package io.wondrous.sns.miniprofile

import android.widget.FrameLayout
import androidx.core.content.`IntentSanitizer$$ExternalSyntheticLambda0`
import coil3.request.`ImageRequests_androidKt$$ExternalSyntheticLambda2`
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.chat.input.dialogs.GiftMaintanenceDialog
import io.wondrous.sns.data.exception.LimitExceededException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.giftorders.AccountLockedException
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.RemoveFromStreamResult
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.mysterywheel.GameGiftViewModelExternalSyntheticLambda0
import io.wondrous.sns.mysterywheel.GameGiftViewModelExternalSyntheticLambda1
import sns.option.Option

/**
 * Function shared by several mini profile callbacks; [classId] selects the callback,
 * [receiver] is its owner and [argument] the value it captured.
 */
class MiniProfileViewModelExternalSyntheticLambda0(
    @JvmField val classId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Takes its arguments in a different order from the primary constructor, with argument first
     * and classId last, and fixes receiver as a MiniProfileViewModel; mixing up the two call forms
     * swaps receiver and argument.
     */
    constructor(argument: Any?, model: MiniProfileViewModel, classId: Int) : this(classId, model, argument)

    /**
     * Every cast assumes the creator paired classId with matching receiver, argument and o types;
     * a mismatch throws ClassCastException when invoked, not when constructed.
     */
    override fun invoke(o: Any?): Any? {
        // Any classId outside 0 to 6 falls through to the inventory branch rather than failing.
        return when (classId) {
            0 -> {
                val model = receiver as MiniProfileViewModel
                val removedUser = argument as String
                val removed = o as Boolean
                // Pairs the removal flag from o with the captured user id, so observers know which
                // user the result refers to.
                model.removeFromStreamSuccessLiveData.value = RemoveFromStreamResult(removed, removedUser)
                Unit
            }
            1 -> {
                val model = receiver as MiniProfileViewModel
                val profile = argument as Profile
                val intValue = o as Int
                // Builds but does not subscribe to a level query for the captured profile's
                // tmgUserId: it filters, maps through UserLevelResultMapper, filters with the
                // captured intValue, maps through UserLevelValueMapper and filters again, and
                // subscribeOn runs the lookup on the io scheduler once subscribed.
                model.levelRepository.getUserLevel(profile.tmgUserId)
                    .filter(MiniProfileViewModelExternalSyntheticLambda3(GameGiftViewModelExternalSyntheticLambda0(6), 6))
                    .map(MiniProfileViewModelExternalSyntheticLambda4(UserLevelResultMapper, 7))
                    .filter(
                        MiniProfileViewModelExternalSyntheticLambda3(
                            `ImageRequests_androidKt$$ExternalSyntheticLambda2`(intValue, 12),
                            7
                        )
                    )
                    .map(MiniProfileViewModelExternalSyntheticLambda4(UserLevelValueMapper, 8))
                    .filter(MiniProfileViewModelExternalSyntheticLambda3(GameGiftViewModelExternalSyntheticLambda0(7), 8))
                    .subscribeOn(Schedulers.io())
            }
            2 -> {
                val fragment = receiver as BaseMiniProfileDialogFragment
                val details = argument as SnsUserDetails
                val throwable = o as Throwable
                val firstName = Profiles.formatFirstName(details.firstName)
                // The error types are checked in this order; a throwable matching none of the
                // three produces no feedback, and the branch still returns Unit.
                if (throwable is TemporarilyUnavailableException) {
                    GiftMaintanenceDialog.show(fragment.childFragmentManager)
                } else if (throwable is AccountLockedException) {
                    // giftRecipientLocked decides which account the message names; only the
                    // recipient message includes the formatted first name.
                    if (throwable.giftRecipientLocked) {
                        fragment.longToast(
                            fragment.resources.getString(
                                sns.core.R.string.sns_gift_error_recipient_account_locked,
                                firstName
                            )
                        )
                    } else {
                        fragment.longToast(sns.core.R.string.sns_gift_error_sender_account_locked)
                    }
                } else if (throwable is LimitExceededException) {
                    fragment.longToast(sns.core.R.string.sns_gift_error_too_many_requests)
                }
                Unit
            }
            3 -> {
                val fragment = receiver as MiniProfileDialogFragment
                val frameLayout = argument as FrameLayout
                val details = o as SnsUserDetails
                // Passes the container and these user details to the host app's specifics, so it
                // can add its own views to the mini profile.
                fragment.mAppSpecifics.addCustomContentToMiniProfile(frameLayout, details)
                Unit
            }
            4 -> {
                val fragment = receiver as MiniProfileDialogFragment
                val details = argument as SnsUserDetails
                // True sets the button text to the sent string and emits the networkUserId on
                // hiSentSubject; false only re-enables the button and leaves its text unchanged.
                if (o as Boolean) {
                    fragment.sayHiButton.setText(sns.core.R.string.sns_chat_sent)
                    fragment.mViewModel.hiSentSubject.onNext(details.networkUserId)
                } else {
                    fragment.sayHiButton.isEnabled = true
                }
                Unit
            }
            5 -> {
                val specifics = argument as SnsAppSpecifics
                val model = receiver as MiniProfileViewModel
                val profile = o as SnsMiniProfile
                // Fetches the app user on the io scheduler and turns the single result into an
                // Observable so it can be combined with liveConfig.
                val appUser = specifics.getAppUser(profile)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                // withLatestFrom emits only after liveConfig has produced a value; an app user
                // that arrives earlier is dropped and never reaches the LiveData.
                LiveDataUtils.toLiveData(
                    appUser.withLatestFrom(
                        model.liveConfig,
                        MiniProfileViewModelExternalSyntheticLambda18(GameGiftViewModelExternalSyntheticLambda1(16), 11)
                    ),
                    MiniProfileViewModelExternalSyntheticLambda199(model, 0)
                )
            }
            6 -> {
                val observable = argument as ObservableRefCount<*>
                val model = receiver as MiniProfileViewModel
                val profile = o as Profile
                // switchMap disposes of the previous level query whenever the shared observable
                // emits again, so only the newest lookup can reach the LiveData.
                val userLevels = observable.switchMap(
                    MiniProfileViewModelExternalSyntheticLambda3(
                        MiniProfileViewModelExternalSyntheticLambda0(1, model, profile),
                        1
                    )
                )
                LiveDataUtils.toLiveData(userLevels, `IntentSanitizer$$ExternalSyntheticLambda0`(2))
            }
            else -> {
                val model = receiver as MiniProfileViewModel
                val option = argument as Option<*>
                val details = o as SnsUserDetails
                // option.get() is cast to String, so the option must be present and hold a String
                // for this branch to proceed.
                val optionValue = option.get() as String
                // onErrorReturnItem(false) turns any inventory failure into a single false item,
                // so subscribers see a value instead of an error.
                model.inventoryRepository.getPublicInventory(details.tmgUserId)
                    .map(
                        MiniProfileViewModelExternalSyntheticLambda3(
                            MiniProfileViewModelExternalSyntheticLambda35(optionValue, 7),
                            3
                        )
                    )
                    .onErrorReturnItem(false)
            }
        }
    }
}
