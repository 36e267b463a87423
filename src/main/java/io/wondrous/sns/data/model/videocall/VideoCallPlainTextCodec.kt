package io.wondrous.sns.data.model.videocall

/**
 * A plain-text version of codecs: the shared secret is passed through unchanged.
 */
object VideoCallPlainTextCodec : VideoCallSharedSecretCodec {

    const val PLAIN_TEXT = "plain-text"

    /**
     * Uses the fixed marker string as its public key.
     */
    override val publicKey: String = PLAIN_TEXT

    /**
     * Round trip keeps the text unchanged: "abc" encrypts to "abc".
     */
    override fun encrypt(secret: DecryptedSharedSecret) = EncryptedSharedSecret(secret.plainText)

    override fun decrypt(secret: EncryptedSharedSecret) = DecryptedSharedSecret(secret.encrypted)
}
