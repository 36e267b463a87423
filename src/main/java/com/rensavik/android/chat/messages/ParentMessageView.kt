/*
 * Renders a compact preview of the message being replied to, inside a chat reply container. The
 * view inflates its layout once in its initializer and reads one boolean attribute that later
 * picks an incoming or outgoing background. Callers then pass a message and a display title to
 * setMessage. That method first hides every child view, then shows only the views that suit the
 * message's runtime type. Photos, awards, media and stickers are loaded through Glide. Locations
 * are shown on a map view.
 */
package com.rensavik.android.chat.messages

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.databinding.ViewChatReplyContainerBinding
import com.rensavik.android.features.awards.AwardsCache
import com.rensavik.android.models.net.conversation.AwardMessage
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.EmojiProcessingResult
import com.rensavik.android.models.net.conversation.LocationMessage
import com.rensavik.android.models.net.conversation.MediaMessage
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.conversation.PermissionResponseMessage
import com.rensavik.android.models.net.conversation.SharePhotoMessage
import com.rensavik.android.models.net.conversation.SharedPhotoData
import com.rensavik.android.models.net.conversation.StickerMessage
import com.rensavik.android.models.net.conversation.StickerWrapper
import com.rensavik.android.models.net.conversation.VoiceNoteMessage
import com.rensavik.android.models.net.conversation.VoiceNoteWrapper
import com.rensavik.android.utils.TimeFormattingUtil
import com.rensavik.android.views.RoundedEdgeMapView
import com.rensavik.feature.chat.domain.model.media.MediaMessageData

@StabilityInferred(parameters = 0)
class ParentMessageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {
    /**
     * Set from the XML attribute in init, defaulting to true when absent. It is read only when
     * setMessage runs, so changing it later has no effect until the next setMessage call.
     */
    var isIncomingMessage: Boolean = true
    /**
     * Assigned in init, so it is initialized once construction finishes. The getters below read it
     * on each access rather than caching the child views.
     */
    lateinit var binding: ViewChatReplyContainerBinding

    val contentTextView: TextView get() = binding.parentMessageContentText
    val contentGemojiView: TextView get() = binding.parentMessageContentGemoji
    val contentIconView: ImageView get() = binding.parentMessageIcon
    val contentImageView: ImageView get() = binding.parentMessageContentImage
    val photoMediaPlayView: ImageView
        get() = binding.parentMessageMediaPlayView
    val locationMapView: RoundedEdgeMapView get() = binding.parentMessageLocation
    val imageContainer: View get() = binding.replyMessageImageContainer
    val photoImageView: ImageView get() = binding.parentMessageImage
    val usernameTextView: TextView get() = binding.parentMessageUsername

