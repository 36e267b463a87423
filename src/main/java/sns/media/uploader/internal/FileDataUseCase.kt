/*
 * Injectable holder of an Android Context; declares no members.
 */
package sns.media.uploader.internal

import android.content.Context

import javax.inject.Inject

class FileDataUseCase @Inject constructor(
    private val context: Context
) {
}
