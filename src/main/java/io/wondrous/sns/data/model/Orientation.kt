/*
 * Fixed set of orientation values, with NOT_SPECIFIED as its own entry.
 */
package io.wondrous.sns.data.model

enum class Orientation {
    STRAIGHT, GAY, BISEXUAL, LESBIAN, ASEXUAL, DEMISEXUAL, PANSEXUAL, QUEER, QUESTIONING, NOT_SPECIFIED
}
