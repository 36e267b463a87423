/*
 * Declares a singleton object with no members, state or behavior.
 */
package com.rensavik.commons.net.requestbody

object PhotoRequestBodyFactory
