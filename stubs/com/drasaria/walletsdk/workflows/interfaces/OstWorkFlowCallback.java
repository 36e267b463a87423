// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk.workflows.interfaces;

import com.drasaria.walletsdk.workflows.OstContextEntity;
import com.drasaria.walletsdk.workflows.OstWorkflowContext;
import com.drasaria.walletsdk.workflows.errors.OstError;

import org.json.JSONObject;

/** The app's side of a workflow: answers the SDK's questions and hears how the flow ends. */
public interface OstWorkFlowCallback {
    void getPin(OstWorkflowContext ostWorkflowContext, String userId, OstPinAcceptInterface ostPinAcceptInterface);

    void registerDevice(JSONObject apiParams, OstDeviceRegisteredInterface ostDeviceRegisteredInterface);

    void requestAcknowledged(OstWorkflowContext ostWorkflowContext, OstContextEntity ostContextEntity);

    void verifyData(OstWorkflowContext ostWorkflowContext, OstContextEntity ostContextEntity,
                    OstVerifyDataInterface ostVerifyDataInterface);

    void pinValidated(OstWorkflowContext ostWorkflowContext, String userId);

    void invalidPin(OstWorkflowContext ostWorkflowContext, String userId, OstPinAcceptInterface ostPinAcceptInterface);

    void flowInterrupt(OstWorkflowContext ostWorkflowContext, OstError ostError);

    void flowComplete(OstWorkflowContext ostWorkflowContext, OstContextEntity ostContextEntity);
}
