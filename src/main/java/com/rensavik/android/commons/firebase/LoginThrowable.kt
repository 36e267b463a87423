/*
 * Plain Throwable whose only state is the message given to it.
 */
package com.rensavik.android.commons.firebase

class LoginThrowable(msg: String) : Throwable(msg)
