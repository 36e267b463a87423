/*
 * Carries the inbox list screen's single navigation argument, a non-null inbox string, and
 * rebuilds it from a Bundle with value-based equality.
 */
package com.rensavik.android.chat

import android.os.Bundle
import androidx.navigation.NavArgs

class InboxListFragmentArgs(
  public val inbox: String,
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares exact runtime classes, so only another InboxListFragmentArgs with the same inbox
    // counts as equal.
    if (other == null || other::class != InboxListFragmentArgs::class) return false

    other as InboxListFragmentArgs

    if (inbox != other.inbox) return false

    return true
  }

  override fun hashCode(): Int {
    var result = inbox.hashCode()
    return result
  }

  override fun toString(): String {
    return "InboxListFragmentArgs(inbox=$inbox)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InboxListFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.classLoader = InboxListFragmentArgs::class.java.classLoader
      val __inbox : String?
      if (bundle.containsKey("inbox")) {
        __inbox = bundle.getString("inbox")
        if (__inbox == null) {
          throw IllegalArgumentException("Argument \"inbox\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"inbox\" is missing and does not have an android:defaultValue")
      }
      return InboxListFragmentArgs(__inbox)
    }
  }
}
