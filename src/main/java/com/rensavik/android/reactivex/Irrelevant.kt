/*
 * Declares a member-less singleton object with no state.
 */
package com.rensavik.android.reactivex

object Irrelevant
