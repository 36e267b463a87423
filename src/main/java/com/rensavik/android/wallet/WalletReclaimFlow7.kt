/*
 * Recovers a retrieved wallet device by passing the String payload and the device address to
 * recoverDevice, together with a work flow callback obtained from beginWorkFlow. That callback
 * turns the work flow's events into session status changes on the shared interactor. PIN requests
 * and rejected PINs report success with a status that needs the user's input. Completion stores
 * the recovered device, and an interrupt reports an InvalidPinError.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletDevice
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.utils.JsonUtils
import com.drasaria.walletsdk.models.entities.OstDevice
import com.drasaria.walletsdk.workflows.OstContextEntity
import com.drasaria.walletsdk.workflows.OstWorkflowContext
import com.drasaria.walletsdk.workflows.errors.OstError
import com.drasaria.walletsdk.workflows.interfaces.OstPinAcceptInterface

// Recovers the retrieved device and tracks the recovery work flow's PIN and completion states.
internal class WalletReclaimFlow7(
    private val interactor: WalletInteractor,
    private val progress: (String, Int) -> Unit,
    private val payload: Any?,
    private val success: (Any?) -> Unit,
    private val error: (Any?) -> Unit,
) : (WalletDevice) -> Unit {
    override fun invoke(device: WalletDevice) {
        progress("Device retrieved", 60)
        // The payload must be a String. Any other value, including null, makes the cast throw
        // before recovery starts.
        interactor.recoverDevice(
            payload as String,
            device.address,
            interactor.beginWorkFlow(
                object: CustomOstWorkFlowCallback() {
                    override fun getPin(
                        ostWorkflowContext: OstWorkflowContext?,
                        userId: String?,
                        ostPinAcceptInterface: OstPinAcceptInterface?
                    ) {
                        super.getPin(ostWorkflowContext, userId, ostPinAcceptInterface)
                        // The accept interface is registered together with this callback, so a
                        // later PIN can reach the waiting work flow.
                        interactor.addWorkFlowInterface(this, ostPinAcceptInterface)
                        interactor.sessionStatus = WalletSessionData.Companion.SESSION_STATUS.REQUIRE_PIN
                        // Here success(null) only means a PIN is needed. The REQUIRE_PIN status
                        // set above tells the caller which case applies.
                        success(null)
                    }
            
                    override fun invalidPin(
                        ostWorkflowContext: OstWorkflowContext?,
                        userId: String?,
                        ostPinAcceptInterface: OstPinAcceptInterface?
                    ) {
                        super.invalidPin(ostWorkflowContext, userId, ostPinAcceptInterface)
                        // Progress drops from 60 back to 50 because another PIN attempt is needed.
                        progress("Invalid PIN entered", 50)
                        interactor.addWorkFlowInterface(this, ostPinAcceptInterface)
                        interactor.sessionStatus = WalletSessionData.Companion.SESSION_STATUS.INVALID_PIN
                        success(null)
                    }
            
                    override fun flowComplete(
                        ostWorkflowContext: OstWorkflowContext?,
                        ostContextEntity: OstContextEntity?
                    ) {
                        super.flowComplete(ostWorkflowContext, ostContextEntity)
                        (ostContextEntity?.entity as? OstDevice)?.data?.toString()?.let {
                            // The device is replaced only when the entity is an OstDevice with
                            // data. If walletSession is null, the !! throws.
                            interactor.walletSession!!.walletDevice = JsonUtils.getFullFeaturedGsonInstance().fromJson(
                                it,
                                WalletDevice::class.java
                            )
                        }
            
                        interactor.sessionStatus = WalletSessionData.Companion.SESSION_STATUS.ESTABLISHED
                        success(null)
                        // The status and success are reported before the work flow is completed.
                        interactor.completeWorkFlow(this, ostWorkflowContext)
                    }
            
                    override fun flowInterrupt(
                        ostWorkflowContext: OstWorkflowContext?,
                        ostError: OstError?
                    ) {
                        super.flowInterrupt(ostWorkflowContext, ostError)
                        // Every interrupt, whatever its error, is treated as an invalid PIN and
                        // reported through error rather than success.
                        interactor.sessionStatus = WalletSessionData.Companion.SESSION_STATUS.INVALID_PIN
                        error(InvalidPinError())
                    }
                }
            )
        )
    }
}
