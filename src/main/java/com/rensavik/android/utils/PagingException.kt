/*
 * An unchecked exception that passes its message and optional cause straight to RuntimeException.
 */
package com.rensavik.android.utils

class PagingException(detailMessage: String, cause: Throwable?) :
    RuntimeException(detailMessage, cause)
