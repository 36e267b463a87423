/*
 * Builds the video call screen by emitting layout nodes straight through the Composer: a
 * full-screen box holding a column whose upper part shows ParticipantScreen plus either a logo or
 * a close button, and whose lower part grows and fades in once the state is an ActiveCallState.
 * The lower part then holds a second ParticipantScreen, an optional DurationTimer and the
 * VideoControlBar, while restricted, non-failed states start a one-shot effect there instead. One
 * remembered permissions state is shared by PermissionsDialog and both control-bar callbacks.
 * Every startReusableNode must be closed by an endNode in nesting order, and remembered slots must
 * be read in the same order on every recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.rensavik.android.features.video_chat

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import com.rensavik.android.R
import com.rensavik.commons.utils.ComposeUtilsKt
import io.livekit.android.room.Room
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Scaffold content of the video call screen, emitting its layout nodes through the composer directly.
 */
class VideoCallContentLambda(
    val activity: VideoCallActivity,
    val callState: CallState,
    val room: Room,
    val controlState: ControlState,
    val controlState2: ControlState,
    val flag: Boolean,
    val onEnd: () -> Unit,
    val duration: Long?
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Receives the padding supplied by the enclosing scaffold. The value changed carries change
     * information from the caller, and the body may be skipped when nothing relevant changed.
     */
    public override fun invoke(systemPadding: PaddingValues, composer: Composer, changed: Int) {
        // If the caller supplied no change information for systemPadding, dirty is filled in by
        // asking the composer: 4 when the padding differs from the last composition, 2 when it
        // does not.
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(systemPadding)) 4 else 2)
        }

        // When shouldExecute returns false, the else branch at the end calls skipToGroupEnd, which
        // keeps the previously emitted UI unchanged instead of re-running any of the body.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            if (isTraceInProgress()) {
                // Tracing calls are made only while a trace is being recorded; traceEventEnd at
                // the bottom must stay paired with this call.
                traceEventStart(-1356801834, dirty, -1, "com.rensavik.android.features.video_chat.VideoCallActivity.Content.<anonymous>.<anonymous> (VideoCallActivity.kt:150)")
            }

            // This is the first remembered slot of the body, so it must stay first. It is created
            // once with a null value and kept across recompositions.
            var permissionsValue = composer.rememberedValue()
            if (permissionsValue == Composer.Companion.Empty) {
                permissionsValue = mutableStateOf<PermissionsStateBridge?>(null)
                composer.updateRememberedValue(permissionsValue)
            }
            val permissionsStateBridge = permissionsValue as MutableState<PermissionsStateBridge?>
            // The same MutableState is later handed to both VideoCallActionLambda2 callbacks, so
            // the dialog and the control bar read and write one shared value.
            this.activity.PermissionsDialog(permissionsStateBridge, composer, 6)

            this.activity.CallErrorDialog(this.callState, composer, 0)
            // Because background comes before the paddings, the tertiaryContainer colour fills the
            // whole screen, including the areas under the system bars. Content is then inset by
            // the scaffold padding and by the navigation and status bar insets.
            val modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.tertiaryContainer).padding(systemPadding)
                .navigationBarsPadding()
                .statusBarsPadding()
            val contentAlignment = Alignment.Center

            // The outermost box centres its children; false means children do not propagate their
            // minimum size constraints.
            val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(
                contentAlignment,
                false
            )
            // The composite key hash is stored as the Int hash of the Long key
            val currentCompositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            // A composer without an applier cannot emit nodes, so this check runs before any node
            // is created or reused.
            if (composer.applier == null) {
                invalidApplier()
            }

            // On first composition (inserting) a new layout node is created; on later passes the
            // existing node is reused. The setters below then update only the values that differ.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            val updater = Updater<ComposeUiNode>(composer)
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            updater.set(boxMeasurePolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            updater.set(currentCompositionLocalMap, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is stored in a remembered slot. It is applied to the node only on
            // insertion or when it differs from the stored value, which avoids redundant node
            // updates.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHashCode) {
                composer.updateRememberedValue(currentCompositeKeyHashCode)
                composer.apply(currentCompositeKeyHashCode, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.SetModifier
            updater.set(materializeModifier, setModifier)
            val boxScope: BoxScope = BoxScopeInstance
            val modifier2 = Modifier.fillMaxSize()
            // The upper box and the lower column are separated by a 3 dp gap.
            val spacedBy = Arrangement.spacedBy(Dp(3f))
            val columnPolicy = columnMeasurePolicy(
                spacedBy,
                Alignment.Start,
                composer,
                6
            )
            val currentCompositeKeyHashCode2 = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val materializeModifier2 = composer.materializeModifier(modifier2)
            val constructor2 = ComposeUiNode.Companion.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }

            val updater2 = Updater<ComposeUiNode>(composer)
            updater2.set(columnPolicy, setMeasurePolicy)
            updater2.set(currentCompositionLocalMap2, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHashCode2) {
                composer.updateRememberedValue(currentCompositeKeyHashCode2)
                composer.apply(currentCompositeKeyHashCode2, setCompositeKeyHash)
            }
            updater2.set(materializeModifier2, setModifier)
            val columnScope2 = ColumnScopeInstance
            // The upper area takes weight 1 of the column's height and shares the 5 dp horizontal
            // padding with the lower column.
            val modifier3 = with(columnScope2) { Modifier.weight(1.0f) }.fillMaxSize()
            val horizontalPadding = 5f
            val arg = modifier3.padding(horizontal = Dp(horizontalPadding))
            val topStart = Alignment.TopStart
            val boxMeasurePolicy2 = maybeCachedBoxMeasurePolicy(
                topStart,
                false
            )
            val currentCompositeKeyHashCode3 = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
            val materializeModifier3 = composer.materializeModifier(arg)
            val constructor3 = ComposeUiNode.Companion.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor3)
            } else {
                composer.useNode()
            }

            val updater3 = Updater<ComposeUiNode>(composer)
            updater3.set(boxMeasurePolicy2, setMeasurePolicy)
            updater3.set(currentCompositionLocalMap3, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHashCode3) {
                composer.updateRememberedValue(currentCompositeKeyHashCode3)
                composer.apply(currentCompositeKeyHashCode3, setCompositeKeyHash)
            }
            updater3.set(materializeModifier3, setModifier)
            // In the Splash state no logo is drawn, and the close button below is shown instead.
            val isSplash = this.callState is CallState.Splash
            if (isSplash) {
                // Each branch uses its own group key. Switching between Splash and other states
                // therefore replaces the slots of that branch instead of misreading the other
                // branch's remembered values.
                composer.startReplaceGroup(1537402346)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1537492773)
                val arg2 =
                    with(boxScope) { Modifier.align(Alignment.TopEnd) }
                        .padding(Dp(8f))
                        .size(Dp(36f))
                        .zIndex(10.0f)
                // The tint is Color Unspecified, so the drawable keeps its own colours. The logo
                // sits 8 dp inside the top-end corner at 36 dp, and zIndex 10 draws it above
                // ParticipantScreen, which is emitted later and would otherwise cover it.
                IconKt.`Icon-ww6aTOc`(
                    painterResource(R.drawable.ic_logo_vector, composer, 6),
                    "Acme",
                    arg2, Color.Companion.`getUnspecified-0d7_KjU`(), composer, 3120, 0
                )
                composer.endReplaceGroup()
            }

            // ParticipantScreen is drawn in the upper area for every call state, with false as its
            // flag.
            this.activity.ParticipantScreen(this.callState, this.room, false, composer, 384)
            if (isSplash) {
                composer.startReplaceGroup(1538165876)
                val arg3 = Modifier.clip(CircleShape)
                // The click lambda is rebuilt only when the activity instance changes or on first
                // composition. Label 0 makes VideoCallActionLambda finish the activity.
                val activityChanged = composer.changedInstance(this.activity)
                var rememberedValue = composer.rememberedValue()
                if (activityChanged || rememberedValue == Composer.Companion.Empty) {
                    rememberedValue = VideoCallActionLambda(this.activity, 0)
                    composer.updateRememberedValue(rememberedValue)
                }
                val arg4 =
                    with(boxScope) {
                        // Clipping to a circle before rippleClickable keeps the ripple round. The
                        // button box is then aligned to the top-end corner of the upper area.
                        ComposeUtilsKt.`rippleClickable-sW7UJKQ`(
                            arg3,
                            0L, rememberedValue as Function0<Unit>, composer, 0, 3
                        ).align(Alignment.TopEnd)
                    }
                // This box has no size of its own, so it wraps the icon: 12 dp padding on each
                // side plus the 32 dp icon gives a 56 dp square touch target.
                val boxMeasurePolicy3 = maybeCachedBoxMeasurePolicy(
                    Alignment.TopStart,
                    false
                )
                val currentCompositeKeyHashCode4 = composer.compositeKeyHashCode.hashCode()
                val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
                val materializeModifier4 = composer.materializeModifier(arg4)
                val constructor4 = ComposeUiNode.Companion.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }

                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }

                val updater4 = Updater<ComposeUiNode>(composer)
                updater4.set(boxMeasurePolicy3, setMeasurePolicy)
                updater4.set(currentCompositionLocalMap4, setResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHashCode4) {
                    composer.updateRememberedValue(currentCompositeKeyHashCode4)
                    composer.apply(currentCompositeKeyHashCode4, setCompositeKeyHash)
                }
                updater4.set(materializeModifier4, setModifier)
                val modifier4 =
                    Modifier
                        .padding(Dp(12f))
                        .size(Dp(32f))
                // The close icon is tinted white and fills the 32 dp area inside the padding.
                IconKt.`Icon-ww6aTOc`(
                    Icons.Rounded.Close,
                    "Close",
                    modifier4,
                    Color.Companion.`getWhite-0d7_KjU`(),
                    composer,
                    3504,
                    0
                )

                // Closes the close-button box; the feedback text below is therefore a sibling
                // inside the upper area, not a child of the button.
                composer.endNode()
                // The feedback link appears only in the Splash state and only when the call has
                // ended.
                if (this.callState is CallState.Restricted.Ended) {
                    composer.startReplaceGroup(1538985640)
                    val arg5 = with(boxScope) { Modifier.align(Alignment.BottomCenter) }
                    val activityChanged2 = composer.changedInstance(this.activity)
                    var rememberedValue2 = composer.rememberedValue()
                    if (activityChanged2 || rememberedValue2 == Composer.Companion.Empty) {
                        // With label 3, VideoCallActionLambda parses viewModel.config.feedbackLink
                        // and opens it through openWebUrl instead of closing the screen.
                        rememberedValue2 = VideoCallActionLambda(this.activity, 3)
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    // The text is bottom-centred in the upper area and lifted 20 dp from its
                    // bottom edge. The whole text is the click target.
                    val arg6 =
                        ComposeUtilsKt.`rippleClickable-sW7UJKQ`(
                            arg5,
                            0L,
                            rememberedValue2 as Function0<Unit>,
                            composer,
                            0,
                            3
                        ).padding(bottom = Dp(20f))
                    TextKt.`Text--4IGK_g`(
                        stringResource(
                            R.string.chat_message_video_call_feedback, composer, 6
                        ), arg6,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null,
                        MaterialTheme.typography.bodySmall, composer, 0, 0, 65532
                    )
                } else {
                    // Non-Ended states take an empty group here, keeping the group structure
                    // balanced for the endReplaceGroup that follows.
                    composer.startReplaceGroup(1528114126)
                }

                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1528114126)
            }

            composer.endReplaceGroup()
            // Closes the upper box; the lower column below becomes the second child of the outer
            // column.
            composer.endNode()
            val isCallStarted = this.callState is ActiveCallState
            // The animated value moves over 300 ms with EaseOut between 1.0 for an active call and
            // 0.0001 otherwise. Zero is avoided because Modifier.weight rejects non-positive
            // weights.
            val animateFloat = animateFloatAsState(
                if (isCallStarted) 1.0f else 0.0001f,
                tween<Float>(300, easing = EaseOut), 0.0f, "", null, composer, 3072, 20
            )
            // At full value the lower column has weight 1.15 against the upper area's 1.0, so it
            // gets about 1.15 / 2.15 ≈ 53% of the height left after the 3 dp gap. At 0.0001 its
            // weight is 0.000115, so it is almost zero height and almost fully transparent.
            val weight =
                with(columnScope2) { Modifier.weight(animateFloat.value * 1.15f) }
            val modifier5 =
                weight.alpha(animateFloat.value)
                    .fillMaxSize()
                    .padding(horizontal = Dp(horizontalPadding))
            val top = Arrangement.Top
            val columnPolicy2 = columnMeasurePolicy(
                top,
                Alignment.Start,
                composer,
                0
            )
            val currentCompositeKeyHashCode5 = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap5 = composer.currentCompositionLocalMap
            val materializeModifier5 = composer.materializeModifier(modifier5)
            val constructor5 = ComposeUiNode.Companion.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor5)
            } else {
                composer.useNode()
            }

            val updater5 = Updater<ComposeUiNode>(composer)
            updater5.set(columnPolicy2, setMeasurePolicy)
            updater5.set(currentCompositionLocalMap5, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHashCode5) {
                composer.updateRememberedValue(currentCompositeKeyHashCode5)
                composer.apply(currentCompositeKeyHashCode5, setCompositeKeyHash)
            }
            updater5.set(materializeModifier5, setModifier)
            // These branches are tested in order: active call first, then Failed, then any other
            // Restricted state, and otherwise nothing is shown.
            if (isCallStarted) {
                composer.startReplaceGroup(1940742146)
                val arg7 = with(columnScope2) { Modifier.weight(1.0f) }
                // This box has weight 1 inside the lower column. The unweighted VideoControlBar is
                // measured first, and the box fills whatever height remains.
                val boxMeasurePolicy4 = maybeCachedBoxMeasurePolicy(
                    Alignment.TopStart,
                    false
                )
                val currentCompositeKeyHashCode6 = composer.compositeKeyHashCode.hashCode()
                val currentCompositionLocalMap6 = composer.currentCompositionLocalMap
                val materializeModifier6 = composer.materializeModifier(arg7)
                val constructor6 = ComposeUiNode.Companion.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }

                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor6)
                } else {
                    composer.useNode()
                }

                val updater6 = Updater<ComposeUiNode>(composer)
                updater6.set(boxMeasurePolicy4, setMeasurePolicy)
                updater6.set(currentCompositionLocalMap6, setResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHashCode6) {
                    composer.updateRememberedValue(currentCompositeKeyHashCode6)
                    composer.apply(currentCompositeKeyHashCode6, setCompositeKeyHash)
                }
                updater6.set(materializeModifier6, setModifier)
                // The second ParticipantScreen call passes true, distinguishing it from the
                // upper-area call.
                this.activity.ParticipantScreen(this.callState, this.room, true, composer, 384)
                // When duration is null no timer is emitted; the empty group keeps both branches
                // structurally separate.
                val timeStamp = this.duration
                if (timeStamp == null) {
                    composer.startReplaceGroup(-191565227)
                } else {
                    composer.startReplaceGroup(-191565226)
                    // The cast to ActiveCallState holds here because this branch is reached only
                    // when isCallStarted is true.
                    val align = with(boxScope) { Modifier.align(Alignment.TopStart) }
                    // Only the caller sees the remaining call balance, when the entitlement carries one
                    val hasCallBalance = (this.callState as ActiveCallState).isSender &&
                        this.activity.viewModel.videoCallEntitlement.metadata?.callBalance != null
                    this.activity.DurationTimer(align, timeStamp, hasCallBalance, composer, 0)
                }

                composer.endReplaceGroup()
                composer.endNode()
                // The control bar is disabled while the state is CallState.Pending.
                val enabled = this.callState !is CallState.Pending
                // Both VideoCallActionLambda2 instances capture the permissions state created at
                // the top. They are rebuilt only when the activity instance changes, so their slot
                // order must stay fixed.
                val activityChanged3 = composer.changedInstance(this.activity)
                var rememberedValue3 = composer.rememberedValue()
                if (activityChanged3 || rememberedValue3 == Composer.Companion.Empty) {
                    rememberedValue3 = VideoCallActionLambda2(this.activity, permissionsStateBridge, 0)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val activityChanged4 = composer.changedInstance(this.activity)
                var rememberedValue4 = composer.rememberedValue()
                if (activityChanged4 || rememberedValue4 == Composer.Companion.Empty) {
                    rememberedValue4 = VideoCallActionLambda2(this.activity, permissionsStateBridge, 1)
                    composer.updateRememberedValue(rememberedValue4)
                }
                // The VideoCallViewModelRef is recreated only when the activity returns a
                // different viewModel instance.
                val viewModel = this.activity.viewModel
                val viewModelChanged = composer.changedInstance(viewModel)
                var rememberedValue5 = composer.rememberedValue()
                if (viewModelChanged || rememberedValue5 == Composer.Companion.Empty) {
                    rememberedValue5 = VideoCallViewModelRef(viewModel)
                    composer.updateRememberedValue(rememberedValue5)
                }
                VideoControlBar(
                    enabled,
                    this.controlState,
                    rememberedValue3 as Function1<Any?, Unit>,
                    this.controlState2,
                    rememberedValue4 as Function1<Any?, Unit>,
                    this.flag, rememberedValue5 as Function0<Unit>, this.onEnd, composer, 0
                )

                composer.endReplaceGroup()
            } else if (this.callState is CallState.Restricted.Failed) {
                composer.startReplaceGroup(1942159962)
                composer.endReplaceGroup()
            } else if (this.callState is CallState.Restricted) {
                composer.startReplaceGroup(1942262293)
                val arg8 = true
                val activityChanged5 = composer.changedInstance(this.activity)
                var rememberedValue6 = composer.rememberedValue()
                if (activityChanged5 || rememberedValue6 == Composer.Companion.Empty) {
                    rememberedValue6 = VideoCallLaunchedEffect(this.activity, null)
                    composer.updateRememberedValue(rememberedValue6)
                }
                // The constant key true means the effect starts once, when this group enters
                // composition. It is not restarted by recomposition, only when the state leaves
                // this branch and later returns.
                LaunchedEffect(
                    arg8,
                    rememberedValue6 as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                    composer, 6
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1942528986)
                composer.endReplaceGroup()
            }

            // The first endNode closes the lower column and the second closes the outer column;
            // they must follow the nesting order used when the nodes were started.
            composer.endNode()
            composer.endNode()
            // Called inside the outer box's group after both columns close; it emits no layout
            // node.
            rememberScaffoldState(null, null, composer, 0, 3)
            var rememberedValue7 = composer.rememberedValue()
            if (rememberedValue7 == Composer.Companion.Empty) {
                // This scope is created once, when its slot is first empty, and is reused across
                // recompositions, tied to this part of the composition.
                rememberedValue7 = createCompositionCoroutineScope(
                    EmptyCoroutineContext,
                    composer
                )
                composer.updateRememberedValue(rememberedValue7)
            }

            val rememberCoroutineScope2 = rememberedValue7 as CoroutineScope
            composer.startReplaceGroup(-241053742)
            composer.endReplaceGroup()
            // Closes the outermost box opened at the start of the body.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
