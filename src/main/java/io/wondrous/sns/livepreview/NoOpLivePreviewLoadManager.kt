/*
 * Implements LivePreviewLoadManager without adding any members of its own.
 */
package io.wondrous.sns.livepreview

import androidx.annotation.RestrictTo

@RestrictTo
class NoOpLivePreviewLoadManager : LivePreviewLoadManager
