/*
 * Drives the insights screen. When the view is created it checks that a session exists. On every
 * resume it passes any deferred launch intent held by the router to a URI router service built
 * from the current session.
 */
package com.rensavik.android.profile.insights

import android.app.Activity
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.handleLaunchIntent
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.helpers.mainThreadLazy

class InsightsPresenter(
	val view: InsightsView,
	val router: Router,
	override val context: Activity,
	client: HornetApiClient = HornetApiClientImpl.getInstance(context)
): LifecycleBoundPresenter(context, client){

	private val uriRouterService: UriRouterService by mainThreadLazy {
		// Built on first use, and needs a non-null session at that point.
		UriRouterService(router, context, client.sessionKernel.session!!)
	}

	/**
	 * Read once, at construction; it falls back to 0 when there is no session or no account.
	 */
	val memberId: Long = client.sessionKernel.session?.account?.id ?: 0L

	override fun onViewCreated() {
		super.onViewCreated()
		LifecycleBoundPresenter.ensureSessionExists(context, client)
	}

	override fun onResume() {
		super.onResume()
		router.consumeDeferredIntent {
			handleLaunchIntent(uriRouterService, it)
		}
	}

}
