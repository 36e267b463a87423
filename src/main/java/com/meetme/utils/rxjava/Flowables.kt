/*
 * Declares a singleton object with no members and no state.
 */
package com.meetme.utils.rxjava

object Flowables
