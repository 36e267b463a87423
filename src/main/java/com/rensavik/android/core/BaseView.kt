/*
 * A view that is both a lifecycle owner and a router provider.
 */
package com.rensavik.android.core

import androidx.lifecycle.LifecycleOwner
import com.rensavik.android.routing.RouterProvider

interface BaseView : RouterProvider, LifecycleOwner
