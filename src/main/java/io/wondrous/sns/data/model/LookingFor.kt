/*
 * Fixed set of relationship goals, with NOT_SPECIFIED as its own value.
 */
package io.wondrous.sns.data.model

enum class LookingFor {
    CHAT, DATING, FRIENDSHIP, HUSBAND, NETWORKING, NO_STRINGS_ATTACHED, SIGNIFICANT_OTHER, CASUAL, SERIOUS, NOT_SPECIFIED
}
