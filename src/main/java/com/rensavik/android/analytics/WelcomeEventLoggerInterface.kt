/*
 * Welcome screen tap events, one method per button, implemented by WelcomeEventLoggerImpl.
 */
package com.rensavik.android.analytics

interface WelcomeEventLoggerInterface {
    fun tapOnLogin()
    fun tapOnCreateAccount()
}
