/*
 * Four source values, held by LiveForceVerificationException's nullable source property.
 */
package io.wondrous.sns.data.exception

enum class Source {
    CREATE, NEXT_DATE, NEXT_GUEST, GUEST
}
