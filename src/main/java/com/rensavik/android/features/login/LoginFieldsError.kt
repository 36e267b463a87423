/*
 * Validation exception holding the string resource id of its message.
 */
package com.rensavik.android.features.login

import androidx.annotation.StringRes

class LoginFieldsError(@StringRes val errorId: Int) : Exception()
