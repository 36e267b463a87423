/*
 * A BaseRouter built on the given context that also keeps the RouterProvider that created it.
 */
package com.rensavik.android.activity.feeds

import android.content.Context
import com.rensavik.android.routing.BaseRouter

class SingleActivityRouter internal constructor(
		private val provider: RouterProvider,
		context: Context) : BaseRouter(context)
