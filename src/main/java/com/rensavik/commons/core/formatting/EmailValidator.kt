/*
 * Declares a singleton object that has no members.
 */
package com.rensavik.commons.core.formatting

object EmailValidator
