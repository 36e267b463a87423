/*
 * Saves a first name chosen on the edit screen and reports how the save went. Each defined name
 * pushed into selectedName starts a profile update on the io scheduler, along with the GDPR flag
 * from args. The update's outcome is turned into a result stream, which is split into
 * finishWithSuccess and showGenericError. firstName reads the current profile once, separately, to
 * fill the field at the start.
 */
package sns.profile.edit.page.module.name.first

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.wondrous.sns.data.model.ProfileUpdate
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.option.Option

class ProfileEditFirstNameViewModel @AssistedInject constructor(
    @Assisted val args: ProfileEditFirstNameArgs,
    private val profileRepository: SnsProfileRepository,
) : RxViewModel() {

    internal val selectedName = PublishSubject.create<Option<String>>()
    internal val showLoading = PublishSubject.create<Boolean>()

    val firstName: Observable<String>
    val finishWithSuccess: Observable<Any>
    val showGenericError: Observable<Throwable>

    init {
        // share() lets the success and error subscribers use one upstream subscription while both
        // are attached, so one selection does not send the update twice.
        val editedNameResult = selectedName
            .observeOn(Schedulers.io())
            .flatMap {
                // An undefined Option sends no update, so neither finishWithSuccess nor
                // showGenericError emits for it.
                if (!it.isDefined) {
                    Observable.empty()
                } else {
                    // An empty name is sent as null.
                    profileRepository.updateProfile(ProfileUpdate().apply {
                        firstName = it.get().takeIf { name -> name.isNotEmpty() }
                        isGdprMessageRequired = args.isGdprMessageRequired
                    })
                        .andThen(Observable.just<Any>(Unit))
                        .toResult()
                }
            }
            .share()

        // A profile with no first name gives an empty string, and take(1) makes this a one-time
        // fill rather than a live feed of profile changes.
        firstName = profileRepository.getCurrentProfile()
            .subscribeOn(Schedulers.io())
            .filterValue()
            .map { it.firstName ?: "" }
            .take(1)

        finishWithSuccess = editedNameResult.success()
        showGenericError = editedNameResult.error()
    }

    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditFirstNameArgs): ProfileEditFirstNameViewModel
    }
}
