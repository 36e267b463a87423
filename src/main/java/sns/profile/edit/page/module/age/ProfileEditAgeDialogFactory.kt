package sns.profile.edit.page.module.age

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import sns.profile.edit.page.module.ProfileCommonDialogFactory

/**
 * The dialogs of the age page.
 */
class ProfileEditAgeDialogFactory(context: Context, lifecycleOwner: LifecycleOwner) :
    ProfileCommonDialogFactory(context, lifecycleOwner)
