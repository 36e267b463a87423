package com.meetme.broadcast.event

import io.agora.rtc2.IRtcEngineEventHandler.RtcStats

/**
 * Channel-wide engine stats.
 */
class RtcStatsEvent(override val data: RtcStats) : AgoraStatsEvent(StatType.RTC, data)
