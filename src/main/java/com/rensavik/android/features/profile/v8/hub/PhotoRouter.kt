package com.rensavik.android.features.profile.v8.hub

import android.content.Context
import com.rensavik.android.routing.BaseRouter

/**
 * Adds nothing to BaseRouter; it only gives the photo screens their own router type.
 */
class PhotoRouter(context: Context) : BaseRouter(context)
