/*
 * Flattens a preview input into its list of IDs or videos.
 */
@file:JvmName("LivePreviewInputKt")

package io.wondrous.sns.livepreview.data

/**
 * GenericPreviewList throws IllegalStateException, having nothing to flatten.
 */
fun LivePreviewInput.toList(): List<Any> = when (this) {
    is LivePreviewInput.UserId -> listOf(userId)
    is LivePreviewInput.UserIdList -> userIdList
    is LivePreviewInput.TmgVideoItem -> listOf(video)
    is LivePreviewInput.TmgVideoItemList -> videoList
    else -> error("Cannot convert to list: $this")
}
