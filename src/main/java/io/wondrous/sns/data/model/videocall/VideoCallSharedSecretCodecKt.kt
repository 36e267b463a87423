/*
 * Extensions that swap a VideoCallData's shared secret between its encrypted and decrypted forms.
 * If the codec is null or the secret is not in the expected form, they return the same instance
 * unchanged; otherwise they return a copy with only the secret replaced.
 */
@file:JvmName("VideoCallSharedSecretCodecKt")

package io.wondrous.sns.data.model.videocall

fun VideoCallData.decryptSharedSecret(
    codec: VideoCallSharedSecretCodec?
): VideoCallData {
    // Reading the property into a local lets the is-check smart-cast it for the decrypt call.
    val encrypted = sharedSecret
    return if (codec == null || encrypted !is EncryptedSharedSecret) this
    else copy(sharedSecret = codec.decrypt(encrypted))
}

fun VideoCallData.encryptSharedSecret(
    codec: VideoCallSharedSecretCodec?
): VideoCallData {
    val decrypted = sharedSecret
    return if (codec == null || decrypted !is DecryptedSharedSecret) this
    else copy(sharedSecret = codec.encrypt(decrypted))
}
