/*
 * Making these variants Parcelable lets a list of options pass through ChatBottomSheetState's
 * Saver. Each variant carries its MediaMessageType plus variant-specific data.
 */
package com.rensavik.feature.chat.ui.chat_bottom_sheet

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Availability of a [MediaMessageType] in the chat bottom sheet.
 */
@Parcelize
sealed class MediaMessageOption(open val type: MediaMessageType) : Parcelable {
    /**
     * Holds a limit and a current count; nothing here checks that current stays within limit.
     */
    @Parcelize
    data class Limited(
        override val type: MediaMessageType,
        val limit: Int,
        val current: Int,
    ) : MediaMessageOption(type)

    @Parcelize
    data class Enabled(override val type: MediaMessageType) : MediaMessageOption(type)

    @Parcelize
    data class Restricted(
        override val type: MediaMessageType,
        val reason: String,
    ) : MediaMessageOption(type)

}
