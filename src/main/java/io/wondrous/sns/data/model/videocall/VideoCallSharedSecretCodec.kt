/*
 * Converts a video call's shared secret between its decrypted and encrypted wrapper types and
 * exposes the public key of that codec; the nested factory picks a codec from a public key string.
 */
package io.wondrous.sns.data.model.videocall

interface VideoCallSharedSecretCodec {

    val publicKey: String

    fun encrypt(secret: DecryptedSharedSecret): EncryptedSharedSecret

    fun decrypt(secret: EncryptedSharedSecret): DecryptedSharedSecret

    interface Factory {

        fun fromPublicKey(publicKey: String?): VideoCallSharedSecretCodec?

        object Default : Factory {
            override fun fromPublicKey(publicKey: String?): VideoCallSharedSecretCodec? {
                // Only the literal "plain-text" key yields a codec, so a null or any other key
                // returns null, and callers must handle the missing codec.
                return when (publicKey) {
                    null -> null
                    "plain-text" -> VideoCallPlainTextCodec
                    else -> null
                }
            }
        }
    }
}
