package com.rensavik.commons.base.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import com.rensavik.commons.net.ApiClient
import com.rensavik.commons.net.models.Session

/**
 * [HornetViewModel] that also automatically listens for session changes in the [ApiClient]
 */
abstract class HornetSessionViewModel<SessionType : Session>(app: Application) : HornetViewModel(app) {

    /**
     * The [ApiClient] that this [ViewModel] is listening to
     */
    abstract val client: ApiClient<SessionType>

    /**
     * Called whenever the [ApiClient] is updated with a new [SessionType].
     * The call of this will start from [onCreate]
     */
    abstract fun onSessionUpdated()

//region setup
    val sessionObserver = Observer<SessionType?> {
        onSessionUpdated()
    }

    /**
     * Subscribes to [ApiClient.setExternalSession]
     */
    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        with(client) {
            // distinctUntilChanged keeps onSessionUpdated from running when the same session is
            // set again; observing with owner removes the observer once that owner is destroyed.
            externalSession.distinctUntilChanged()
                .observe(owner, sessionObserver)
        }
    }
//endregion
}
