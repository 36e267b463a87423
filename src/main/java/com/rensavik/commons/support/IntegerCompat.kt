/*
 * Declares an empty singleton object holding no members or state.
 */
package com.rensavik.commons.support

object IntegerCompat
