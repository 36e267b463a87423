package io.wondrous.sns.livepreview

/**
 * Decides how the live previews of the feeds load; the SDK binds the default one, a host may
 * bind the no-op one to turn the loading off.
 */
interface LivePreviewLoadManager
