package com.meetme.broadcast.event

import io.agora.rtc2.IRtcEngineEventHandler.RemoteVideoStats

/**
 * Remote video stats of a user other than the streamer, such as a guest broadcaster.
 */
class GuestStreamerStatsEvent(override val data: RemoteVideoStats) : AgoraStatsEvent(StatType.REMOTE_GUEST, data)
