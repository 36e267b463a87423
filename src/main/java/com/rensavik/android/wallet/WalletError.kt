/*
 * Base for all wallet errors: a Throwable with a numeric code and an optional ostMessage.
 */
package com.rensavik.android.wallet

abstract class WalletError(val errorCode: Int, val ostMessage: String? = null) : Throwable()
