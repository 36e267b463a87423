package io.wondrous.sns.broadcast.reportStream

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Holds what the report details screen builds its dialogs with: the screen's context, and the view
 * lifecycle owner they belong to. Created in onViewCreated, so it is only valid while the view
 * exists.
 */
class ReportStreamDialogFactory(
    val context: Context,
    val lifecycleOwner: LifecycleOwner
)
