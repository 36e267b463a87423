/*
 * Open base exception that carries an optional messageId instead of a message string.
 */
package com.rensavik.commons.core.error_handling

open class GeneralHornetException(open val messageId: Int? = null) : Exception()
