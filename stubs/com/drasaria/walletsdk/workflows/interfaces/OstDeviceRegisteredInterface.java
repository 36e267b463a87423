// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk.workflows.interfaces;

import org.json.JSONObject;

public interface OstDeviceRegisteredInterface extends OstBaseInterface {
    void deviceRegistered(JSONObject apiResponse);
}
