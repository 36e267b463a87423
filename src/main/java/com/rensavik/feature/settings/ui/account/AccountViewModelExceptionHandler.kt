/*
 * Catches uncaught failures from the account view model's scope and ignores anything that is not
 * an AccountException. For an account failure it resets the screen first, which clears the hub
 * error, and then sets that error. This order keeps the error visible.
 */
package com.rensavik.feature.settings.ui.account

import com.rensavik.feature.settings.data.account.AccountException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AccountViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: AccountViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    // Account failures reset the screen and are reported through the settings hub
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is AccountException) {
            model.resetState()
            model.settingsHubState.error.value = exception
        }
    }
}
