/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.rensavik.android.commons.net

object RxJavaFactory
