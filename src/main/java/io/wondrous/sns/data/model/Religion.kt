/*
 * Lists the religion values, with NOT_SPECIFIED for no stated choice.
 */
package io.wondrous.sns.data.model

enum class Religion {
    AGNOSTIC,
    ATHEIST,
    BUDDHIST,
    CATHOLIC,
    CHRISTIAN,
    HINDU,
    JEWISH,
    MUSLIM,
    SPIRITUAL,
    OTHER,
    NOT_SPECIFIED
}
