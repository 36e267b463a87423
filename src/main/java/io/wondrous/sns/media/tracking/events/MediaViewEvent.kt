package io.wondrous.sns.media.tracking.events

import com.google.gson.annotations.SerializedName

/**
 * Generally these follow the pattern of (s_tmg_mobile_media_event).
 * When the user views some piece of media, we should issue one of these.
 *
 * [event_source] - Where this media was viewed from
 * [owner_network_user_id] - the network of the owner of the media
 * [owner_user_id] - the user id for the owner of the media
 * [media_type] - The type of media that was consumed
 * [media_id] - some provider identifier for the media
 * [provider] - The 'provider' for this media event
 * [entity_id] - additional ID for the origin source
 */
data class MediaViewEvent(
    @SerializedName("event_source")
    private val source: String,
    @SerializedName("owner_network_user_id")
    private val ownerNetworkUserId: String,
    @SerializedName("owner_user_id")
    private val ownerUserId: String,
    @SerializedName("provider")
    private val mediaProvider: String,
    @SerializedName("media_type")
    private val mediaType: String,
    @SerializedName("media_id")
    private val mediaId: String,
    @SerializedName("entity_id")
    private val entityId: String,
) : MediaEvent("view")
