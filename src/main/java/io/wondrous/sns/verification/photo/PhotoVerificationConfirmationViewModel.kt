/*
 * Supplies the confirmation dialog's screen data and dismiss events. screenData subscribes to the
 * current profile on the IO scheduler and passes it through filterValue. It then pairs the
 * argument's expiration days with the first profile image's large URL. dismiss is the same
 * PublishSubject instance as dismissSubject, so an emit from the view is delivered straight to
 * dismiss observers.
 */
package io.wondrous.sns.verification.photo

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.filterValue
import javax.inject.Inject

class PhotoVerificationConfirmationViewModel @Inject constructor(
    profileRepository: SnsProfileRepository,
    args: PhotoVerificationConfirmationDialogArgs,
) : ViewModel() {

    data class ScreenData constructor(
        val expirationDays: Int?,
        val profilePhotoUrl: String? = null,
    )

    val dismissSubject = PublishSubject.create<Unit>()
    val dismiss = dismissSubject
    val screenData: Observable<ScreenData> =
        profileRepository.getCurrentProfile().subscribeOn(Schedulers.io())
            .filterValue()
            .map {
                ScreenData(
                    expirationDays = args.expirationDays,
                    // The profile's main photo
                    profilePhotoUrl = it.profileImages?.firstOrNull()?.large
                )
            }
}
