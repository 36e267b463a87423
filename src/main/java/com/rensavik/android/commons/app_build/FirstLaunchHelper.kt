/*
 * Declares an empty singleton object with no state or methods.
 */
package com.rensavik.android.commons.app_build

object FirstLaunchHelper
