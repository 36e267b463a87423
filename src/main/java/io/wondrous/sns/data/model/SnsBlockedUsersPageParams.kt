/*
 * Parameters for fetching blocked users; every field is optional and defaults to null.
 */
package io.wondrous.sns.data.model

data class SnsBlockedUsersPageParams(

    val query: String? = null,

    val createdBy: String? = null,

    val blockType: SnsBlockFilterType? = null,

    val orderBy: SnsBlockedUsersOrderBy? = null
)
