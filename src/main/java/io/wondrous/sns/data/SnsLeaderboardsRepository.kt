/*
 * Declares leaderboard queries by user, currency and period, along with a builder that joins field
 * names into the comma-separated fields argument.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Single
import io.wondrous.sns.data.model.DiamondsRecord
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.userids.TmgUserId

interface SnsLeaderboardsRepository {

    companion object {
        // field names that can be requested through the fields parameter
        const val id = "id"
        const val firstName = "firstName"
        const val lastName = "lastName"
        const val images = "images"
    }

    /**
     * CheckResult makes lint flag callers that drop the returned Single.
     */
    @CheckResult
    fun getAllTimeLeaderboard(
            @TmgUserId userId: String,
            currency: String,
            period: String,
            cursor: String?,
            size: Int,
            fields: String?): Single<SnsLeaderboardPaginatedCollection>

    @CheckResult
    fun getLeaderboardRecord(@TmgUserId userId: String, currency: String, period: String): Single<DiamondsRecord>

    /**
     * Builds a comma separated list of fields.
     */
    class FieldsBuilder(field: String) {

        // Seeded with the first field, so the result never starts with a comma.
        private val fields = StringBuilder(field)

        // Adds the separator before each later field and returns this same builder, so calls
        // chain; a builder reused after build keeps its earlier fields.
        fun with(field: String): FieldsBuilder {
            fields.append(",").append(field)
            return this
        }

        // Example: FieldsBuilder(id).with(firstName).with(images).build() gives
        // "id,firstName,images".
        fun build(): String = fields.toString()
    }

}
