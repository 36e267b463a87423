/*
 * Adds helpers that read a video item's host broadcast id and collect the objectIds of items
 * without guest video metadata.
 */
@file:JvmName("VideoItemKt")

package io.wondrous.sns.data.model

val VideoItem.hostBroadcastId: String
    get() = metadata.hostBroadcastId

val List<VideoItem>.hostIds: List<String>
    get() = mapNotNull { videoItem -> videoItem.video.objectId.takeIf { videoItem.metadata.guestVideoMetadata == null } }
