/*
 * Shared handler, tied to the looper of whichever thread first loads this file.
 */
package io.wondrous.sns.conversation

import android.os.Handler

@JvmField
val animationHandler: Handler = Handler()
