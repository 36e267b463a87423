package io.wondrous.sns.fans

import io.wondrous.sns.data.config.CrossNetworkCompatibilityConfig
import io.wondrous.sns.data.model.SnsUserDetails

/**
 * Function that either checks whether the host app may display the captured user's profile
 * or pairs the captured user with a boolean result, depending on [switch_field].
 */
class FansViewModelExternalSyntheticLambda20(val details: SnsUserDetails, val switch_field: Int) : Function1<Any?, Any?> {
    /**
     * Branches 0 to 2 are identical. Any other value treats the input as a Boolean. An input of
     * the wrong type fails the cast with ClassCastException.
     */
    public override fun invoke(input: Any?): Any? {
        when (switch_field) {
            0 -> {
                return (input as CrossNetworkCompatibilityConfig).shouldHostAppDisplayProfile(details.socialNetwork.name)
            }
            1 -> {
                return (input as CrossNetworkCompatibilityConfig).shouldHostAppDisplayProfile(details.socialNetwork.name)
            }
            2 -> {
                return (input as CrossNetworkCompatibilityConfig).shouldHostAppDisplayProfile(details.socialNetwork.name)
            }
            else -> {
                // The captured details come first in the pair and the input flag second.
                return Pair(details, input as Boolean)
            }
        }
    }

}
