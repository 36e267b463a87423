/*
 * Groups a Flags annotation kept only in source, not in compiled classes.
 */
package sns.android.app

import android.annotation.SuppressLint

internal object PendingIntents {

    @SuppressLint("InlinedApi")
    @Retention(AnnotationRetention.SOURCE)
    annotation class Flags
}
