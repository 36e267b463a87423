package com.meetme.broadcast.event

import io.agora.rtc2.IRtcEngineEventHandler.LocalVideoStats

/**
 * Local video stats while publishing as the streamer (uid 1).
 */
class LocalStatsEvent(override val data: LocalVideoStats) : AgoraStatsEvent(StatType.LOCAL, data)
