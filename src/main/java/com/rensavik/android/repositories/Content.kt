/*
 * Base feed item: holds its ContentType and a generated id that subclasses may override.
 */
package com.rensavik.android.repositories

import androidx.compose.runtime.Immutable
import com.rensavik.android.utils.FilePathUtil

@Immutable
abstract class Content(
    val contentType: ContentType
) {
    open val id: String = FilePathUtil.generateUUID()

    companion object
}
