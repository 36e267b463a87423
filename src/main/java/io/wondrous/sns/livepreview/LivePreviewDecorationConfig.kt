/*
 * Parcelable flags selecting which live-preview decorations appear; by default only the loading
 * avatar shows.
 */
package io.wondrous.sns.livepreview

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads gives Java callers constructors that take leading flags and default the rest.
 */
@Parcelize
data class LivePreviewDecorationConfig @JvmOverloads constructor(
    val showAudioButton: Boolean = false,
    val showCloseButton: Boolean = false,
    val showConnectionErrorView: Boolean = false,
    val showLoadingAvatarView: Boolean = true
) : Parcelable
