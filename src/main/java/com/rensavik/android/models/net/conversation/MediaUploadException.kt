package com.rensavik.android.models.net.conversation

/**
 * A [RuntimeException] wrapping an error raised while uploading media
 */
class MediaUploadException(error: Throwable): RuntimeException(error)
