/*
 * Fetches this install's GCM registration token for the configured sender ID and uploads it
 * through HornetRESTClient, but only while a session exists. IntentService runs onHandleIntent on
 * its worker thread, so the blocking getToken call stays off the main thread.
 */
package com.rensavik.android.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.rensavik.android.R;
import com.rensavik.android.models.net.DeviceToken;
import com.rensavik.android.net.HornetRESTClient;

import java.io.IOException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;

import retrofit2.Response;

import rx.Observer;

@EService
public class GCMRegistrationService extends IntentService {
    private static final String TAG = "GCMService";

    @Bean
    HornetRESTClient client;


    public GCMRegistrationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Without a session, no token is fetched or sent.
        if (client.getSessionKernel().getSession() != null) {
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = null;
            try {
                // getToken may throw IOException; it is logged to Crashlytics and the upload is
                // skipped.
                token = instanceID.getToken(getString(R.string.gcm_default_sender_id),
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

                // Server-side failures reach onError and are logged to Crashlytics; successful
                // responses are only logged locally.
                client.sendGCMToken(new DeviceToken(token))
                    .subscribe(new Observer<Response>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Crashlytics.logException(e);
                        }

                        @Override
                        public void onNext(Response response) {
                            Log.i(TAG, response.toString());
                        }
                    });

                // This is logged once the token is fetched and the upload is subscribed, not when
                // the server has answered.
                Log.i(TAG, "GCM Registration Token received");
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }


}
