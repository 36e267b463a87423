/*
 * Gives MoPub this adapter's version, network name and a fixed Bravotra SDK version, and
 * initialises the Bravotra SDK when MoPub starts the network. No bidding token is offered.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.bravotra.android.BravotraSDK;
import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;

import java.util.Map;

/**
 * Reports the adapter version, SDK version and network name to MoPub, and starts Bravotra
 * initialisation.
 */
public class BravoTraAdapterConfiguration extends BaseAdapterConfiguration {
    private static final String ADAPTER_VERSION = "4.3.2.0";
    private static final String MOPUB_NETWORK_NAME = "bravotra";
    private static final String ADAPTER_NAME = BravoTraAdapterConfiguration.class.getSimpleName();

    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Override
    public String getBiddingToken(final Context context) {
        return null;
    }

    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

    @Override
    public String getNetworkSdkVersion() {
        // Hard-coded rather than read from the SDK, so it has to change along with the SDK
        // dependency.
        return "5.11.0";
    }


    @Override
    public void initializeNetwork(final Context context, final Map<String, String> configuration, final OnNetworkInitializationFinishedListener listener) {
        // The configuration map is not read.
        BravotraSDK.init(context);
        // Success is reported as soon as init returns; if init throws, the listener is never
        // called.
        listener.onNetworkInitializationFinished(BravoTraAdapterConfiguration.class, MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }
}
