/*
 * Upload state is either a progress value or, once finished, the collected ETags.
 */
package io.wondrous.sns.api.tmg.media.response

sealed class TmgUploadMultiPartProgress {

    data class InProgress(val progress: Double) : TmgUploadMultiPartProgress()

    data class Complete(val eTags: List<String>) : TmgUploadMultiPartProgress()
}
