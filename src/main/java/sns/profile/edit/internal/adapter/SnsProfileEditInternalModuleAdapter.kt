/*
 * Chains optional caller-supplied fragment adapters in front of a default adapter, passing the
 * same five arguments unchanged to whichever adapters are consulted.
 */
package sns.profile.edit.internal.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import sns.profile.edit.ModuleParams
import sns.profile.edit.SnsProfileEditModuleAdapter
import sns.profile.edit.config.ProfileEditModuleConfig

/**
 * A user adapter can supply a fragment for any module type, including types the default adapter
 * maps to null.
 */
class SnsProfileEditInternalModuleAdapter(
    private val defaultAdapter: SnsProfileEditModuleAdapter,
    private val userAdapters: List<SnsProfileEditModuleAdapter>?
) : SnsProfileEditModuleAdapter {

    /**
     * asSequence makes mapNotNull lazy, so adapters after the first match are never called. A null
     * or empty userAdapters list falls through to the default, which may itself return null.
     */
    override fun createFragment(
        context: Context,
        module: ProfileEditModuleConfig,
        index: Int,
        modules: List<ProfileEditModuleConfig>,
        params: ModuleParams
    ): Fragment? {
        // The first user adapter that produces a fragment wins; otherwise fall back to the default adapter
        return userAdapters?.asSequence()
            ?.mapNotNull { it.createFragment(context, module, index, modules, params) }
            ?.firstOrNull()
            ?: defaultAdapter.createFragment(context, module, index, modules, params)
    }
}
