/*
 * Models one page of a conversation as read from JSON: the other member, the wrapped messages, a
 * pagination cursor and three sending flags. getConversationVerification copies the three flags
 * into a new ConversationDetails, so later changes to either object do not reach the other.
 * Pagination and ConversationDetails each hold a field that JSON does not fill, and it keeps its
 * default until code sets it.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.utils.JsonUtils
import java.util.ArrayList
import org.threeten.bp.ZonedDateTime

class ConversationMessages( val member: Member,
                            val messages: ArrayList<MessageWrapper>,
                            val pagination: Pagination,
                            @SerializedName("sending_disabled") var isSendingDisabled: Boolean,
                            @SerializedName("sending_disabled_reason") val sendingDisabledReason: String?,
                            @SerializedName("possible_spammer") val isPossibleSpammer: Boolean) {

    /**
     * canSendBuzz is not passed along, so the returned details always start with it false.
     */
    fun getConversationVerification(): ConversationDetails = ConversationDetails(isSendingDisabled, sendingDisabledReason, isPossibleSpammer)

    /**
     * The id is read through the unsigned-long adapter rather than Gson's default number handling,
     * and the two photo-access fields are var so they can change after loading.
     */
    class Member( @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) val id: Long,
                  @SerializedName("status_icon") val statusIcon: StatusIcon,
                  @SerializedName("display_name") val displayName: String?,
                  @SerializedName("thumbnail_url") val thumbnailUrl: String,
                  @SerializedName("favourite") val isFavourite: Boolean,
                  @SerializedName("fan") val isFan: Boolean,
                  @SerializedName("my_private_photos_access") var hasAccessToMyPrivatePhotos: Boolean,
                  @SerializedName("private_photo_access") var privatePhotosAccess: FullMemberWrapper.PhotosAccess,
                  @SerializedName("last_online") val lastOnline: ZonedDateTime?,
                  @SerializedName("last_read_at") val lastReadAt: ZonedDateTime?)

    /**
     * hasReachedEnd is transient, so Gson neither reads nor writes it, and it stays false until
     * code sets it.
     */
    class Pagination( var previous: String?, @Transient var hasReachedEnd: Boolean = false)

    class ConversationDetails( var isSendingDisabled: Boolean,
                               var sendingDisabledReason: String?,
                               var isPossibleSpammer: Boolean) {
        /** Whether this conversation may get a paid buzz message now. */
        @SerializedName("can_send_buzz") var canSendBuzz: Boolean = false
    }

}
