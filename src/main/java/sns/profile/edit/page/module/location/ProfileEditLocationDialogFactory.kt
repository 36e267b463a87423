package sns.profile.edit.page.module.location

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import sns.profile.edit.page.module.ProfileCommonDialogFactory

/**
 * The dialogs of the location page.
 */
class ProfileEditLocationDialogFactory(context: Context, lifecycleOwner: LifecycleOwner) :
    ProfileCommonDialogFactory(context, lifecycleOwner)
