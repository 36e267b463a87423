/*
 * Shows a one-to-one video call in Compose, built on a LiveKit Room that the view model owns.
 * onCreate gathers the view model's call state, microphone and camera flags, call duration and
 * camera-facing flag, pairs each control flag with its runtime permission, and passes plain values
 * into Content. Content puts the call area on top and, while the state is an ActiveCallState, an
 * animated lower section with the own camera, DurationTimer and the control bar. Control clicks go
 * through controlActivated, which either asks for a permission or toggles the flag on the view
 * model. One nullable PermissionState, remembered in Content, links controlActivated to
 * PermissionsDialog: setting it opens the rationale dialog and clearing it closes it.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.rensavik.android.features.video_chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import coil.compose.AsyncImage
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.rensavik.android.R
import com.rensavik.android.utils.TimeFormattingUtil
import com.rensavik.commons.base.activity.HornetViewModelActivity
import com.rensavik.commons.extensions.configureScreenshot
import com.rensavik.commons.utils.rippleClickable
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.combine
import android.Manifest
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.zIndex
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.rensavik.commons.utils.TimeFormattingUtils

/**
 * Every piece of call data is read from VideoCallViewModel. The activity itself keeps only
 * timeAvailableWarning and the values its composables remember.
 */
class VideoCallActivity : HornetViewModelActivity<VideoCallViewModel>() {


    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity's setup runs before edge-to-edge drawing and the content are set.
        super.onCreate(savedInstanceState)

