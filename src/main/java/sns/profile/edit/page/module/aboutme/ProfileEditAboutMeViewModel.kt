/*
 * Reads the current profile's about or live-about text, depending on args, and saves the user's
 * choice back through the profile repository. One submission stream becomes a shared update
 * pipeline, which is then split into success and error streams, while loading state is pushed into
 * showLoading.
 */
package sns.profile.edit.page.module.aboutme

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.option.Option
import sns.option.toOption
import sns.profile.edit.page.util.applyLoadingTransformer

class ProfileEditAboutMeViewModel @AssistedInject constructor(
    @Assisted val args: ProfileEditAboutMeArgs,
    private val profileRepository: SnsProfileRepository,
) : RxViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditAboutMeArgs): ProfileEditAboutMeViewModel
    }

    val showLoading = PublishSubject.create<Boolean>()
    val selectedAbout = PublishSubject.create<Option<String>>()

    /**
     * The stream yields the chosen field once, as an Option, and then completes, so the field is
     * not refilled by later profile changes.
     */
    val about: Observable<Option<String>> = profileRepository.getCurrentProfile()
        .subscribeOn(Schedulers.io())
        .filterValue<Profile>()
        .map {
            if (args.isLiveAbout) {
                it.liveAbout.toOption()
            } else {
                it.about.toOption()
            }
        }
        .distinctUntilChanged()
        .take(1)

    private val onEditProfile = selectedAbout
        .observeOn(Schedulers.io())
        .flatMap { aboutOption ->
            val about = aboutOption.orNull()
            // Only the field chosen by isLiveAbout is set, and an empty Option writes null into
            // it.
            ProfileUpdate()
                .apply {
                    if (args.isLiveAbout) {
                        liveAbout = about
                    } else {
                        this.about = about
                    }
                    isGdprMessageRequired = args.isGdprMessageRequired
                }
                .let { profileRepository.updateProfile(it).subscribeOn(Schedulers.io()).andThen(Observable.just(Unit)) }
                .toResult()
                .applyLoadingTransformer(showLoading)
        }
        .share()

    val finishWithSuccess = onEditProfile.success()
    val showGenericError = onEditProfile.error()
}
