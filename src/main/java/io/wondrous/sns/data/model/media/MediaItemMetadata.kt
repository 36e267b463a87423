package io.wondrous.sns.data.model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Metadata for uploaded media items.
 */
@Parcelize
data class MediaItemMetadata(
    val id: String,
    val thumbnailUrl: String,
    val title: String?
) : Parcelable
