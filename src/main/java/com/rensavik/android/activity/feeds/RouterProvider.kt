/*
 * Creates a new SingleActivityRouter on each call, passing itself and the stored activity, which
 * serves as the router's context.
 */
package com.rensavik.android.activity.feeds

import android.content.Context

internal class RouterProvider(private val activity: SingleActivityActivity) : Function0<SingleActivityRouter> {
	override fun invoke() = SingleActivityRouter(this, activity)
}
