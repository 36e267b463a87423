/*
 * String tags for carousel content; toString returns the raw value, so templates print it
 * unchanged.
 */
package com.rensavik.android.features.vls.carousel.view

enum class VlsCarouselDataType(val value: String) {
    trending("trending"), nearby("nearby");
    override fun toString(): String = value
}
