/*
 * A Moshi-mapped profile record with a display name, a numeric id and a thumbnail URL, read from
 * the snake_case JSON keys display_name, id and thumbnail_url. The companion object also holds a
 * fixed list of five hard-coded profiles, each with its own id.
 */
package com.rensavik.feature.notifications.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses the adapter class named after this type,
 * NotificationProfileJsonAdapter, instead of reflection, so any key or field change must be
 * mirrored there.
 */
@JsonClass(generateAdapter = true)
data class NotificationProfile(
    @Json(name = "display_name") val name: String,
    @Json(name = "id")val id: Long,
    @Json(name = "thumbnail_url") val thumbnail: String,
){

    companion object {
        /**
         * The list is built once, the first time the companion is accessed, and is shared by every
         * caller.
         */
        val randStub = listOf(
            NotificationProfile(
                name = "Sample User 3\uFE0F\u20E3",
                id = 10289573L,
                thumbnail = "https://photos.example/uploads/photos/77xpa/thumbnail_retina_676d22ba-2923-4847-9f57-c6d0a57d3425.jpg",
            ),
            NotificationProfile(
                name = "SampleUser",
                id = 10286281L,
                thumbnail = "https://photos.example/uploads/photos/77v5u/thumbnail_retina_a72f0301-5ab4-4632-aa7d-5993d2c623bd.jpg",
            ),
            NotificationProfile(
                name = "Sam",
                id = 10295111L,
                thumbnail = "https://photos.example/uploads/photos/781z5/thumbnail_retina_94acebce-934f-4eac-826b-59ae13661261.jpg",
            ),
            NotificationProfile(
                name = "kim",
                id = 10295112L,
                thumbnail = "https://photos.example/uploads/photos/781z6/thumbnail_retina_66ae4eba-4e7d-4240-83c7-1668f7b31c5d.jpg",
            ),
            NotificationProfile(
                name = "sample name",
                id = 10294676L,
                thumbnail = "https://photos.example/uploads/photos/781n2/thumbnail_retina_192fb9c7-d86a-4c7f-9201-fc4769a4305f.jpg",
            ),
        )
    }
}
