/*
 * Builds the navigation actions that lead out of the chat screen. Each one pairs a destination id
 * with a fresh Bundle of its arguments, rebuilt every time arguments is read. Object arguments are
 * stored as Parcelable when their class implements it and as Serializable otherwise, so a class
 * implementing both goes in as Parcelable. The private constructor means the outer class is never
 * instantiated. Only openVideoChat has a factory in the companion; the other actions are created
 * through their constructors.
 */
package com.rensavik.android.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.models.net.video_chat.DirectVideoCall
import com.rensavik.commons.net.models.MicroMemberSearchResult
import java.io.Serializable

class ChatFragmentDirections private constructor() {
    data class ViewLocation(val latlng: LatLng? = null) : NavDirections {
        override val actionId: Int
            get() = R.id.viewLocation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If LatLng were neither Parcelable nor Serializable, the latlng key would simply
                // be left out rather than throwing.
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    result.putParcelable("latlng", this.latlng as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    result.putSerializable("latlng", this.latlng as Serializable?)
                }

                return result
            }
    }

    data class ViewMedia(val mediaSource: String? = null, val autoDownload: Boolean = false, val disableScreenshot: Boolean = false) : NavDirections {
        override val actionId: Int
            get() = R.id.viewMedia

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null mediaSource is stored as a null value under its key.
                result.putString("mediaSource", this.mediaSource)
                result.putBoolean("autoDownload", this.autoDownload)
                result.putBoolean("disableScreenshot", this.disableScreenshot)
                return result
            }
    }

    /**
     * Bundle keys here are snake_case: member_id, call_id, other_caller and direct_call. A
     * receiver must read those names, not the property names.
     */
    data class OpenVideoChat(val otherCaller: MicroMemberSearchResult, val memberId: Long = 0, val callId: Long = 0, val directCall: DirectVideoCall? = null) : NavDirections {
        override val actionId: Int
            get() = R.id.openVideoChat

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("member_id", this.memberId)
                result.putLong("call_id", this.callId)
                // For example, if MicroMemberSearchResult implements Parcelable, it goes under
                // other_caller through putParcelable and the Serializable branch is never reached.
                if (Parcelable::class.java.isAssignableFrom(MicroMemberSearchResult::class.java)) {
                    result.putParcelable("other_caller", this.otherCaller as Parcelable?)
                } else {
                    // other_caller is required, so an unsupported type throws here, while an
                    // unsupported direct_call type below is silently skipped.
                    if (!Serializable::class.java.isAssignableFrom(MicroMemberSearchResult::class.java)) {
                        throw UnsupportedOperationException(MicroMemberSearchResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("other_caller", this.otherCaller as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(DirectVideoCall::class.java)) {
                    result.putParcelable("direct_call", this.directCall as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DirectVideoCall::class.java)) {
                    result.putSerializable("direct_call", this.directCall as Serializable?)
                }

                return result
            }
    }

    companion object {
        /**
         * Defaults match the OpenVideoChat constructor, so openVideoChat(caller) yields member_id
         * 0, call_id 0 and a null direct_call.
         */
        fun openVideoChat(otherCaller: MicroMemberSearchResult, memberId: Long = 0, callId: Long = 0, directCall: DirectVideoCall? = null): NavDirections {
            return OpenVideoChat(otherCaller, memberId, callId, directCall)
        }
    }
}
