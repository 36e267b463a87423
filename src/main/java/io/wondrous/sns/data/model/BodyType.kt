/*
 * Enumerates body type options; NOT_SPECIFIED is its own constant, not null.
 */
package io.wondrous.sns.data.model

enum class BodyType {
    ATHLETIC,
    SLENDER,
    AVERAGE,
    STOCKY,
    MORE_TO_LOVE,
    NOT_SPECIFIED
}
