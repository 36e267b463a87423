/*
 * Parcelable arguments for the language edit module: an optional trigger name plus a select module
 * config over Locale.
 */
package sns.profile.edit.page.module.language

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sns.profile.edit.config.ProfileEditSelectModule
import java.util.Locale

@Parcelize
data class ProfileEditLanguageArgs(val triggerName: String? = null, val config: ProfileEditSelectModule<Locale>) : Parcelable
