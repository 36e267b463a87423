/*
 * Describes a story parsed from JSON with Gson: annotations map snake_case keys, accept alternate
 * key names, and read the id through an unsigned-long adapter. Nested types model photo and
 * hashtag entries and an article envelope.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils
import org.threeten.bp.ZonedDateTime

data class Story(
  @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) val id: Long,
  val title: String,
  @SerializedName("header_image") val headerImageUrl: String,
  var url: String,
  var external: Boolean,
  val slug: String,
  val reactions: Reactions,
  @SerializedName("created_at") val postedOnDate: ZonedDateTime,
  val author: String,
  @SerializedName("author_username", alternate = ["author_handle"]) val authorHandle: String?,
  @SerializedName("author_role") val authorRole: String?,
  @SerializedName("author_thumbnail") val authorThumbnail: String?,
  val photos: ArrayList<PhotoWrapper>,
  @SerializedName("portrait_photos") val portraitPhotos: ArrayList<PhotoWrapper>?,
  @Transient var followers: List<MemberList.MemberSearchResult>? = null,
  @SerializedName("followers_count") var followersCount: Int? = null,
  var hashtags: ArrayList<HashtagData>?
) {

  companion object {
    const val LIST_NAME = "stories"
  }

  /**
   * This is built from slug on every read, so it tracks the current slug.
   */
  val shareUrl: String get() = "https://app.example/stories/$slug"

  /**
   * This matches a response whose story sits under the article key.
   */
  data class Wrapper(
    @SerializedName("article") val story: Story
  )

  data class PhotoWrapper(
    val photo: UrlData
  )


  /**
   * Either name or display_name in the JSON fills displayName.
   */
  data class HashtagData(
    @SerializedName(value = "name", alternate = ["display_name"]) val displayName: String,
    val url: String
  )
}
