/*
 * Describes one contestant: identity, stream client, remaining seconds, names and profile photo,
 * all required with no defaults.
 */
package io.wondrous.sns.data.model.nextguest

import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.userids.TmgUserId

data class NextGuestContestantData(
        @TmgUserId
        val userNetworkId: String,
        val streamClientId: Int,
        val timeLeftSeconds: Long,
        val firstName: String,
        val fullName: String,
        val image: ProfilePhoto
)
