/*
 * Drives an age-edit screen. It picks a starting birth date from saved state, then the current
 * profile, then the phone's date, and afterwards follows the user's picks. Each submit is paired
 * with the latest date: a date that is today is sent for confirmation, and comes back through
 * birthdayIsToday, while other dates go straight to the profile update. The update's result feeds
 * the success, inappropriate-content and loading streams.
 */
package sns.profile.edit.page.module.age

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.selvetor.di.viewmodel.nullableSavedState

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.exception.SnsInappropriateException
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.util.DateUtils

import java.util.Calendar
import java.util.Date

import kotlin.math.abs

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.option.toOption
import sns.profile.edit.page.util.applyLoadingTransformer

class ProfileEditAgeViewModel @AssistedInject constructor(
    @Assisted val args: ProfileEditAgeArgs,
    val profileRepository: SnsProfileRepository
) : ViewModel() {

    val submitSubject = PublishSubject.create<Unit>()

    val userSelectedDateSubject = PublishSubject.create<Date>()
    var userSelectedDateSavedState by nullableSavedState<Date>()

    val birthdayIsToday = PublishSubject.create<AgeResult>()

    val finishWithError = PublishSubject.create<Unit>()

    /**
     * concatArray subscribes to its sources one after another, and take(1) keeps only the first
     * value. So a saved date means the profile is never fetched, and the phone date is used only
     * when neither earlier source gives a date. User picks are followed only after that first
     * value.
     */
    val selectedDate: Observable<Date> = Observable.concat(
        Observable.concatArray(
            // Get initial from savedState
            Observable.fromCallable { userSelectedDateSavedState.toOption() }.defined(),
            // Get initial from profile
            profileRepository.getCurrentProfile().subscribeOn(Schedulers.io())
                .filterValue()
                .map { it.birthDate.toOption() }
                .take(1)
                .defined(),
            // Fall back to phone date
            Observable.just(Date())
        ).take(1),
        // Update values when the user picks one
        userSelectedDateSubject
            .doOnNext { userSelectedDateSavedState = it }
    )

    /**
     * withLatestFrom ignores any submit made before selectedDate has emitted. replay().refCount()
     * shares one mapping between the filters below.
     */
    private val ageResult = submitSubject.withLatestFrom(
        selectedDate,
        BiFunction<Unit, Date, Date> { _, date -> date })
        .map(::AgeResult)
        .replay()
        .refCount()

    val showLoading = PublishSubject.create<Boolean>();

    /**
     * Today's dates are left out here and come back only through birthdayIsToday, once the user
     * has confirmed them.
     */
    val updateAge = ageResult
        .filter { !it.isToday }
        .mergeWith(birthdayIsToday)
        .observeOn(Schedulers.io())
        .flatMap {
            profileRepository.updateProfile(
                ProfileUpdate()
                    .also { profile ->
                        profile.birthdate = it.date
                        profile.isGdprMessageRequired = args.isGdprMessageRequired
                    }
            )
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(Unit))
                .toResult()
                .applyLoadingTransformer(showLoading)
        }.replay().refCount()

    val showBirthdayIsTodayConfirmation = ageResult
        .filter { it.isToday }
        .map { it }

    /**
     * Only failures of type SnsInappropriateException reach this signal.
     */
    val showCantProceed = updateAge
        .error()
        .ofType(SnsInappropriateException::class.java)
        .map { Unit }

    val finishSuccess = updateAge.success()
    val finishError = finishWithError

    data class AgeResult(val date: Date) {

        val age: Int
        val isToday = DateUtils.isToday(date)

        init {
            val birthDateCal = Calendar.getInstance().apply { timeInMillis = date.time }
            val currentDateCal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
            // Only calendar years are compared. For example, someone born in December 2000 counts
            // as 24 in January 2024, and abs turns a future year into a positive age.
            age = abs(currentDateCal.get(Calendar.YEAR) - birthDateCal.get(Calendar.YEAR))
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditAgeArgs): ProfileEditAgeViewModel
    }
}