    /**
     * Inflation passes this view as parent with attach set to true, so the layout's children
     * become children of this LinearLayout. The typed array is recycled right after the single
     * read, as obtainStyledAttributes requires.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewChatReplyContainerBinding.inflate(inflater, this, true)
        // First styleable attribute selects the incoming/outgoing reply background
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ParentMessageView)
        isIncomingMessage = attributes.getBoolean(0, true)
        attributes.recycle()
    }

    /**
     * The map view gets onCreate(null) before getMapAsync, so it starts with no saved state. The
     * callback runs once the map is ready and centres the camera on the location without changing
     * zoom. message.data is cast to Location, so any other payload type throws ClassCastException
     * inside the callback.
     */
    private fun setMapLocation(message: LocationMessage) {
        locationMapView.apply {
            onCreate(null)
            getMapAsync { googleMap ->
                val location = message.data as Location
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            location.latitude,
                            location.longitude
                        )
                    )
                )
            }
        }
    }

    /**
     * Every child that a branch below can reveal is hidden first. This stops views from an earlier
     * call staying visible when the message type changes. A null message leaves the whole view
     * GONE. A message of a type not listed in the when block shows only the background and
     * username.
     */
    fun setMessage(message: Message<*>?, ownerTitle: String) {
        with(binding) {
            visibility = GONE
            contentTextView.visibility = GONE
            contentGemojiView.visibility = GONE
            contentImageView.visibility = GONE
            photoImageView.visibility = GONE
            photoMediaPlayView.visibility = GONE
            locationMapView.visibility = GONE
            imageContainer.visibility = GONE
            contentIconView.visibility = GONE
            if (message == null) {
                visibility = GONE
                return
            }
            visibility = VISIBLE
            // The background choice depends on isIncomingMessage as it stands at this call.
            chatReplyMessageContainer.setBackgroundResource(
                if (isIncomingMessage) R.drawable.bg_message_reply_incoming_background else R.drawable.bg_message_reply_outgoing_background
            )

            usernameTextView.text = ownerTitle
            when (message) {
                is ChatMessage -> {
                    // Any result other than SINGLE_EMOJI renders as plain text. A lone emoji goes
                    // to the separate gemoji text view instead.
                    if (message.emojiProcessingResult !== EmojiProcessingResult.SINGLE_EMOJI) {
                        contentTextView.invalidate()
                        contentTextView.requestLayout()
                        contentTextView.text = message.data
                        contentTextView.visibility = VISIBLE
                        // This label leaves the with block. Because that block is the whole body
                        // of setMessage, the call ends here and the gemoji lines are skipped.
                        return@with
                    }
                    contentGemojiView.text = message.data
                    contentGemojiView.visibility = VISIBLE
                }

                is SharePhotoMessage -> {
                    imageContainer.visibility = VISIBLE
                    contentTextView.visibility = VISIBLE
                    photoImageView.visibility = VISIBLE
                    contentTextView.text =
                        resources.getString(R.string.message_reply_photo_label)
                    // Glide.with(context) is cast to the app's GlideRequests type before use, as
                    // in every image branch below.
                    val glide: GlideRequests = Glide.with(context) as GlideRequests
                    // A null payload yields a null thumbnailUrl, which is handed to Glide
                    // unchanged.
                    glide.load((message.data as SharedPhotoData?)?.thumbnailUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(photoImageView)
                }

                is LocationMessage -> {
                    imageContainer.visibility = VISIBLE
                    contentTextView.visibility = VISIBLE
                    locationMapView.visibility = VISIBLE
                    contentTextView.text = resources.getString(R.string.message_reply_location_label)
                    // The map is centred only after it has been made visible above.
                    setMapLocation(message)
                }

                is StickerMessage -> {
                    // A sticker shows only its image, with no text label and no image container.
                    contentImageView.visibility = VISIBLE
                    val glide: GlideRequests = Glide.with(context) as GlideRequests
                    glide.load((message.data as StickerWrapper?)?.sticker?.mediaRouter)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(contentImageView)
                }

                is AwardMessage -> {
                    imageContainer.visibility = VISIBLE
                    contentTextView.visibility = VISIBLE
                    photoImageView.visibility = VISIBLE
                    contentTextView.text = resources.getString(R.string.message_reply_award_label)
                    val glide: GlideRequests = Glide.with(context) as GlideRequests
                    val awardState =
                        AwardsCache.getAwardTypeById(message.awardId)
                    glide.load(awardState?.retinaUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(photoImageView)
                }

                is PermissionRequestMessage -> {
                    contentTextView.visibility = VISIBLE
                    contentTextView.text =
                        resources.getString(R.string.chat_permission_request)
                }

                is PermissionResponseMessage -> {
                    contentTextView.visibility = VISIBLE
                    // isGranting() chooses between the granted and the revoked label, and the
                    // early return skips the revoked text.
                    if (message.isGranting()) {
                        contentTextView.text =
                            resources.getString(R.string.chat_permission_response_granted)
                        return@with
                    }
                    contentTextView.text =
                        resources.getString(R.string.chat_permission_response_revoked)
                }

                is VoiceNoteMessage -> {
                    contentTextView.visibility = VISIBLE
                    // A voice note shows a mic icon tinted with the app's orange colour, next to
                    // the formatted duration text.
                    contentIconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_mic,
                            null
                        )
                    )
                    DrawableCompat.setTint(
                        contentIconView.drawable,
                        ContextCompat.getColor(context, R.color.hornet_gui_orange)
                    )
                    contentIconView.visibility = VISIBLE
                    // A null payload, or a null duration, falls back to 0L before formatting.
                    contentTextView.text = TimeFormattingUtil.convertSecondsToMinuteDisplay(
                        (message.data as VoiceNoteWrapper?)?.duration ?: 0L
                    )
                }

                is MediaMessage -> {
                    imageContainer.visibility = VISIBLE
                    contentTextView.visibility = VISIBLE
                    photoImageView.visibility = VISIBLE
                    // The play overlay appears only for video. Otherwise it stays GONE from the
                    // reset above.
                    photoMediaPlayView.visibility = if (message.isVideo) VISIBLE else GONE

                    // Each branch formats an outer string resource using an inner resource string
                    // as its argument. For example, video uses conversation_head_video_media
                    // filled with conversation_head_shared_video.
                    contentTextView.text = if (message.isVideo) {
                        resources.getString(
                            R.string.conversation_head_video_media,
                            resources.getString(
                                R.string.conversation_head_shared_video
                            )
                        )
                    } else {
                        resources.getString(
                            R.string.conversation_head_image_media,
                            resources.getString(
                                R.string.conversation_head_shared_image
                            )
                        )
                    }

                    val glide: GlideRequests = Glide.with(context) as GlideRequests
                    // The thumbnail comes from the payload cast to MediaMessageData. A null
                    // payload gives a null model to Glide, just as in the photo branch.
                    glide.load((message.data as MediaMessageData?)?.thumbnail)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(photoImageView)
                }
            }
        }
    }
}
