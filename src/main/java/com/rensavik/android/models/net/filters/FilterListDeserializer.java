/*
 * Builds a FilterList from a server response by reading its filters array and choosing a concrete
 * Filter subclass for each entry from that entry's key string. Each inner filter object is passed
 * whole to a Gson instance from JsonUtils. The result is wrapped with FilterList.wrapFilter, and
 * the collected list is set on the new FilterList in array order. Keys missing from every case are
 * skipped without error.
 */
package com.rensavik.android.models.net.filters;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.rensavik.android.models.net.FilterList;
import com.rensavik.android.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FilterListDeserializer implements JsonDeserializer<FilterList> {
    @Override
    public FilterList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final FilterList filterList = new FilterList();
        final ArrayList<FilterWrapper> filters = new ArrayList<>();

        // Expects the root to be an object holding a filters array. Each element must be an object
        // whose filter member is an object with a string key.
        JsonArray jsonElements = json.getAsJsonObject().getAsJsonArray("filters");
        // Fetched once per call and reused for every entry.
        Gson gson = JsonUtils.INSTANCE.getFullFeaturedGsonInstance();

        JsonObject jsonObject;
        JsonElement filter;
        for (JsonElement jsonElement : jsonElements) {
            filter = jsonElement.getAsJsonObject().get("filter");

            jsonObject = filter.getAsJsonObject();

            // For example, key age becomes a MinMaxFilter, only_online a BooleanFilter and follow
            // a StringFilter. An unknown key adds nothing, and a key that appears twice adds two
            // entries.
            switch (jsonObject.get("key").getAsString()) {
                case Filter.KEY_AGE:
                case Filter.KEY_WEIGHT:
                case Filter.KEY_HEIGHT:
                    MinMaxFilter minMaxFilter = gson.fromJson(jsonObject, MinMaxFilter.class);
                    filters.add(FilterList.wrapFilter(minMaxFilter));
                    break;
                case Filter.KEY_LOOKING_FORS:
                case Filter.KEY_RELATIONSHIP:
                case Filter.KEY_ETHNICITY:
                case Filter.KEY_IDENTITY:
                    MultiSelectFilter multiSelectFilter = gson.fromJson(jsonObject, MultiSelectFilter.class);
                    filters.add(FilterList.wrapFilter(multiSelectFilter));
                    break;

                case Filter.KEY_ONLY_POSITIVE_KYS:
                case Filter.KEY_ONLY_ONLINE:
                case Filter.KEY_SHOW_PRIVATE_PHOTO_REQUESTS:
                case Filter.KEY_SHOW_SENT_A_HEART:
                    BooleanFilter booleanFilter = gson.fromJson(jsonObject, BooleanFilter.class);
                    filters.add(FilterList.wrapFilter(booleanFilter));
                    break;
                case Filter.KEY_LIKES_TO_PROFILE_OR_PHOTO:
                case Filter.KEY_FOLLOW_NOTIFICATION:
                case Filter.KEY_CHAT_MESSAGE:
                case Filter.KEY_STINGS_OR_STICKERS:
                case Filter.KEY_PRIVATE_PHOTO_REQUESTS:
                case Filter.KEY_COMMENT_ON_ACTIVITY:
                case Filter.KEY_LIKES_TO_COMMENT:
                    StringFilter stringFilter = gson.fromJson(jsonObject, StringFilter.class);
                    filters.add(FilterList.wrapFilter(stringFilter));
                    break;
            }
        }

        filterList.setFilters(filters);


        return filterList;
    }
}
