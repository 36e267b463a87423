/*
 * Empty deprecated marker interface that declares no members for implementers to provide.
 */
package com.rensavik.android.features.home.navigation

@Deprecated("")
interface AppNavigationView
