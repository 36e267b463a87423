/*
 * Marker interface for chat media, naming the kinds MediaMessageData.dataType can report.
 */
package com.rensavik.feature.chat.domain.model.media

interface MediaData {
    enum class Type {
        VIDEO, IMAGE, INVALID
    }
}
