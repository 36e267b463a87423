package io.livekit.android.util
