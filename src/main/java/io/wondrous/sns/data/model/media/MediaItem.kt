package io.wondrous.sns.data.model.media

import android.os.Parcelable
import io.wondrous.sns.data.model.TmgUserId
import kotlinx.parcelize.Parcelize

/**
 * Model representing an uploaded media item.
 */
@Parcelize
data class MediaItem(
        val ownerUserId: TmgUserId,
        val entityId: String,
        @MediaProvider val provider: String,
        @MediaType val type: String,
        val uri: String,
        val metadata: MediaItemMetadata? = null
) : Parcelable
