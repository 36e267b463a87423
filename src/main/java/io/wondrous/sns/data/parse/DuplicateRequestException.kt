package io.wondrous.sns.data.parse

import io.wondrous.sns.data.exception.SnsException

/**
 * The server dropped a request as a repeat of one it had already handled (a reply flagged
 * "deduped").
 */
object DuplicateRequestException : SnsException("Duplicate request")
