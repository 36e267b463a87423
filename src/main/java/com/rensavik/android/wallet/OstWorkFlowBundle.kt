/*
 * Pairs a workflow id with its callback. responseInterface starts null and can be set later.
 */
package com.rensavik.android.wallet

import com.drasaria.walletsdk.workflows.interfaces.OstBaseInterface
import com.drasaria.walletsdk.workflows.interfaces.OstWorkFlowCallback

class OstWorkFlowBundle(val id: Int, val callback: OstWorkFlowCallback) {
    var responseInterface: OstBaseInterface? = null
}
