/*
 * Reads the current profile's first and last name once and writes a newly chosen name back through
 * the profile repository. Each name pushed into selectedName becomes a profile update on the io
 * scheduler, and the result is split into finishWithSuccess and showGenericError. Because
 * selectedName is a PublishSubject, names pushed before either output stream is subscribed are
 * dropped.
 */
package sns.profile.edit.page.module.name.full

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ProfileEditFullNameViewModel @AssistedInject constructor(
    @Assisted private val args: ProfileEditFullNameArgs,
    private val profileRepository: SnsProfileRepository
) : RxViewModel() {

    val selectedName = PublishSubject.create<FullName>()

    val showLoading = PublishSubject.create<Boolean>()

    /**
     * This is a cold stream, so each subscriber starts its own profile fetch on io. take(1)
     * completes it after the first profile that passes filterValue.
     */
    val fullName = profileRepository.getCurrentProfile()
        .subscribeOn(Schedulers.io())
        .filterValue()
        .map { profile ->
            FullName(profile.firstName, profile.lastName)
        }
        .take(1)

    val finishWithSuccess: Observable<FullName>

    val showGenericError: Observable<Throwable>

    init {
        // A single profile update per selected name, shared by the success and error streams
        val updateResult = selectedName.observeOn(Schedulers.io())
            .flatMap { fullName ->
                profileRepository.updateProfile(
                    ProfileUpdate().also { profileUpdate ->
                        profileUpdate.firstName = fullName.first
                        profileUpdate.lastName = fullName.last
                    }
                )
                    .toSingleDefault(fullName)
                    .toObservable()
                    .toResult()
            }
            .share()
        // success() yields the name that toSingleDefault attached once the update completes.
        // flatMap lets several updates run at once, so results can arrive in a different order
        // than the names were selected.
        finishWithSuccess = updateResult.success()
        showGenericError = updateResult.error()
    }

    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditFullNameArgs): ProfileEditFullNameViewModel
    }

    data class FullName(
        val first: String?,
        val last: String?
    )

}
