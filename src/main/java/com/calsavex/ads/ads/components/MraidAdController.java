/*
 * Connects JavaScript calls from an MRAID ad page in a WebView to the host ad object through the
 * MraidAd callbacks. Query methods run on the JavaScript bridge thread and return the ad's strings
 * directly. Methods that change the ad's view or state wrap the work in a Runnable and post it to
 * the handler, so the call returns to the page before the ad acts. Both fields must be assigned
 * before the page calls any bridge method. supports() checks device features, and
 * createCalendarEvent turns a JSON request into a calendar insert intent.
 */
package com.calsavex.ads.ads.components;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MraidAdController {
    /**
     * Host ad that every bridge method delegates to.
     */
    public MraidAd ad;
    /**
     * Queue for the state-changing calls; runnables posted in sequence run in that same order, so
     * a close posted before a fallback is handled first.
     */
    public Handler handler;

    /**
     * Callbacks the bridge needs from the ad that owns the WebView.
     */
    public interface MraidAd {
        Context getContext();
        void createMraidEnvObject();
        boolean isMraidEnvObjectCreated();
        void setMraidEnvObjectCreated();
        void setFallbackTriggered();
        boolean isFallbackTriggered();
        void setContainerState(String state);
        void closeAd();
        void fallback();
        void adLoaded();
        void logSslError(String error, String url);
        boolean isViewable();
        void setViewable(boolean isViewable);
        void setExpandProperties();
        CustomWebView getCurrentWebView();
        boolean isRedirectDisabled();
        void setOrientationProperties(String properties);
        String getContainerState();
        String getMaxSize();
        String getCurrentAppOrientation();
        String getCurrentPosition();
        String getDefaultPosition();
        String getExpandProperties();
        String getScreenSize();
        String getOrientationProperties();
        String getPlacementType();
        void useCustomClose();
        void playVideo();
        void triggerError(String error);
        void openUri(Uri uri);
    }

    @JavascriptInterface
    public void open(String uri) {
        // The string is parsed and opened only when the runnable runs on the handler's thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ad.openUri(Uri.parse(uri));
            }
        };
        handler.post(runnable);
    }

    /**
     * Answered synchronously on the bridge thread, unlike the posted calls.
     */
    @JavascriptInterface
    @Deprecated
    public boolean isViewable() {
        return ad.isViewable();
    }

    @JavascriptInterface
    public String getMaxSize() {
        return ad.getMaxSize();
    }

    @JavascriptInterface
    public void setExpandProperties(String json) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ad.setExpandProperties();
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public String getState() {
        return ad.getContainerState();
    }

    /**
     * Runs on the bridge thread; the ad is notified whatever value is passed.
     */
    @JavascriptInterface
    @Deprecated
    public void useCustomClose(boolean value) {
        ad.useCustomClose();
    }

    @JavascriptInterface
    public void setOrientationProperties(String orientationProperties) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ad.setOrientationProperties(orientationProperties);
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public String getCurrentAppOrientation() {
        return ad.getCurrentAppOrientation();
    }

    @JavascriptInterface
    public boolean isRedirectDisabled() {
        return ad.isRedirectDisabled();
    }

    /**
     * Always reports true without consulting the ad.
     */
    @JavascriptInterface
    public boolean resize() {
        return true;
    }

    @JavascriptInterface
    public String getCurrentPosition() {
        return ad.getCurrentPosition();
    }

    /**
     * Unknown feature names and a null context both give false.
     */
    @JavascriptInterface
    public boolean supports(String feature) {
        Context context = ad.getContext();

        if (context == null) return false;

        switch (feature) {
            case "inlineVideo":
                // Inline video needs an Activity, because the final check reads the Activity's
                // window flags; any other context gives false.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    View v = ad.getCurrentWebView();
                    // Climbs from the WebView toward the root and stops with false at the first
                    // view that is not hardware accelerated or uses a software layer; for example,
                    // one software-layer parent makes the whole answer false.
                    while (v.isHardwareAccelerated() && (v.getLayerType() & View.LAYER_TYPE_SOFTWARE) == 0) {
                        // A parent that is not a View marks the top of the hierarchy, so the
                        // answer then rests on the window's hardware-acceleration flag.
                        if (!(v.getParent() instanceof View)) {
                            Window w = activity.getWindow();
                            return w != null && (w.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
                        }
                        v = (View) v.getParent();
                    }
                    return false;
                }
                return false;
            case "calendar":
                // Supported only when some activity resolves the same insert-event intent that
                // createCalendarEvent sends.
                Intent intent = new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event");
                List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
                return !list.isEmpty();
            case "sms":
            // sms and tel share one check, which is whether telephony hardware is present.
            case "tel":
                PackageManager pm = context.getPackageManager();
                return pm.hasSystemFeature("android.hardware.telephony");
            case "storePicture":
                try {
                    // Needs external storage to be mounted and write permission to be granted; any
                    // exception is logged and reported as unsupported.
                    return "mounted".equals(Environment.getExternalStorageState()) &&
                            ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                } catch (Exception e) {
                    Log.e("com.calsavex.mraid", e.getLocalizedMessage(), e);
                    return false;
                }
            case "location":
                try {
                    // Checks only the fine-location permission and does not check whether location
                    // is turned on.
                    return ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                } catch (Exception e) {
                    Log.e("com.calsavex.mraid", e.getLocalizedMessage(), e);
                    return false;
                }
            default: return false;
        }
    }

    @JavascriptInterface
    public void createCalendarEvent(String params) {
        try {
            JSONObject obj = new JSONObject(params);

            // Both description and start are required; if either is missing, the error goes to the
            // ad and no intent is built.
            if (!obj.has("description") || !obj.has("start")) {
                ad.triggerError("Unable to create calendar event: invalid parameters");
                return;
            }

            // The pattern has minute precision and a time-zone offset; a start or end string that
            // does not match raises ParseException, which is reported through triggerError.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZZZZZ");
            Date startTime = dateFormat.parse(obj.getString("start"));
            Date endTime = null;

            // The end time is optional; when it is absent, only the begin time is put on the
            // intent.
            if (obj.has("end")) endTime = dateFormat.parse(obj.getString("end"));

            String description = obj.getString("description");

            // The description becomes the event title, while the optional summary fills the
            // event's description field.
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setType("vnd.android.cursor.item/event")
                    .putExtra(CalendarContract.Events.TITLE, obj.getString("description"))
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTime());

            if (endTime != null) intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTime());
            if (obj.has("location")) intent.putExtra(CalendarContract.Events.EVENT_LOCATION, obj.getString("location"));
            if (obj.has("summary")) intent.putExtra(CalendarContract.Events.DESCRIPTION, obj.getString("summary"));

            try {
                // An Activity context starts the calendar for a result with request code 999; any
                // other context fails the cast here.
                final Activity activity = (Activity) ad.getContext();
                final int mCreateCalendarEventRequestCode = 999;

                activity.startActivityForResult(intent, mCreateCalendarEventRequestCode);

            } catch (ClassCastException e) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ad.getContext().startActivity(intent);
            }

        } catch (ParseException pe) {
            ad.triggerError("Unable to create calendar event: invalid parameters");
        } catch (JSONException e) {
            // JSON errors are printed and reported to the ad through triggerError.
            e.printStackTrace();
            ad.triggerError("Unable to create calendar event: invalid parameters");
        }
    }

    @JavascriptInterface
    public String getDefaultPosition() {
        return ad.getDefaultPosition();
    }

    @JavascriptInterface
    public String getVersion() {
        // A fixed MRAID version string, not one taken from the ad.
        return "3.0";
    }

    @JavascriptInterface
    public String getExpandProperties() {
        return ad.getExpandProperties();
    }

    @JavascriptInterface
    public String getPlacementType() {
        return ad.getPlacementType();
    }

    @JavascriptInterface
    public void adLoaded() {
        // Called synchronously on the bridge thread, not posted to the handler.
        ad.adLoaded();
    }

    @JavascriptInterface
    public void playVideo(final String url) {
        // Playback is started on the handler's thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(url);
                ad.playVideo();
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public String getOrientationProperties() {
        return ad.getOrientationProperties();
    }

    @JavascriptInterface
    public void close() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Viewability and the hidden state are set before closeAd, within one task, so the
                // ad closes already marked hidden.
                ad.setViewable(false);
                ad.setContainerState("hidden");
                ad.closeAd();
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public void unload() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Unlike close, this leaves viewability and container state unchanged.
                ad.closeAd();
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public void fallback() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Same state changes as close, but the ad then runs its fallback instead of
                // closing.
                ad.setViewable(false);
                ad.setContainerState("hidden");
                ad.fallback();
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public String getScreenSize() {
        return ad.getScreenSize();
    }
}
