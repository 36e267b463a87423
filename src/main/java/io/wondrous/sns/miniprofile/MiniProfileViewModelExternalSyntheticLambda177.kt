/*
 * Checks a value against the captured user's social network name, with lambdaId picking the check:
 * a Profile is matched by network name, or a CrossNetworkCompatibilityConfig is asked about
 * display or chat actions for that network.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.CrossNetworkCompatibilityConfig
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsUserDetails
import sns.option.Option
import sns.option.toOption

class MiniProfileViewModelExternalSyntheticLambda177(
    @JvmField val userDetails: SnsUserDetails?,
    @JvmField val lambdaId: Int
) : Function1<Any?, Any?> {

    // kotlin.jvm.functions.Function1
    override fun invoke(obj: Any?): Any? {
        val details = userDetails
        return when (lambdaId) {
            0 -> {
                val profile = obj as Profile
                // Matching names give the user details wrapped by toOption, any other name gives
                // Option.None; a null userDetails throws here, as in every branch.
                if (profile.socialNetwork.name == details!!.socialNetwork.name) details.toOption() else Option.None
            }
            1 -> (obj as CrossNetworkCompatibilityConfig).shouldHostAppDisplayProfile(details!!.socialNetwork.name)
            else -> (obj as CrossNetworkCompatibilityConfig).isMiniProfileChatActionsEnabled(details!!.socialNetwork.name)
        }
    }
}
