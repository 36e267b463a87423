package com.rensavik.android.models.net.response

interface MomentUploadResult {
    /**
     * Either value may be missing, so callers must handle null.
     */
    fun getId(): Long?

    fun getState(): PhotoUploadStatus?
}
