/*
 * Builds the search result model from a raw response map by pairing each broadcaster with the
 * metadata of their broadcast. The broadcasters list is read from the response, and metaData is
 * computed once, at construction, from the broadcasters and the given broadcasts. The follow state
 * comes from the response's own "metadata" section.
 */
package io.wondrous.sns.data.parse.model

import com.meetme.util.OptionalBoolean

import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.parse.util.ParseUtil

class ParseSearchPaginatedCollection(
    private val response: Map<String, Any?>,
    val broadcasts: ParseBroadcastPaginatedCollection,
    broadcasters: PaginatedCollection<SnsUserDetails> = PaginatedCollection(response, COLLECTION_KEY_BROADCASTERS)
) {
    companion object {
        const val COLLECTION_KEY_BROADCASTERS = "broadcasters"
    }

    /**
     * Must stay declared above metaData, because parseBroadcastersMetadata reads this property
     * during construction and would see null if it were declared later.
     */
    val broadcasters = broadcasters
    val metaData: List<VideoMetadata> = parseBroadcastersMetadata()

    private fun getFollowing(broadcastersMetadata: List<Map<String, Any?>>?, broadcasterUserId: String): OptionalBoolean {
        // Stays FALSE when the list is null, when no entry's "id" matches, or when
        // OptionalBoolean.from returns null; a matching entry without "isFollowing" is read as
        // false.
        var result = OptionalBoolean.FALSE
        with(ParseUtil) {
            broadcastersMetadata?.find {
                broadcasterUserId == it.getString("id")
            }?.apply {
                OptionalBoolean.from(getBoolean("isFollowing"))?.let { result = it }
            }
        }
        return result
    }

    /**
     * Builds one metadata entry per broadcaster from the metadata of their broadcast,
     * or an empty entry when no broadcast metadata matches.
     */
    private fun parseBroadcastersMetadata(): List<VideoMetadata> = with(ParseUtil) {
        val metaDataInfo = response.getMap("metadata")
        val broadcastsMetaData = broadcasts.metaData
        val broadcastsVideos = broadcasts.objects
        val broadcastersMetadata = metaDataInfo.getList<Map<String, Any?>>(COLLECTION_KEY_BROADCASTERS)
        broadcasters.objects.map { broadcaster ->
            val videoId = broadcastsVideos.find {
                it.userDetails?.networkUserId == broadcaster.networkUserId
            }?.objectId.orEmpty()
            val metadata = broadcastsMetaData.find { meta -> meta?.snsVideoId == videoId }
            if (metadata == null) VideoMetadata("")
            else metadata.copy(isFollowing = getFollowing(broadcastersMetadata, broadcaster.user.objectId!!))
        }
    }
}
