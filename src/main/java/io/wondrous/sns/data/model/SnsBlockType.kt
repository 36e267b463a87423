/*
 * Block kinds: either the singleton Self, or a Bouncer holding a nullable name and a user id.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.userids.TmgUserId

sealed class SnsBlockType {
    object Self : SnsBlockType()
    data class  Bouncer(
        val name : String?,
        @TmgUserId val userId : String
    ) : SnsBlockType()
}
