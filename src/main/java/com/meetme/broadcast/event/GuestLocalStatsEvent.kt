package com.meetme.broadcast.event

import io.agora.rtc2.IRtcEngineEventHandler.LocalVideoStats

/**
 * Local video stats while publishing as a guest.
 */
class GuestLocalStatsEvent(override val data: LocalVideoStats) : AgoraStatsEvent(StatType.LOCAL_GUEST, data)
