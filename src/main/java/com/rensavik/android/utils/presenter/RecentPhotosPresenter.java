/*
 * Stores up to fifteen photo wrappers as a JSON map, keyed by photo id, in a single preference
 * string. Every call reads and parses that string again.
 */
package com.rensavik.android.utils.presenter;

import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.rensavik.android.models.net.photo.TempPhotoWrapper;
import com.rensavik.android.utils.JsonUtils;
import com.rensavik.android.utils.PrefsDecorator;

import java.lang.reflect.Type;

public class RecentPhotosPresenter {


    public static final String TAG = "RCP";

    public static class RecentPhotosCache {

        private static final int MAX_SIZE = 15;

        /**
         * Reads the whole map, updates it, trims it and writes the result back. ArrayMap orders
         * entries by key hash, not by insertion, so removing and re-putting an existing id only
         * replaces its value. removeAt(0) drops the entry with the lowest Long hash; for small
         * non-negative ids this is the lowest id. Example: a 16th id brings the size to 16, and
         * one entry is removed.
         */
        public static void add(TempPhotoWrapper photoWrapper, PrefsDecorator prefs) {
            ArrayMap<Long, TempPhotoWrapper> photosMap = getCache(prefs);
            long id = photoWrapper.getTempPhoto().getId();
            if (photosMap.get(id) != null) {
                photosMap.remove(id);
            }
            photosMap.put(id, photoWrapper);
            while (photosMap.size() > MAX_SIZE) {
                photosMap.removeAt(0);
            }
            String cacheJson = JsonUtils.INSTANCE.getFullFeaturedGsonInstance().toJson(photosMap);
            prefs.recentPhotosCache().put(cacheJson);
        }

        public static int getCacheSize(PrefsDecorator prefs) {
            return getCache(prefs).size();
        }


        /**
         * A missing or empty preference yields a new empty map. Otherwise the TypeToken supplies
         * the Long key and wrapper value types that erasure would lose, so Gson can rebuild the
         * map.
         */
        public static ArrayMap<Long, TempPhotoWrapper> getCache(PrefsDecorator prefs) {
            String recentPhotoWrapperJson = prefs.recentPhotosCache().getOr(null);
            if (recentPhotoWrapperJson == null || recentPhotoWrapperJson.isEmpty()) {
                return new ArrayMap<>();
            } else {
                Type type = new TypeToken<ArrayMap<Long, TempPhotoWrapper>>() {}.getType();
                return JsonUtils.INSTANCE.getFullFeaturedGsonInstance().fromJson(recentPhotoWrapperJson, type);

            }
        }
    }
}
