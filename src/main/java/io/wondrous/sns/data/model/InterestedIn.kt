/*
 * Lists interest options of men, women or both, plus NOT_SPECIFIED as a separate value.
 */
package io.wondrous.sns.data.model

enum class InterestedIn {
    MEN,
    WOMEN,
    BOTH,
    NOT_SPECIFIED
}
