package com.rensavik.android.features.video_chat

/**
 * FitInside may leave empty margins, while Fill covers the parent completely.
 */
enum class ScaleType {
    /** Fit inside the parent without cropping. */
    FitInside,

    /** Fill the parent by cropping the excess parts. */
    Fill,
}
