// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drasaria.walletsdk.ecKeyInteracts.UserPassphrase;
import com.drasaria.walletsdk.models.entities.OstDevice;
import com.drasaria.walletsdk.models.entities.OstUser;
import com.drasaria.walletsdk.workflows.OstContextEntity;
import com.drasaria.walletsdk.workflows.OstWorkflowContext;
import com.drasaria.walletsdk.workflows.errors.OstError;
import com.drasaria.walletsdk.workflows.errors.OstErrors;
import com.drasaria.walletsdk.workflows.interfaces.OstDeviceRegisteredInterface;
import com.drasaria.walletsdk.workflows.interfaces.OstWorkFlowCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OstSdk {
    private static Context sContext;
    private static String sBaseUrl;
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private OstSdk() {
    }

    public static void initialize(Context context, String baseUrl) {
        sContext = context.getApplicationContext();
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * Creates this phone's device key for the user and asks the app to register it with its
     * backend; once registered the device is stored and the flow completes.
     */
    public static void setupDevice(String userId, String tokenId, OstWorkFlowCallback callback) {
        OstWorkflowContext context = new OstWorkflowContext(OstWorkflowContext.WORKFLOW_TYPE.SETUP_DEVICE);
        // No key pair is made here: both addresses are 20 random bytes in hex, and the device
        // lives only in a static map until the process ends, whereas the SDK keeps device keys on
        // the phone. A repeat call for the same user gets the stored device back and drops the new
        // addresses.
        OstDevice device = OstDevice.getOrCreate(userId, newAddress(), newAddress());
        OstUser.getOrCreate(userId, tokenId, device.getAddress());
        JSONObject apiParams = new JSONObject();
        try {
            apiParams.put("user_id", userId);
            apiParams.put("address", device.getAddress());
            apiParams.put("api_signer_address", device.getApiSignerAddress());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sMain.post(() -> callback.registerDevice(apiParams, new OstDeviceRegisteredInterface() {
            @Override
            public void deviceRegistered(JSONObject apiResponse) {
                device.setStatus("REGISTERED");
                sMain.post(() -> callback.flowComplete(context, new OstContextEntity("device registered", device)));
            }

            @Override
            public void cancelFlow() {
                sMain.post(() -> callback.flowInterrupt(context,
                        new OstError("sdk_setup_device_cancelled", OstErrors.ErrorCode.WORKFLOW_CANCELLED)));
            }
        }));
    }

    public static void activateUser(UserPassphrase passphrase, long expiresAfterInSecs, String spendingLimit,
                                    OstWorkFlowCallback callback) {
        unreachable(OstWorkflowContext.WORKFLOW_TYPE.ACTIVATE_USER, callback);
    }

    public static void addSession(String userId, String spendingLimit, long expiresAfterInSecs,
                                  OstWorkFlowCallback callback) {
        unreachable(OstWorkflowContext.WORKFLOW_TYPE.ADD_SESSION, callback);
    }

    public static void logoutAllSessions(String userId, OstWorkFlowCallback callback) {
        unreachable(OstWorkflowContext.WORKFLOW_TYPE.LOGOUT_ALL_SESSIONS, callback);
    }

    public static void executeTransaction(String userId, List<String> toAddresses, List<String> amounts,
                                          String ruleName, Map<String, Object> meta, OstWorkFlowCallback callback) {
        unreachable(OstWorkflowContext.WORKFLOW_TYPE.EXECUTE_TRANSACTION, callback);
    }

    public static void initiateDeviceRecovery(String userId, UserPassphrase passphrase, String deviceAddressToRecover,
                                              OstWorkFlowCallback callback) {
        unreachable(OstWorkflowContext.WORKFLOW_TYPE.INITIATE_DEVICE_RECOVERY, callback);
    }

    /** The user stored on this phone, or null. */
    public static OstUser getUser(String userId) {
        return OstUser.getById(userId);
    }

    private static void unreachable(OstWorkflowContext.WORKFLOW_TYPE type, OstWorkFlowCallback callback) {
        OstWorkflowContext context = new OstWorkflowContext(type);
        sMain.post(() -> callback.flowInterrupt(context,
                new OstError("sdk_" + type.name().toLowerCase(Locale.US), OstErrors.ErrorCode.NETWORK_ERROR)));
    }

    private static String newAddress() {
        byte[] bytes = new byte[20];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder("0x");
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }
}
