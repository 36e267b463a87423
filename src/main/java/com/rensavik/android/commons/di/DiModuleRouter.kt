/*
 * A Context-bound router that adds nothing to BaseRouter.
 */
package com.rensavik.android.commons.di

import android.content.Context
import com.rensavik.android.routing.BaseRouter

class DiModuleRouter(context: Context) : BaseRouter(context)
