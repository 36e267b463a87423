// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk.workflows;

public class OstWorkflowContext {
    public enum WORKFLOW_TYPE {
        SETUP_DEVICE,
        ACTIVATE_USER,
        ADD_SESSION,
        GET_DEVICE_MNEMONICS,
        PERFORM_QR_ACTION,
        EXECUTE_TRANSACTION,
        AUTHORIZE_DEVICE_WITH_QR_CODE,
        AUTHORIZE_DEVICE_WITH_MNEMONICS,
        INITIATE_DEVICE_RECOVERY,
        ABORT_DEVICE_RECOVERY,
        REVOKE_DEVICE_WITH_QR_CODE,
        RESET_PIN,
        LOGOUT_ALL_SESSIONS,
        UNKNOWN
    }

    private final WORKFLOW_TYPE workflowType;

    public OstWorkflowContext(WORKFLOW_TYPE workflowType) {
        this.workflowType = workflowType;
    }

    public WORKFLOW_TYPE getWorkflowType() {
        return workflowType;
    }
}
