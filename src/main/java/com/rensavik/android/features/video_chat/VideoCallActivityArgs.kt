/*
 * Navigation arguments for the video call activity, rebuilt from a Bundle in which each absent key
 * falls back to its default.
 */
package com.rensavik.android.features.video_chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rensavik.android.models.net.video_chat.DirectVideoCall
import java.io.Serializable

data class VideoCallActivityArgs(
  val memberId: Long = 0L,
  val directCall: DirectVideoCall? = null,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoCallActivityArgs {
      // The class loader is set so the Bundle can unmarshal the DirectVideoCall type before it is
      // read.
      bundle.classLoader = VideoCallActivityArgs::class.java.classLoader
      val result = VideoCallActivityArgs(
          memberId = if (bundle.containsKey("member_id")) {
              bundle.getLong("member_id")
          } else {
              0L
      }, directCall = if (bundle.containsKey("direct_call")) {
              // The call is read only if its class is Parcelable or Serializable; otherwise a
              // present key throws UnsupportedOperationException.
              if (Parcelable::class.java.isAssignableFrom(DirectVideoCall::class.java) ||
                      Serializable::class.java.isAssignableFrom(DirectVideoCall::class.java)) {
                  bundle.get("direct_call") as DirectVideoCall?
              } else {
                  throw UnsupportedOperationException(DirectVideoCall::class.java.getName() +
                          " must implement Parcelable or Serializable or must be an Enum.")
              }
      } else {
          null
      }
      )
      return result
    }
  }
}
