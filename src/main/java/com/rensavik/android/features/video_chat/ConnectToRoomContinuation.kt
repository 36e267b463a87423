/*
 * Holds the suspended state of connectToRoom. On resume it stores the result, sets the sign bit of
 * label and calls connectToRoom again with null arguments and itself. The suppression allows
 * access to the library-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.video_chat

import io.livekit.android.room.participant.LocalParticipant

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of VideoCallViewModel.connectToRoom: re-enters it when the suspended call resumes.
internal class ConnectToRoomContinuation(
    private val model: VideoCallViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var participant: LocalParticipant? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return model.connectToRoom(null, null, this)
    }
}
