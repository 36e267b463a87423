/*
 * Groups a date's creation time, status string and user info.
 */
package io.wondrous.sns.data.model

import java.util.Date

data class SnsDateData(
        val createdDate: Date,

        val status: String,

        val userInfo: SnsDateUser
)
