/*
 * Supplies IAppInfo with a fixed version string plus build details, an alpha flag taken from
 * isBuildAlpha, and a beta flag.
 */
package com.rensavik.android.commons.utils

import com.rensavik.android.commons.extensions.isBuildAlpha
import com.rensavik.commons.utils.IAppInfo
import java.util.LinkedList

class HornetAppInfo : IAppInfo {
  override val appVersionName: String
    get() {
      val versionNameWithCode = "9.34.1-41005"
      val details = LinkedList<String>()
      // commit hash of the build
      details.add("835ac9590")
      // With its one detail this gives "9.34.1-41005 (835ac9590)"; an empty list would still
      // append " ()".
      return "$versionNameWithCode${details.joinToString(separator = "; ", prefix = " (", postfix = ")")}"
    }

  override val isAlpha: Boolean
    get() = isBuildAlpha

  /**
   * The literal never contains "beta", so this is always false.
   */
  override val isBeta: Boolean
    get() = "production".contains("beta", false)
}
