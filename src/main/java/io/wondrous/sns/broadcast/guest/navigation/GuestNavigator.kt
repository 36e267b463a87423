/*
 * Marker interface for GuestNavigatorImpl; it declares no members.
 */
package io.wondrous.sns.broadcast.guest.navigation

interface GuestNavigator
