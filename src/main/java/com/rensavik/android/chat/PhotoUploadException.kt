/*
 * Wraps an upload failure's cause together with the photo file.
 */
package com.rensavik.android.chat

import java.io.File

class PhotoUploadException(val file: File, throwable: Throwable) : RuntimeException(throwable)
