/*
 * Declares an empty interface for navigation host views.
 */
package com.rensavik.android.features.home.navigation

interface AppNavigationHostView {
}
