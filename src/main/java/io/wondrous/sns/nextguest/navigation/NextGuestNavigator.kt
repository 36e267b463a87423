/*
 * Declares an empty navigator interface; the fragment casts it to a concrete type.
 */
package io.wondrous.sns.nextguest.navigation

interface NextGuestNavigator {
}
