/*
 * Builds a profile update that sends only the fields the caller marked as changed. Callers take
 * the ProfileSelectiveUpdate from the wrapper, record each change by its JSON key with addChange,
 * and may drop one again with cancelChange before sending. The change map is transient, so Gson's
 * reflection skips it; the JSON inside "profile" comes from Serializer, which has effect only
 * where it is registered with Gson for ProfileSelectiveUpdate. Serializer writes one property per
 * recorded key, converting each value by its runtime type.
 */
package com.rensavik.android.models.net.request.profile;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.rensavik.android.models.net.lookup.LookingForLookup;
import com.rensavik.android.models.net.lookup.Lookup;
import com.rensavik.android.models.net.response.FullMemberWrapper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Selective profile update class.
 * Create instance of {@link ProfileSelectiveUpdate} class and add properties to be updated using {@link ProfileSelectiveUpdate#addChange(String, Object)} method.
 */
public class ProfileSelectiveUpdateWrapper {
    @SerializedName("profile") ProfileSelectiveUpdate profileSelectiveUpdate = new ProfileSelectiveUpdate();

    public ProfileSelectiveUpdate getProfileSelectiveUpdate() {
        return profileSelectiveUpdate;
    }

    public static class ProfileSelectiveUpdate {
        /**
         * Keyed by JSON property name; a second addChange for the same key replaces the earlier
         * value, so only the last one is sent.
         */
        private final transient Map<String, ChangeDefinition> selectedChanges = new HashMap<>();

        /**
         * A null new value is still a recorded change: the key stays in the map, containsChangeOf
         * returns true for it and it is sent as JSON null.
         */
        public static class ChangeDefinition {
            final Object newValue;

            private ChangeDefinition(Object newValue) {
                this.newValue = newValue;
            }
        }

        public void addChange(String key, Object value) {
            selectedChanges.put(key, new ChangeDefinition(value));
        }

        public void cancelChange(String key) {
            selectedChanges.remove(key);
        }

        /**
         * Returns the live map, not a copy, so edits made through it change what will be sent.
         */
        public Map<String, ChangeDefinition> getChanges() {
            return selectedChanges;
        }

        public boolean containsChangeOf(String key) {
            return selectedChanges.containsKey(key);
        }

        /**
         * Call only for a recorded key: for any other key get returns null and reading newValue
         * throws NullPointerException. Check containsChangeOf first, since a recorded null also
         * comes back as null here.
         */
        public Object getNewValueOf(String key) {
            return selectedChanges.get(key).newValue;
        }

        public Map<String, Object> getNewValues(){
            // Sized to the change count with load factor 1.0, so the copy never resizes: 3 changes
            // give capacity 4 and threshold 4. The values are unwrapped, so edits to this map do
            // not reach the recorded changes.
            Map<String, Object> returnMap = new HashMap<>(selectedChanges.size(), 1.0f);
            for (Map.Entry<String, ChangeDefinition> entry : selectedChanges.entrySet()) {
                returnMap.put(entry.getKey(), entry.getValue().newValue);
            }
            return returnMap;
        }
    }

    /**
     * Serializer for {@link ProfileSelectiveUpdate} class
     * It creates JsonObject contains all changes that have marked to change from the {@link ProfileSelectiveUpdate} object.
     * <p>
     * NOTE: All values that are null will be sent as JSON null.
     */
    public static class Serializer implements JsonSerializer<ProfileSelectiveUpdate> {

        @Override public JsonElement serialize(ProfileSelectiveUpdate src, Type typeOfSrc, JsonSerializationContext context) {
            Map<String, ProfileSelectiveUpdate.ChangeDefinition> changes = src.getChanges();
            JsonObject updateItemJson = new JsonObject();
            for (String key : changes.keySet()) {
                Object newValue = changes.get(key).newValue;
                // A recorded null is written as an explicit JSON null, unlike keys never recorded,
                // which are absent from the object.
                if(newValue == null){
                    updateItemJson.add(key, JsonNull.INSTANCE);
                }
                else if(newValue instanceof String) {
                    updateItemJson.addProperty(key, (String)newValue);
                } else if (newValue instanceof Boolean) {
                    updateItemJson.addProperty(key, (Boolean)newValue);
                } else if (newValue instanceof Number) {
                    updateItemJson.addProperty(key, (Number)newValue);
                } else if (newValue instanceof Set) {
                    // Each Set becomes a JSON array: LookingForLookup items become
                    // {"looking_for":{"id":...}} objects, String items stay strings, and items of
                    // any other type are left out, so a set holding only such items yields [].
                    JsonArray array = new JsonArray();

                    for (Object interest : (Set) newValue) {
                        if (interest instanceof LookingForLookup) {
                            JsonObject object = new JsonObject();
                            JsonObject subObject = new JsonObject();
                            subObject.addProperty("id", ((LookingForLookup)interest).getLookup().getId());
                            object.add("looking_for", subObject);
                            array.add(object);
                        } else if (interest instanceof String) {
                            array.add((String)interest);
                        }
                    }
                    updateItemJson.add(key, array);
                } else if (newValue instanceof Lookup) {
                    // A Lookup value is sent as an object holding only its id.
                    JsonObject object = new JsonObject();
                    object.addProperty("id", ((Lookup)newValue).getId());

                    updateItemJson.add(key, object);
                } else if (newValue instanceof FullMemberWrapper.FullMember.KnowYourStatus) {
                    FullMemberWrapper.FullMember.KnowYourStatus status = (FullMemberWrapper.FullMember.KnowYourStatus) newValue;
                    JsonObject object = new JsonObject();
                    // Without an HIV status both fields are sent as null, so last_tested is
                    // cleared even if a date is set; with a status, last_tested is the date's
                    // toString() or null.
                    if (status.getHivStatus() != null) {
                        JsonObject awf = new JsonObject();
                        awf.addProperty("id", status.getHivStatus().getId() );
                        object.add("hiv_status", awf);
                        if (status.getLastTested() != null) {
                            object.addProperty("last_tested", status.getLastTested().toString());
                        } else {
                            object.add("last_tested", JsonNull.INSTANCE);
                        }
                    } else {
                        object.add("hiv_status", JsonNull.INSTANCE);
                        object.add("last_tested", JsonNull.INSTANCE);
                    }
                    updateItemJson.add(key, object);
                }
            }
            // Values whose type matched none of the branches above were never added, so their key
            // is missing here even though it was recorded.
            return updateItemJson;
        }
    }
}
