/*
 * Holds a paginated broadcast response whose items the base class reads under the "broadcasts"
 * key, with a list of VideoMetadata entries that may be null.
 */
package io.wondrous.sns.data.parse.model

import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoMetadata

class ParseBroadcastPaginatedCollection(
    response: Map<String, Any>,
    val metaData: List<VideoMetadata?>
) : PaginatedCollection<SnsVideo>(response, COLLECTION_KEY_BROADCASTS) {
    companion object {
        const val COLLECTION_KEY_BROADCASTS = "broadcasts"
        const val METADATA_KEY_GUEST_BROADCASTS = "guestBroadcasts"
    }
}
