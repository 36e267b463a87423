package io.wondrous.sns.data.model.media

import io.wondrous.sns.util.FileData

/**
 * Keeps upload descriptions and file data as two separate lists, and nothing here ties their sizes
 * or order together.
 */
data class MediaUploadItems(val mediaItems: List<MediaUploadInfo>, val fileDataItems: List<FileData>)
