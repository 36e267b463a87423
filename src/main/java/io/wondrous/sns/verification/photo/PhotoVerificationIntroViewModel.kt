/*
 * Exposes streams for the photo verification intro screen: a dismiss signal, a confirmation-dialog
 * signal gated on the photo badge config, and screen data built from the current profile. Callers
 * push into the two subjects, and the UI subscribes to the derived observables.
 */
package io.wondrous.sns.verification.photo

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.filterValue
import sns.option.Option
import javax.inject.Inject

class PhotoVerificationIntroViewModel @Inject constructor(
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository
) : ViewModel()
{
    /**
     * BehaviorSubject replays its latest value to each new subscriber, so a dismiss sent before
     * the UI subscribes is still delivered.
     */
    val dismissSubject: Subject<Unit> = BehaviorSubject.create()

    val dismiss: Observable<Unit> = dismissSubject

    val successfulVerificationSubject: Subject<Option<Long>> = BehaviorSubject.create()

    /**
     * Only emits verification results pushed into successfulVerificationSubject when the photo
     * badge config is enabled.
     */
    val showConfirmationDialog: Observable<Option<Long>> = configRepository.verificationConfig
        .map { it.photoBadgeConfig.isEnabled }
        .switchIfTrueOrEmpty { successfulVerificationSubject }

    val screenData: Observable<ScreenData> = profileRepository.getCurrentProfile()
        .subscribeOn(Schedulers.io())
        .filterValue()
        .map { profile ->
            ScreenData(
                // The profile's main photo
                profilePhotoUrl = profile.profileImages?.firstOrNull()?.large
            )
        }

    data class ScreenData(
        val profilePhotoUrl: String? = null,
    )
}
