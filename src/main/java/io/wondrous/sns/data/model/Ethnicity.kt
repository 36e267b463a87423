/*
 * Lists ethnicity values, with OTHER and NOT_SPECIFIED as separate choices.
 */
package io.wondrous.sns.data.model

enum class Ethnicity {

    ASIAN,
    BLACK,
    LATINO,
    MIDDLE_EASTERN,
    MULTIRACIAL,
    NATIVE_AMERICAN,
    OTHER,
    PACIFIC_ISLANDER,
    SOUTH_ASIAN,
    WHITE,
    NOT_SPECIFIED
}
