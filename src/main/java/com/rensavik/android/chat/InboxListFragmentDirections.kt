/*
 * Builds the navigation action from the inbox list to a chat, with the member id stored under the
 * memberId key for openChat.
 */
package com.rensavik.android.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rensavik.android.R

class InboxListFragmentDirections private constructor() {
  public data class OpenChat(
    public val memberId: Long,
  ) : NavDirections {
    public override val actionId: Int = R.id.openChat

    /**
     * A new Bundle is built on every read of arguments.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("memberId", this.memberId)
        return result
      }
  }

  public companion object {
    public fun openChat(memberId: Long): NavDirections = OpenChat(memberId)
  }
}
