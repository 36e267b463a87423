/*
 * Lists debug destinations, currently one constant for email sign-up.
 */
package com.rensavik.android.features.debug_settings.screens

enum class DebugRoute {
    NewEmailSignUpFragment
}
