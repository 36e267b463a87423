/*
 * Builds a new GuyShowRouter on each invoke, passing itself so the router can later read the
 * activity's memberId.
 */
package com.rensavik.android.discover.guys

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class RouterProvider(public final val activity: GuyShowActivity) : Lambda<GuyShowRouter>(0), Function0<GuyShowRouter> {
    override fun invoke(): GuyShowRouter = GuyShowRouter(this, activity)
}
