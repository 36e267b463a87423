/*
 * Holds the string names of feature areas; realtime code compares a message's application field
 * against these exactly, as the contest stream does with CONTESTS.
 */
package io.wondrous.sns.data.realtime

object ApplicationType {
    const val BATTLES = "battles"
    const val CONTESTS = "contests"
    const val CHALLENGES = "challenges"
    /**
     * The value "offers" differs from the constant's name, so compare against the constant and not
     * its spelled-out name.
     */
    const val SPECIAL_OFFER = "offers"
    const val PROMOTIONS = "promotions"
    const val LEVELS = "levels"
    const val VIP = "vip"
    const val INBOX = "inbox"
    const val GIFT = "gift"
    const val SUBSCRIPTIONS = "subscriptions"
    const val GIFT_BINGO = "giftBingo"
    const val NEXT_DATE = "nextDate"
    const val NEXT_GUEST = "nextGuest"
    const val VIDEO_CALL = "videocall"
    const val SPOTLIGHTS = "spotlights"
    const val INVENTORY = "inventory"
    const val GOALS = "goals"
    const val POLLS = "polls"
    const val GUEST = "guest"
    const val UNKNOWN = "unknown"
}
