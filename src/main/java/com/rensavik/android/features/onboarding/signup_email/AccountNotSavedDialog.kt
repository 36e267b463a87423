/*
 * Declares an empty singleton object with no members or behavior of its own.
 */
package com.rensavik.android.features.onboarding.signup_email

object AccountNotSavedDialog
