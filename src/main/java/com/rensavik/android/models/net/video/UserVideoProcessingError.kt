/*
 * A UserVideoError subtype whose message comes from the wrapped cause.
 */
package com.rensavik.android.models.net.video

class UserVideoProcessingError(error: Throwable) : UserVideoError(error)
