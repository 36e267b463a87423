/*
 * Adds a String-based encrypt to any codec; JvmName fixes the Java facade class name.
 */
@file:JvmName("VideoCallPlainTextCodecKt")

package io.wondrous.sns.data.model.videocall

fun VideoCallSharedSecretCodec.encrypt(plainText: String) = encrypt(DecryptedSharedSecret(plainText))
