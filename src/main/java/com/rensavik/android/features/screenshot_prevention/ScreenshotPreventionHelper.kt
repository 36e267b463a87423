/*
 * Declares an empty singleton object with no members or state.
 */
package com.rensavik.android.features.screenshot_prevention

object ScreenshotPreventionHelper
