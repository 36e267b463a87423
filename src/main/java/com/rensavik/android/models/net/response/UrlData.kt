/*
 * Holds one URL; @JvmField exposes it to Java as a plain field.
 */
package com.rensavik.android.models.net.response

data class UrlData(
  @JvmField val url: String
)
