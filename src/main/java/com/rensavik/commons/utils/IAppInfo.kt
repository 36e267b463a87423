/*
 * Exposes app build facts: beta and alpha flags and a version name.
 */
package com.rensavik.commons.utils

interface IAppInfo {
    val isBeta: Boolean
    val isAlpha: Boolean
    val appVersionName: String
}
