package io.wondrous.sns.data.consumables

/**
 * Finer consumable kinds; NOT_DEFINED covers a type that matches none of the others.
 */
enum class ConsumablesProductCategoryType {
    VIEWER,
    STREAMER,
    MYSTERY_BOX,
    BATTLE_SKIP,
    BATTLE_STREAK_SAVER,
    KEY,
    NOT_DEFINED
}
