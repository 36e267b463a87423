/*
 * Declares CryptoUtil as a singleton object with no members.
 */
package com.rensavik.commons.utils

object CryptoUtil
