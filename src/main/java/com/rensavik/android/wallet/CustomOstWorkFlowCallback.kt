/*
 * Implements each shown OstWorkFlowCallback method by only writing a debug line tagged WALLETOST,
 * and is open so that subclasses can override just the steps they need. None of the methods calls
 * the pin-accept, device-registered or verify-data interfaces passed to it. A subclass that must
 * reply to the workflow has to override those methods and use the interfaces itself.
 */
package com.rensavik.android.wallet

import android.util.Log

import com.drasaria.walletsdk.workflows.OstContextEntity
import com.drasaria.walletsdk.workflows.OstWorkflowContext
import com.drasaria.walletsdk.workflows.errors.OstError
import com.drasaria.walletsdk.workflows.interfaces.OstDeviceRegisteredInterface
import com.drasaria.walletsdk.workflows.interfaces.OstPinAcceptInterface
import com.drasaria.walletsdk.workflows.interfaces.OstVerifyDataInterface
import com.drasaria.walletsdk.workflows.interfaces.OstWorkFlowCallback

import org.json.JSONObject

open class CustomOstWorkFlowCallback: OstWorkFlowCallback {

    override fun getPin(ostWorkflowContext: OstWorkflowContext?, userId: String?, ostPinAcceptInterface: OstPinAcceptInterface?) {
        Log.d("WALLETOST", "getPin")
    }

    override fun registerDevice(apiParams: JSONObject?, ostDeviceRegisteredInterface: OstDeviceRegisteredInterface?) {
        Log.d("WALLETOST", "registerDevice")
    }

    override fun requestAcknowledged(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
        Log.d("WALLETOST", "requestAcknowledged")
    }

    override fun verifyData(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?, ostVerifyDataInterface: OstVerifyDataInterface?) {
        Log.d("WALLETOST", "verifyData")
    }

    override fun pinValidated(ostWorkflowContext: OstWorkflowContext?, userId: String?) {
        Log.d("WALLETOST", "pinValidated")
    }

    override fun invalidPin(ostWorkflowContext: OstWorkflowContext?, userId: String?, ostPinAcceptInterface: OstPinAcceptInterface?) {
        Log.d("WALLETOST", "invalidPin")
    }

    override fun flowInterrupt(ostWorkflowContext: OstWorkflowContext?, ostError: OstError?) {
        // A null ostError makes the safe call yield null, so the line reads "flowInterrupt null".
        Log.d("WALLETOST", "flowInterrupt ${ostError?.localizedMessage}")
    }

    override fun flowComplete(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
        Log.d("WALLETOST", "flowComplete")
    }
}
