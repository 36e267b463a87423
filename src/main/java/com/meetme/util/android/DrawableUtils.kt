/*
 * Declares an empty singleton object with no members.
 */
package com.meetme.util.android

object DrawableUtils
