package io.wondrous.sns.customizable

/**
 * This is injected into CustomizableGiftViewModel through its constructor.
 */
class GiftTextCache {
    val cache = object {}
}
