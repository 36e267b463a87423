package sns.profile.edit.page.module.gender

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import sns.profile.edit.page.module.ProfileCommonDialogFactory

/**
 * The dialogs of the gender pages.
 */
class ProfileEditGenderDialogFactory(context: Context, lifecycleOwner: LifecycleOwner) :
    ProfileCommonDialogFactory(context, lifecycleOwner) {

    fun showDialog(event: ProfileEditGenderEvent) = when (event) {
        ProfileEditGenderEvent.ShowGenericError -> showGenericError()
    }
}

/**
 * What the gender pages ask their fragment to show.
 */
sealed class ProfileEditGenderEvent {
    object ShowGenericError : ProfileEditGenderEvent()
}
