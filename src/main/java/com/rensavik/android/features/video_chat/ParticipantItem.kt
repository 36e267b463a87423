/*
 * Renders one LiveKit participant as a dark tile: video, display name and a mic-off icon when the
 * microphone is absent or muted. ParticipantItem watches the publications, and
 * VideoItemTrackSelector picks the video track. VideoRenderer binds that track to a
 * TextureViewRenderer inside an AndroidView, and a DisposableEffect releases it when the room or
 * track changes.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.rensavik.android.R
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.RemoteVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow
import livekit.org.webrtc.RendererCommon

/**
 * One call participant: the participant's camera (or a dark frame while it is off or muted), the
 * name at the bottom start and a muted-microphone mark after it.
 */
@Composable
fun ParticipantItem(
    room: Room,
    participant: Participant,
    displayName: String,
    modifier: Modifier = Modifier,
    scaleType: ScaleType = ScaleType.Fill,
) {
    val identityBarPadding = 4.dp
    // Collects the participant's publications as state, starting from the current map, so the item
    // recomposes when a publication is added or removed.
    val trackPublications by participant::trackPublications.flow.collectAsState(participant.trackPublications)
    val micPub = trackPublications.values.firstOrNull { it.source == Track.Source.MICROPHONE }
    // Starts as muted when there is no microphone publication, and the state is recreated whenever
    // micPub changes.
    val micMuted = remember(micPub) { mutableStateOf(micPub?.muted ?: true) }
    // The collector receives the publication and the state and runs in the effect's coroutine,
    // which is cancelled and restarted when micPub changes.
    LaunchedEffect(micPub) { ParticipantVideoMutedCollector(micPub, micMuted).invoke(this) }
    // The dark grey background shows wherever no video is rendered.
    ConstraintLayout(modifier = modifier.background(Color.DarkGray)) {
        val (videoItem, identityBar, muteIndicator) = createRefs()
        VideoItemTrackSelector(
            room = room,
            participant = participant,
            scaleType = scaleType,
            modifier = Modifier.constrainAs(videoItem, ParticipantItemFillConstraint),
        )
        Text(
            text = displayName,
            color = Color.White,
            modifier = Modifier
                .constrainAs(identityBar, ParticipantItemIdentityBarConstraint(identityBarPadding))
                .padding(identityBarPadding),
        )
        // A participant with no microphone publication counts as muted.
        if (micPub == null || micMuted.value) {
            Icon(
                painter = painterResource(id = R.drawable.ic_video_chat_mic_off),
                contentDescription = "Muted",
                tint = Color.White,
                modifier = Modifier
                    .constrainAs(muteIndicator, ParticipantItemMuteIndicatorConstraint(identityBar))
                    .padding(identityBarPadding)
                    .size(16.dp),
            )
        }
    }
}

/**
 * Shows the participant's first camera track while it is published and not muted.
 */
@Composable
private fun VideoItemTrackSelector(
    room: Room,
    participant: Participant,
    scaleType: ScaleType,
    modifier: Modifier = Modifier,
) {
    val videoTracks by videoTrackPublicationsOf(participant).flow.collectAsState(participant.videoTrackPublications)
    // The camera comes first, then any other video source, then no track at all. With a screen
    // share listed before a camera, the camera pair is chosen.
    val (videoPub, videoTrack) = videoTracks.firstOrNull { (pub, _) -> pub.source == Track.Source.CAMERA }
        ?: videoTracks.firstOrNull()
        ?: (null to null)
    // Unlike the microphone, a missing video publication starts as not muted, but nothing renders
    // then because videoTrack is null.
    val videoMuted = remember(videoPub) { mutableStateOf(videoPub?.muted ?: false) }
    LaunchedEffect(videoPub) { ParticipantVideoMutedCollector(videoPub, videoMuted).invoke(this) }

    if (videoTrack is VideoTrack && !videoMuted.value) {
        VideoRenderer(room = room, videoTrack = videoTrack, scaleType = scaleType, modifier = modifier)
    }
}

/**
 * A LiveKit texture renderer bound to [videoTrack]; a remote track is told when the renderer is
 * visible and how big it is, so that it can pick a fitting quality.
 */
@Composable
private fun VideoRenderer(
    room: Room,
    videoTrack: VideoTrack,
    scaleType: ScaleType,
    modifier: Modifier = Modifier,
) {
    val videoSinkVisibility = remember(room, videoTrack) { ComposeVisibility() }
    val boundVideoTrack = remember { mutableStateOf<VideoTrack?>(null) }
    val view = remember { mutableStateOf<TextureViewRenderer?>(null) }

    fun bind(renderer: TextureViewRenderer) {
        // Repeat calls for the already bound track return at once, so bind can run from both
        // factory and update.
        if (boundVideoTrack.value == videoTrack) return
        // The renderer is detached from the previous track before it joins the new one, so two
        // tracks never feed it at once.
        boundVideoTrack.value?.removeRenderer(renderer)
        boundVideoTrack.value = videoTrack
        if (videoTrack is RemoteVideoTrack) {
            videoTrack.addRenderer(renderer, videoSinkVisibility)
        } else {
            videoTrack.addRenderer(renderer)
        }
    }

    // The effect's result comes from VideoRendererDisposer, which is given the visibility, the
    // view and the bound track. It is disposed when the room or track changes or when the renderer
    // leaves composition.
    DisposableEffect(room, videoTrack) {
        VideoRendererDisposer(videoSinkVisibility, view, boundVideoTrack)
    }

    AndroidView(
        factory = { context ->
            TextureViewRenderer(context).apply {
                room.initVideoRenderer(this)
                // scaleType is read only here, when the view is created, so a later change does
                // not alter an existing renderer.
                setScalingType(
                    when (scaleType) {
                        ScaleType.FitInside -> RendererCommon.ScalingType.SCALE_ASPECT_FIT
                        ScaleType.Fill -> RendererCommon.ScalingType.SCALE_ASPECT_FILL
                    }
                )
                view.value = this
                bind(this)
            }
        },
        update = { renderer -> bind(renderer) },
        modifier = modifier.onGloballyPositioned { coordinates ->
            videoSinkVisibility.coordinates = coordinates
            // Each time the view's position or size changes, the coordinates are stored and
            // notifyChanged is called, which lets a remote track learn its current size.
            videoSinkVisibility.notifyChanged()
        },
    )
}
