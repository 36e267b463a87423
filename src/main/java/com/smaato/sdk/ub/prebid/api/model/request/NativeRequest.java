/*
 * Produces a fixed native request JSON with one placement, six required assets with ids one to six
 * (a title, a main image, an icon, two data fields and a video), and version 1.2. toJson holds no
 * state and builds a new object on each call.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.ub.util.Obj2JsonConvertable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeRequest implements Obj2JsonConvertable {

    @Override
    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("plcmtcnt", 1);
            json.put("plcmttype", 1);

            JSONArray assets = new JSONArray();
            // The title asset limits its text with len 90.
            JSONObject assetId1 = new JSONObject();
            assetId1.put("id", 1);
            assetId1.put("title", new JSONObject().put("len", 90));
            assetId1.put("required", 1);

            JSONObject assetId2 = new JSONObject();
            assetId2.put("id", 2);
            JSONObject assetId2Img = new JSONObject();
            assetId2Img.put("wmin", 627);
            // The type comes from the ImageType value, so the main image sends 3 and the icon
            // sends 1; the minimum sizes are 627 by 627 here and 50 by 50 for the icon.
            assetId2Img.put("type", ImageType.MAIN_IMAGE.value);
            assetId2Img.put("hmin", 627);
            assetId2.put("img", assetId2Img);
            assetId2.put("required", 1);

            JSONObject assetId3 = new JSONObject();
            assetId3.put("id", 3);
            JSONObject assetId3Img = new JSONObject();
            assetId3Img.put("wmin", 50);
            assetId3Img.put("type", ImageType.ICON_IMAGE.value);
            assetId3Img.put("hmin", 50);
            assetId3.put("img", assetId3Img);
            assetId3.put("required", 1);

            JSONObject assetId4 = new JSONObject();
            assetId4.put("id", 4);
            JSONObject assetId4Data = new JSONObject();
            assetId4Data.put("len", 90);
            // The two data assets differ only in type, 2 here and 12 for asset 5, and both have
            // len 90.
            assetId4Data.put("type", 2);
            assetId4.put("data", assetId4Data);
            assetId4.put("required", 1);

            JSONObject assetId5 = new JSONObject();
            assetId5.put("id", 5);
            JSONObject assetId5Data = new JSONObject();
            assetId5Data.put("len", 90);
            assetId5Data.put("type", 12);
            assetId5.put("data", assetId5Data);
            assetId5.put("required", 1);

            JSONObject assetId6 = new JSONObject();
            assetId6.put("id", 6);
            JSONObject assetId6Video = new JSONObject();
            // Unlike the other numbers, the video size and durations are written as strings, so
            // "300" appears quoted in the JSON.
            assetId6Video.put("w", "300");
            assetId6Video.put("minduration", "0");
            assetId6Video.put("maxduration", "2000");
            assetId6Video.put("h", "250");
            assetId6.put("video", assetId6Video);
            assetId6.put("required", 1);

            assets.put(assetId1);
            assets.put(assetId2);
            assets.put(assetId3);
            assets.put(assetId4);
            assets.put(assetId5);
            assets.put(assetId6);

            json.put("assets", assets);
            // The version is written as the number 1.2, while NativeMapper sends the native
            // version as the string "1.2".
            json.put("ver", 1.2);
        } catch (JSONException e) {
            // A failed put is only printed, so the method can return a partly filled object
            // instead of throwing.
            e.printStackTrace();
        }
        return json;
    }

    public enum ImageType {
        MAIN_IMAGE(3),
        ICON_IMAGE(1);

        /**
         * Written into the type field of the image assets.
         */
        int value;

        ImageType(int value) {
            this.value = value;
        }
    }

    @NonNull
    public static NativeRequest buildWith(@NonNull Consumer<Builder> configurer) {
        final Builder builder = new Builder();
        configurer.accept(builder);
        return builder.build();
    }

    public static class Builder {

        private Builder() {
        }

        @NonNull
        private NativeRequest build() {
            return new NativeRequest(
            );
        }
    }
}
