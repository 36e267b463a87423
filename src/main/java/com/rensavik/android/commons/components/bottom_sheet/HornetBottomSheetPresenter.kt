/*
 * Base class for bottom-sheet presenters, passing the context and client to
 * LifecycleBoundPresenter.
 */
package com.rensavik.android.commons.components.bottom_sheet

import android.content.Context

import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClientImpl

abstract class HornetBottomSheetPresenter(context: Context, client: HornetApiClientImpl): LifecycleBoundPresenter(context,client) {

}
