/*
 * Turns one module config into a fragment, given its position within the full list and the shared
 * params. A null return makes the host stop adding fragments.
 */
package sns.profile.edit

import android.content.Context
import androidx.fragment.app.Fragment
import sns.profile.edit.config.ProfileEditModuleConfig

interface SnsProfileEditModuleAdapter {

    fun createFragment(
        context: Context,
        config: ProfileEditModuleConfig,
        position: Int,
        configs: List<ProfileEditModuleConfig>,
        params: ModuleParams
        ): Fragment?
}
