/*
 * Describes one user video parsed from JSON, with snake_case keys mapped onto fields. A
 * private-audience video stays hidden through canShow until grantPermission sets the local
 * hasPermission flag, which has no SerializedName of its own. createdAt never returns null,
 * because it falls back to the current time when createdAtModel is absent.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName
import com.rensavik.android.entities.discover.guys.MicroMemberSearchResult
import com.rensavik.android.models.net.response.Comments
import com.rensavik.android.models.net.response.Reactions
import org.threeten.bp.ZonedDateTime

class UserVideo(

        val id: Long = 0,
        val status: String = "",
        @SerializedName("playback_url") @JvmField val video: String = "",
        @SerializedName("thumbnail_url") @JvmField val thumbnail: String = "",

        @SerializedName("created_at") private val createdAtModel: ZonedDateTime? = ZonedDateTime.now(),
        @SerializedName("user_video_reactions") @JvmField var reactions: Reactions = Reactions(),
        @SerializedName("user_video_comments") @JvmField val comments: Comments = Comments(),
        @SerializedName("profile") @JvmField val profile: MicroMemberSearchResult = MicroMemberSearchResult(),
        @SerializedName("awards_count") @JvmField var awardsCount: Int = 0,

        @SerializedName("private_audience") @JvmField val isPrivate: Boolean = false,
        @SerializedName("caption") @JvmField val caption: String? = null,
        @SerializedName("allow_comments") @JvmField val canComment: Boolean = true,

        private var hasPermission: Boolean = false,
        @JvmField val analytics: Map<String, Any?> = hashMapOf(),

        @SerializedName("accepts_boost") var acceptsBoost: Boolean? = null,
        @SerializedName("boost_state") var boostState: String? = null,
        @SerializedName("expires_at") val expiresAt: ZonedDateTime? = null

) {

    /**
     * Non-private videos always show. A private one shows only when hasPermission is set, so it
     * stays false until grantPermission is called.
     */
    val canShow: Boolean
        get() {
            return when (isPrivate) {
                true -> hasPermission
                else -> true
            }
        }

    /**
     * Each read makes a fresh ZonedDateTime.now() when createdAtModel is null, so two reads can
     * differ.
     */
    val createdAt: ZonedDateTime
        get() = createdAtModel ?: ZonedDateTime.now()

    fun grantPermission() {
        hasPermission = true
    }
}
