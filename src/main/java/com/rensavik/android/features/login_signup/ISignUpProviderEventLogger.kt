/*
 * Analytics hooks for the sign-up provider screen's opening and taps.
 */
package com.rensavik.android.features.login_signup

interface ISignUpProviderEventLogger {
    fun pageOpened()
    fun tapOnBack()
    fun tapOnEmail()
    fun tapOnGoogle()
    fun tapOnFacebook()
}
