package com.rensavik.commons.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.navigation.NavDirections
import com.rensavik.commons.extensions.SingleLiveEvent

/**
 * Base [ViewModel] - includes distinct navigation events [navigationEvents] that will be triggered by the Navigation Component.
 *
 * When extending this class make sure to override [onCreate] and [onDestroy] and subscribe and dispose of disposables respectively.
 *
 * @property navigationEvents hold the navigation events that will be triggered
 * @param app is the application itself
 */
abstract class HornetViewModel(app: Application) : AndroidViewModel(app),
        DefaultLifecycleObserver {

    /**
     * Kept as a val so the view always observes the same instance; each NavDirections posted here
     * is meant for the view to navigate with.
     */
    val navigationEvents = SingleLiveEvent<NavDirections>()
}
