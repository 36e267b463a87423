/*
 * Turns an ad server's JSON reply into an AdProvider for one AdRequest. onSuccessResponse builds
 * an AdUnit for each entry in "ads" and queues the ones that survive. It stores a new provider
 * holding that queue on the request and then tells the request's listener. Empty results and error
 * responses both end in onNoAds.
 */
package com.calsavex.ads;

import android.util.Log;

import com.calsavex.ads.adapters.googleads.DisplayIOCustomEvent$2;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.listeners.AdRequestListener;
import com.calsavex.ads.listeners.ServiceResponseListener;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements ServiceResponseListener {

    public final AdRequest request;

    public ResponseHandler(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(String requestId, String status) {
        AdRequestListener adRequestListener = this.request.adRequestListener;
        if (adRequestListener != null) {
            new DIOError("No data section in response");
            ((DisplayIOCustomEvent$2) adRequestListener).onNoAds();
        }
    }

    @Override
    public void onSuccessResponse(JSONObject responseJson) {
        try {
            // A reply without an "ads" array throws JSONException, caught at the end, and the
            // listener is then told onNoAds.
            JSONArray jsonAds = responseJson.getJSONArray("ads");
            LinkedList<AdUnit> adUnits = new LinkedList<>();

            for (int i = 0; i < jsonAds.length(); i++) {
                // Each entry has its own try, so a malformed entry is skipped while the others are
                // kept; three entries where the second lacks "ad" yield a queue of two. Entries
                // for which the factory returns null are dropped the same way.
                try {
                    JSONObject jsonAd = (JSONObject) jsonAds.get(i);
                    AdUnit adUnit = AdUnit.factory(request.id, jsonAd.getJSONObject("ad"), jsonAd.optJSONObject("offering"));
                    if (adUnit != null) {
                        adUnit.setPlacementId(request.placementId);
                        adUnit.requestId = request.id;
                        adUnits.add(adUnit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (adUnits.size() == 0) {
                AdRequestListener adRequestListener = this.request.adRequestListener;
                if (adRequestListener != null) {
                    new DIOError("No ads");
                    ((DisplayIOCustomEvent$2) adRequestListener).onNoAds();
                    Controller.getInstance().logMessage(Log.DEBUG, " No ads. ", "AdRequest");
                }
                return;
            }

            // The provider is stored on the request before onAdReceived, because a loaded unit is
            // later found again through the request's adProvider.currentUnit.
            AdProvider provider = new AdProvider();
            provider.exhausted = false;
            provider.adUnitQueue = adUnits;
            this.request.adProvider = provider;
            AdRequestListener adRequestListener = this.request.adRequestListener;
            if (adRequestListener != null) {
                ((DisplayIOCustomEvent$2) adRequestListener).onAdReceived(provider);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AdRequestListener adRequestListener = this.request.adRequestListener;
            if (adRequestListener != null) {
                ((DisplayIOCustomEvent$2) adRequestListener).onNoAds();
            }
        }
    }
}
