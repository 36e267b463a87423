/*
 * Turns an HTTP failure into a text suffix for an error message.
 */
package com.rensavik.android.commons.extensions

import com.rensavik.android.commons.HttpExceptionHelper
import retrofit2.HttpException

/**
 * Non-HTTP throwables or a null helper result give an empty string; header Oops and message Failed
 * give two newlines, "Oops:", a newline, then "Failed".
 */
fun Throwable.getApiErrorMessage() = (this as? HttpException)?.let { HttpExceptionHelper.getApiError(it) }?.run {
  "\n\n$header:\n$message"
} ?: ""
