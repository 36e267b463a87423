package com.selmemex.ats

/**
 * What went wrong in an ATS operation; handed to the completion, envelope and other callbacks.
 */
data class LRError(val message: String?)
