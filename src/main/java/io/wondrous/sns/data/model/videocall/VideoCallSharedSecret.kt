package io.wondrous.sns.data.model.videocall

import android.os.Parcelable

/**
 * The secret two callers share for a call: encrypted for the other side's public key while it
 * travels, decrypted once a codec has read it.
 */
sealed class VideoCallSharedSecret : Parcelable
