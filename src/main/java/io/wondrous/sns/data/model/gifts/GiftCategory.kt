/*
 * Fixed set of gift categories, which includes every GiftSource value among others.
 */
package io.wondrous.sns.data.model.gifts

enum class GiftCategory {
    BATTLES,
    CHAT,
    FREE,
    LOVE_TESTER,
    MYSTERY_WHEEL,
    PREMIUM_SUBSCRIPTION,
    STANDARD,
    VIDEO,
    VIDEO_CHAT
}
