package io.livekit.android.audio
