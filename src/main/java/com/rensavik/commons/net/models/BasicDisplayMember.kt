/*
 * Holds a member's display data, with getters that turn missing values into usable defaults;
 * Wrapper nests one member under a member key.
 */
package com.rensavik.commons.net.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BasicDisplayMember(
  @Json(name = "id")
  val id: Long?,
  @Json(name = "display_name")
  val displayName: String?,
  @Json(name = "thumbnail_url")
  val thumbnailUrl: String?,
  @Json(name = "verification_level")
  val verificationLevel: Int,
  @Json(name = "identity_verified_at")
  val verifiedAt: String? = null
) {

  /**
   * A null displayName and an empty one both fall back to the fixed placeholder.
   */
  val name: String
    get() = if (!displayName.isNullOrEmpty()) displayName else "The Example User"

  val thumbnail: String
    get() = thumbnailUrl ?: ""

  /**
   * Any non-null string counts as verified, even an empty one.
   */
  val isVerified: Boolean
    get() = verifiedAt != null

  @Keep
  @JsonClass(generateAdapter = true)
  data class Wrapper(
    @Json(name = "member")
    val member: BasicDisplayMember
  )
}
