/*
 * Child router built from a nullable context and router, both of which must be non-null, and the
 * router must be a BaseRouter.
 */
package com.rensavik.android.fragments.activity

import android.content.Context
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.Router

class TimelineFeedFragmentRouter21(context: Context?, router: Router?) : ChildRouter(context!!, router as BaseRouter){



}
