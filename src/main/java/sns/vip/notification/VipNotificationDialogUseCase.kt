/*
 * Turns the current user from the profile repository into a VIP notification dialog preference.
 * The preference is built from shared preferences and that user's objectId, so the stored dialog
 * state is kept separately for each user.
 */
package sns.vip.notification

import android.content.SharedPreferences
import io.reactivex.Observable
import io.wondrous.sns.data.ProfileRepository
import javax.inject.Inject
import sns.vip.data.prefs.VipNotificationDialogPreference

class VipNotificationDialogUseCase @Inject constructor(
    preferences: SharedPreferences,
    profile: ProfileRepository
) {
    val vipNotificationDialog: Observable<VipNotificationDialogPreference> = profile
        .getCurrentUser()
        .toObservable()
        .map {
            VipNotificationDialogPreference(preferences, it.objectId)
        }
}
