/*
 * Declares UriUtils as a singleton object that has no members.
 */
package com.rensavik.commons.utils

object UriUtils
