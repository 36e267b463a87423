/*
 * Declares an empty singleton object with no fields or methods.
 */
package com.rensavik.android.features.vls.api

object VLSAuthCache
