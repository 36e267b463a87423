// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk.network;

import android.os.Handler;
import android.os.Looper;

import com.drasaria.walletsdk.workflows.errors.OstError;
import com.drasaria.walletsdk.workflows.errors.OstErrors;

/** Reads from the wallet backend, which is not reachable here: each call reports a network error. */
public final class OstJsonApi {
    private OstJsonApi() {
    }

    public static void getBalance(String userId, OstJsonApiCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onOstJsonApiError(
                new OstError("json_api_get_balance", OstErrors.ErrorCode.NETWORK_ERROR), null));
    }
}