        // A dark status bar style on black gives light status icons over the black call screen,
        // and Content keeps clear of the bars through the Scaffold's paddingValues.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(android.graphics.Color.BLACK),
        )

        setContent {
            // The dark theme is forced whatever the system setting is.
            HornetVideoChatTheme(darkTheme = true) {
                // The remembered permission states survive recomposition and update when the user
                // answers a request, which lets the snapshotFlows below re-emit.
                val microphonePermissionState = rememberPermissionState(Manifest.permission.RECORD_AUDIO)
                val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
                // Collection pauses while the activity is below STARTED and resumes with the
                // latest call state.
                val callState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
                // Each control is rebuilt from its permission and the view model's flag, so it
                // reflects both; until the flags arrive the control counts as off.
                val microState by remember(microphonePermissionState) {
                    // combine emits only after both sources have emitted once, so the initial
                    // value given to collectAsStateWithLifecycle covers the first frame. The
                    // emitted status is ignored, because ControlState.create reads the permission
                    // state object itself. Keying remember on the permission state keeps the
                    // combined flow from being rebuilt on every recomposition.
                    combine(
                        snapshotFlow { microphonePermissionState.status },
                        viewModel.micEnabled.asFlow()
                    ) { _, enabled -> ControlState.create(microphonePermissionState, enabled) }
                }.collectAsStateWithLifecycle(ControlState.create(microphonePermissionState, false))
                // Same pairing as the microphone, for the camera permission and the view model's
                // camera flag.
                val videoState by remember(cameraPermissionState) {
                    combine(
                        snapshotFlow { cameraPermissionState.status },
                        viewModel.cameraEnabled.asFlow()
                    ) { _, enabled -> ControlState.create(cameraPermissionState, enabled) }
                }.collectAsStateWithLifecycle(ControlState.create(cameraPermissionState, false))
                // The call timer starts at 0 and the front camera is assumed until the values
                // arrive.
                val callDuration by viewModel.callDuration.observeAsState(0L)
                val isFrontCamera by viewModel.frontCameraEnabled.observeAsState(true)
                // Content gets only values and callbacks. Every change to the call goes back
                // through viewModel.
                Content(
                    callState = callState,
                    callDuration = callDuration,
                    room = viewModel.room,
                    microState = microState,
                    videoState = videoState,
                    isFrontCamera = isFrontCamera,
                    onDisconnect = viewModel::endCall,
                )
            }
        }
        configureScreenshot(this, true)
    }

    // Asks for the missing permission first, otherwise hands the control's state to the intent
    private fun controlActivated(
        state: MutableState<PermissionState?>,
        control: ControlState,
        intent: (enabled: Boolean) -> Unit
    ) {
        // Only NO_PERMISSION needs special handling. Every other status goes straight to the
        // intent.
        when (control.status) {
            // A control in NO_PERMISSION is assumed to carry its PermissionState, which the
            // non-null assertions rely on.
            ControlStatus.NO_PERMISSION -> when (val status = control.permission!!.status) {
                is PermissionStatus.Denied -> {
                    // When a rationale is due, the permission is stored in the shared state so
                    // that PermissionsDialog explains it first. Otherwise the system request is
                    // launched at once.
                    if (status.shouldShowRationale) {
                        state.value = control.permission!!
                    } else {
                        control.permission!!.launchPermissionRequest()
                    }
                }

                // If the permission has been granted since this ControlState was built, the click
                // toggles like any other. The intent gets the current enabled value, and the
                // callers invert it: a microphone that is on (true) leads to setMicEnabled(false).
                PermissionStatus.Granted -> intent(control.isEnabled())
            }

            else -> intent(control.isEnabled())
        }
    }

    /**
     * The call screen: the other participant (or the caller's card) on top and, once the call is
     * active, the own camera with the timer and the controls below it.
     */
    @Composable
    fun Content(
        callState: CallState,
        callDuration: Long?,
        room: Room,
        microState: ControlState,
        videoState: ControlState,
        isFrontCamera: Boolean,
        onDisconnect: () -> Unit,
    ) = Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(paddingValues)
        ) {
            // Shared by the permission dialog and the two controls that may ask for a permission.
            val permissionsState = remember { mutableStateOf<PermissionState?>(null) }
            // Both dialogs draw nothing unless their state calls for one, so they can always sit
            // in the tree.
            PermissionsDialog(permissionsState)
            CallErrorDialog(callState)

            // A Splash state shows a static card and a close icon instead of the live layout.
            val isSplash = callState is CallState.Splash
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // The logo appears only outside Splash.
                if (!isSplash) {
                    // zIndex keeps the logo above the participant view.
                    Icon(
                        painter = painterResource(R.drawable.ic_logo_vector),
                        contentDescription = "Acme",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(36.dp)
                            .zIndex(10f),
                        tint = Color.Unspecified
                    )
                }
                // With cameraState false, ParticipantScreen shows the other side: index 1 in an
                // active call, or the otherGuy card in Splash.
                ParticipantScreen(callState, room, false)
                // In Splash the only way out is this icon, which closes the activity.
                if (isSplash) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clip(CircleShape)
                            .rippleClickable(onClick = { finish() })
                            .padding(12.dp)
                            .size(32.dp),
                        tint = Color.White
                    )
                    // Only an ended call offers the feedback link at the bottom.
                    if (callState is CallState.Restricted.Ended) {
                        Text(
                            text = stringResource(R.string.chat_message_video_call_feedback),
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .rippleClickable(onClick = VideoCallActionLambda(this@VideoCallActivity, 3))
                                .padding(bottom = 20.dp)
                        )
                    }
                }
            }

            // The own camera and the controls grow in once the call is active.
            val isCallStarted = callState is ActiveCallState
            // The target is 0.0001f rather than 0 because Modifier.weight needs a positive value.
            // Fully started, the lower section has weight 1.15 against 1 for the top, so it takes
            // 1.15 / 2.15 of the height, about 53%. Before the call starts it has almost none and
            // is fully transparent.
            val fraction by animateFloatAsState(
                targetValue = if (isCallStarted) 1f else 0.0001f,
                animationSpec = tween(300, easing = EaseOut),
                label = "callStarted"
            )
            Column(
                modifier = Modifier
                    .weight(fraction * 1.15f)
                    .alpha(fraction)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Children exist only while the call is active. When the call leaves that state,
                // the section shrinks away empty.
                if (isCallStarted) {
                    Box(modifier = Modifier.weight(1f)) {
                        // cameraState true selects participant index 0, the own side.
                        ParticipantScreen(callState, room, true)
                        // observeAsState starts at 0L, so the timer shows from the first frame
                        // unless the LiveData later posts null.
                        if (callDuration != null) {
                            DurationTimer(
                                modifier = Modifier.align(Alignment.TopStart),
                                duration = callDuration,
                                cameraState = videoState.isEnabled(),
                            )
                        }
                    }
                    // While the call is Pending the bar is laid out but its controls are hidden.
                    // The ending callback is still passed in.
                    VideoControlBar(
                        showControls = callState !is CallState.Pending,
                        micState = microState,
                        onMicClick = { control ->
                            controlActivated(permissionsState, control) { enabled -> viewModel.setMicEnabled(!enabled) }
                        },
                        cameraState = videoState,
                        onCameraClick = { control ->
                            controlActivated(permissionsState, control) { enabled -> viewModel.setCameraEnabled(!enabled) }
                        },
                        isFrontCamera = isFrontCamera,
                        onFlipCameraClick = viewModel::flipCamera,
                        onEndCallClick = onDisconnect
                    )
                }
            }
        }
    }

    /**
     * A dialog appears only for a Failed state with a header or a message. A missing one of the
     * two is shown as empty text. Confirming or dismissing both close the activity.
     */
    @Composable
    fun CallErrorDialog(state: CallState) {
        if (state is CallState.Restricted.Failed) {
            if (state.header != null || state.message != null) {
                AlertDialog(
                    onDismissRequest = { this.finish() },
                    confirmButton = {
                        androidx.compose.material3.TextButton(onClick = { this@VideoCallActivity.finish() }) {
                            Text(text = getString(R.string.got_it))
                        }
                    },
                    dismissButton = {},
                    title = { Text(text = state.header.orEmpty(), textAlign = TextAlign.Center) },
                    text = { Text(text = state.message.orEmpty(), textAlign = TextAlign.Center) },
                )
            }
        }
    }

    /**
     * The dialog is shown while the shared state holds a permission. The confirm button launches
     * the request for that stored permission. Tapping outside or the text button clears the state,
     * which hides the dialog.
     */
    @Composable
    fun PermissionsDialog(state: MutableState<PermissionState?>) {
        if (state.value != null) {
            AlertDialog(
                onDismissRequest = { state.value = null },
                confirmButton = {
                    HornetGradientButton(
                        modifier = Modifier.padding(horizontal = 5.dp, vertical = 10.dp),
                        onClick = { state.value?.launchPermissionRequest() },
                        minHeight = 45.dp
                    ) {
                        Text(
                            text = getString(R.string.dialog_permission_negative),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onError
                        )
                    }
                },
                dismissButton = {
                    HornetTextButton(
                        modifier = Modifier.padding(horizontal = 2.dp, vertical = 10.dp),
                        onClick = { state.value = null }
                    ) {
                        Text(
                            text = stringResource(R.string.dialog_permission_positive),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                },
                title = {
                    Text(text = stringResource(R.string.dialog_permission_header), textAlign = TextAlign.Center)
                },
                text = {
                    Box(modifier = Modifier.height(100.dp)) {
                        // The animation fills a fixed 100dp box so the dialog keeps its height.
                        LottieAnimation(
                            modifier = Modifier
                                .matchParentSize(),
                            lottieResId = R.raw.a_video_chat_not,
                            isPlaying = true
                        )
                    }
                },
            )
        }
    }

    /**
     * The image is centred in the parent. The name sits 10dp below it, subtitle1 5dp below the
     * name, and subtitle2 5dp below that. Null texts become empty strings, so the rows keep their
     * place in the chain, and callers can leave out any text through the "" defaults.
     */
    @Composable
    fun CallerDisplay(
        imageUrl: String?,
        title: String? = "",
        subtitle1: String? = "",
        subtitle2: String? = ""
    ) = ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Four references, one for each element linked below.
        val (caller, name, timer, status) = createRefs()
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape)
                .constrainAs(caller) {
                    centerTo(parent)
                }
        )

        Text(
            text = title.orEmpty(),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier
                .constrainAs(name) {
                    top.linkTo(caller.bottom, margin = 10.dp)
                    centerHorizontallyTo(parent)
                }
        )

        Text(
            text = subtitle1.orEmpty(),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier
                .constrainAs(timer) {
                    top.linkTo(name.bottom, margin = 5.dp)
                    centerHorizontallyTo(parent)
                }
        )

        Text(
            text = subtitle2.orEmpty(),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier
                .constrainAs(status) {
                    top.linkTo(timer.bottom, margin = 5.dp)
                    centerHorizontallyTo(parent)
                }
        )
    }

    /**
     * duration is passed to convertSecondsToMinuteDisplay, so it is treated as seconds. A tap
     * turns the camera on when it is off and does nothing when it is on.
     */
    @Composable
    fun DurationTimer(
        modifier: Modifier,
        duration: Long,
        cameraState: Boolean
    ) {
        // The border is visible (alpha 1) only with the camera on and a duration that is exactly 0
        // or within 4 up to, but not including, timeAvailableWarning. Examples: 3 → 0, 120 → 1,
        // 600 → 0. Changes fade over 1000 ms.
        val animateColor = androidx.compose.animation.core.animateFloatAsState(
            targetValue = if ((duration >= 4L && duration < timeAvailableWarning || duration == 0L) && cameraState) 1f else 0f,
            label = "color",
            animationSpec = keyframes {
                durationMillis = 1000
            })
        Row(
            modifier = modifier
                .padding(3.dp)
                .wrapContentSize()
                .border(
                    width = 2.dp,
                    color = colorResource(if (duration == 0L) R.color.red else R.color.hornet_orange).let {
                        // The colour's RGB comes from the resource, red at duration 0 and orange
                        // otherwise, and its alpha from the animation.
                        Color(red = it.red, green = it.green, blue = it.blue, alpha = animateColor.value)
                    },
                    shape = RoundedCornerShape(50)
                )
                .background(color = LocalCustomColorsPalette.current.transparentBackground, shape = RoundedCornerShape(50))
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .clip(RoundedCornerShape(50))
                .rippleClickable(
                    onClick = { if (!cameraState) viewModel.setCameraEnabled(true) }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The camera icon shows while the camera is on, and the duration icon otherwise.
            Icon(
                painter = painterResource(id = if (cameraState) R.drawable.ic_video_chat_camera_on_fill else R.drawable.ic_video_chat_duration),
                modifier = Modifier
                    .padding(0.dp)
                    .size(18.dp),
                contentDescription = "Video",
                tint = Color.White
            )

            Text(
                text = TimeFormattingUtils.convertSecondsToMinuteDisplay(duration),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }

    @Preview
    @Composable
    fun ParticipantScreen(state: CallState?, room: Room?, cameraState: Boolean) {
        // A full-size background drawn behind the caller card in pending and splash states.
        @Composable
        fun PendingBackground() = Image(
            painter = painterResource(id = R.drawable.bg_video_call_pending),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )

        // The rounded 5dp frame clips every child, including participant video.
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    shape = RoundedCornerShape(5.dp)
                )
                .fillMaxSize()
                .clip(RoundedCornerShape(5.dp))
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    shape = RoundedCornerShape(5.dp)
                )
        ) {
            // Only ActiveCallState and Splash draw anything inside the frame. Any other state
            // leaves it empty.
            when (state) {
                is ActiveCallState -> {
                    // Index 0 is the own side and index 1 the other side, chosen by cameraState.
                    val members = state.participants[if (cameraState) 0 else 1]
                    // On the other side, a Pending call adds the pending background, and the card
                    // shows the name and the status text.
                    if (!cameraState) {
                        if (state is CallState.Pending) PendingBackground()
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart)
                            .aspectRatio(1f)) {
                            // The card is square and matches the box width, so it fills the top of
                            // a tall box.
                            members?.member?.let {
                                CallerDisplay(
                                    imageUrl = it.thumbnail,
                                    title = it.displayName.orEmpty(),
                                    subtitle2 = getCallStatusText(state)
                                )
                            }
                        }
                    } else Box(modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopStart)
                        .aspectRatio(1f)) {
                        // On the own side the card shows only the image, with no texts.
                        members?.member?.let {
                            CallerDisplay(
                                imageUrl = it.thumbnail
                            )
                        }
                    }
                    // When a participant exists, its video item is drawn above the card. room must
                    // be non-null here. The own tile is labelled "You", and the other tile uses
                    // the member's name or an empty string.
                    members.participant?.let { participant ->
                        ParticipantItem(
                            room = room!!,
                            participant = participant,
                            displayName = if (cameraState) "You" else members.member?.displayName.orEmpty(),
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }

                is CallState.Splash -> {
                    // Splash fills only the top area. The lower own-camera slot stays empty.
                    if (!cameraState) {
                        PendingBackground()
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart)
                            .aspectRatio(1f)) {
                            state.otherGuy?.let {
                                CallerDisplay(
                                    imageUrl = it.thumbnail,
                                    title = it.displayName.orEmpty(),
                                    subtitle1 = (if (state is CallState.Restricted.Ended) state.videoCall?.startedAt?.let {
                                        TimeFormattingUtils.convertSecondsToMinuteDisplay(state.endedAt.toEpochSecond() - it.toEpochSecond())
                                    } else null).orEmpty(),
                                    subtitle2 = getCallStatusText(state),
                                )
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Returns the status line for the caller card. States with no case here give an empty string.
     */
    @Composable
    fun getCallStatusText(state: CallState): String = when (state) {
        is CallState.Restricted.Balance -> when {
            // A missing otherGuy uses the receiver-balance text. Otherwise, the sender text is
            // used when the call's recipient id equals otherGuy's id. A missing call or recipient
            // compares 0L, which matches only an otherGuy with id 0.
            state.otherGuy == null -> stringResource(R.string.video_call_state_receiver_balance).orEmpty()
            (state.videoCall?.recipient?.id ?: 0L) == state.otherGuy.id -> stringResource(R.string.video_call_state_sender_balance)
            else -> stringResource(R.string.video_call_state_receiver_balance)
        }

        is CallState.Restricted.Ended -> stringResource(R.string.video_call_state_ended)
        is CallState.Restricted.Missed -> stringResource(R.string.video_call_state_missed)
        is CallState.Restricted.Rejected -> stringResource(R.string.video_call_state_ended)
        is CallState.Restricted.Failed -> stringResource(R.string.video_call_state_failed)
        is CallState.Loading, is CallState.Pending.Waiting -> stringResource(R.string.video_call_state_calling)
        else -> ""
    }.orEmpty()

    /**
     * Each access asks ViewModelProvider again, which returns the same activity-scoped instance
     * every time.
     */
    val viewModel get() = ViewModelProvider(this).get(VideoCallViewModel::class.java)

    /**
     * Read lazily from the activity's intent extras on first access.
     */
    val args: VideoCallActivityArgs by navArgs()

    /**
     * Upper bound, in the same units as duration, of the range in which DurationTimer shows its
     * border.
     */
    val timeAvailableWarning = 600L
}
