/*
 * Base for observers that tie an AlertDialog to a LifecycleOwner. Construction registers the
 * observer, and on ON_DESTROY any dialog held in dialog is dismissed and dropped. Subclasses
 * assign dialog.
 */
package sns.androidx.appcompat.app

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

abstract class DialogLifecycleObserver(
    protected val context: Context,
    protected val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    protected var dialog: AlertDialog? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog?.dismiss()
        // Clearing the reference lets the dialog and its context be collected after destroy.
        dialog = null
    }
}
