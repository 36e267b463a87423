/*
 * Declares an empty singleton object with no members of its own.
 */
package com.rensavik.commons.feature

object Features
