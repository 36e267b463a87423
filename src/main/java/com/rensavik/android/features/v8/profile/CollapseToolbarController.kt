/*
 * Declares an empty singleton object that has no members.
 */
package com.rensavik.android.features.v8.profile

object CollapseToolbarController {}
