package com.meetme.broadcast.sources

import androidx.annotation.RestrictTo

/** Marker for wrapped video sources. */
@RestrictTo
internal interface VideoSourceWrapper
