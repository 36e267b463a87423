/*
 * Sends an LRError to the log: HTTP errors at error level with their URL, all others at debug
 * level.
 */
package com.selmemex.ats

import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE

/**
 * Log errors.
 */
internal suspend fun dispatchError(e: LRError) {
    when (e) {
        is LRHTTPError -> { logE(LRAtsManagerHelper, "${e.description} (${e.url})") }
        is LRError -> { logD(LRAtsManagerHelper, e.description) }
    }
}
