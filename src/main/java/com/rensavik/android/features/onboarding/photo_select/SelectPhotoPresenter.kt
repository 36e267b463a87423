/*
 * Holds the view, client and router it is given; destroy, called from the activity's onDestroy,
 * nulls all three.
 */
package com.rensavik.android.features.onboarding.photo_select

import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router

class SelectPhotoPresenter(
		var view: SelectPhotoContracts.View?,
		var client: HornetApiClient?,
		var router: Router?
) {

	fun destroy() {
		view = null
		client = null
		router = null
	}

}
