/*
 * Chat highlight choices: NONE or one of two battler sides.
 */
package io.wondrous.sns.data.model

enum class ChatHighlightType {
    NONE,
    BATTLER_1,
    BATTLER_2;

}
