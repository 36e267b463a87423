/*
 * Holds the Open Measurement partner and script source and provides static helpers for them.
 * loadScript reads the bundled OM SDK script from the classpath into one string. getInstance
 * creates a single shared controller on first use. impressionOccured reports an impression for an
 * ad session.
 */
package com.calsavex.ads.ads.components;

import android.util.Log;

import com.iab.omid.library.displayio.adsession.AdEvents;
import com.iab.omid.library.displayio.adsession.AdSession;
import com.iab.omid.library.displayio.adsession.Partner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class OmController {
    public static OmController instance;

    public Partner partner;
    public String scriptSource;

    /**
     * readLine strips line terminators, so the lines are joined without newlines; a read error
     * returns an empty string instead of throwing.
     */
    public static String loadScript() {
        InputStream is = OmController.class.getResourceAsStream("/scripts/omsdk-v1.js");
        String jsonString = null;
        Charset encoding = Charset.forName("UTF-8");
        Writer writer = new StringWriter();

        BufferedReader reader = new BufferedReader(new InputStreamReader(is, encoding));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                writer.write(line);
            }
            jsonString = writer.toString();
        } catch (IOException e) {
            jsonString = "";
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsonString;
    }

    public static OmController getInstance() {
        // The instance is created on the first call and returned on every later call.
        if (instance == null) instance = new OmController();
        return instance;
    }

    public static void impressionOccured(AdSession adSession, AdEvents adEvents) {
        // A null session is ignored; a null adEvents is created from the session, and any
        // exception is printed, so the caller never sees a failure.
        if (adSession == null) return;

        try {
            if (adEvents == null) adEvents = AdEvents.createAdEvents(adSession);
            adEvents.impressionOccurred();
            Log.i("com.calsavex.ads.ads", "OM impression event");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
