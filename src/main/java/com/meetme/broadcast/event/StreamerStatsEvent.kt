package com.meetme.broadcast.event

import io.agora.rtc2.IRtcEngineEventHandler.RemoteVideoStats

/**
 * Remote video stats of the streamer (uid 1).
 */
class StreamerStatsEvent(override val data: RemoteVideoStats) : AgoraStatsEvent(StatType.STREAMER, data)
