/*
 * Lists the actions offered in the chat bottom sheet, each pairing a drawable id from the commons
 * module with a string id from this feature module. Being Parcelable lets it travel inside
 * MediaMessageOption values.
 */
package com.rensavik.feature.chat.ui.chat_bottom_sheet

import android.os.Parcelable

import com.rensavik.feature.chat.R

import kotlinx.parcelize.Parcelize

@Parcelize
enum class MediaMessageType constructor(
    val painterId: Int,
    val titleId: Int,
    val autoClose: Boolean = true,
) : Parcelable {
    CAMERA(
        painterId = com.rensavik.commons.R.drawable.ic_camera,
        titleId = R.string.camera
    ),
    GALLERY(
        painterId = com.rensavik.commons.R.drawable.ic_gallery,
        titleId = R.string.gallery
    ),
    EXPIRING_PHOTO(
        painterId = com.rensavik.commons.R.drawable.ic_expiring_photo,
        titleId = R.string.expiring_photo
    ),
    LOCATION(
        painterId = com.rensavik.commons.R.drawable.ic_location_pin,
        titleId = R.string.send_location
    ),
    VIDEO_CHAT_REQUEST(
        painterId = com.rensavik.commons.R.drawable.ic_video_chat,
        titleId = R.string.request_video_chat
    ),
    PRIVATE_GALLERY_REQUEST(
        painterId = com.rensavik.commons.R.drawable.ic_unlock,
        titleId = R.string.request_private_gallery
    ),
    AWARDS(
        painterId = com.rensavik.commons.R.drawable.ic_award,
        titleId = R.string.give_an_award
    ),
    /**
     * RECENT and DELETE_RECENT pass 0 for both resource ids instead of naming a drawable and a
     * string.
     */
    RECENT(
        painterId = 0,
        titleId = 0,
    ),
    /**
     * This is the only entry that sets autoClose to false; every other entry keeps the default of
     * true.
     */
    DELETE_RECENT(
        painterId = 0,
        titleId = 0,
        autoClose = false
    )
}
