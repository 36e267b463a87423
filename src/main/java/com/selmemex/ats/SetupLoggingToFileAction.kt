/*
 * Deletes the logs folder under the app's files directory, but only when a configuration storage
 * is set.
 */
package com.selmemex.ats

import java.io.File

internal fun setupLoggingToFileAction() {
    if (LRAtsManagerHelper.configurationStorage != null) {
        // Clear old log files
        val logsDirectoryPath = "${LRAtsManagerHelper.context?.filesDir?.absolutePath}/logs/"
        File(logsDirectoryPath).deleteRecursively()
    }
}
