/*
 * Base type for server filter settings. It keeps the key that names a setting and the category
 * that groups it, and each subclass adds a typed data field. The KEY_ constants are the wire
 * strings the deserializer switches on to pick a subclass. The CATEGORY_ constants are the groups
 * a filter can belong to.
 */
package com.rensavik.android.models.net.filters;

import java.util.Locale;

public abstract class Filter {
    public static final String CATEGORY_GENERAL = "general";
    public static final String CATEGORY_NOTIFICATIONS = "notifications";
    public static final String CATEGORY_CHAT = "chat";

    public static final String KEY_IDENTITY = "identity";
    public static final String KEY_ETHNICITY = "ethnicity";
    public static final String KEY_AGE = "age";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_WEIGHT = "weight";
    public static final String KEY_ONLY_ONLINE = "only_online";
    public static final String KEY_ONLY_POSITIVE_KYS = "only_positive_kys";
    public static final String KEY_RELATIONSHIP = "relationship";
    public static final String KEY_LOOKING_FORS = "looking_fors";
    public static final String KEY_LIKES_TO_PROFILE_OR_PHOTO = "likes_to_profile_or_photo";
    public static final String KEY_FOLLOW_NOTIFICATION = "follow";
    public static final String KEY_COMMENT_ON_ACTIVITY = "comment";
    public static final String KEY_STINGS_OR_STICKERS = "stings_or_stickers";
    public static final String KEY_PRIVATE_PHOTO_REQUESTS = "private_photo_requests";
    public static final String KEY_SHOW_PRIVATE_PHOTO_REQUESTS = "show_private_photo_requests";
    public static final String KEY_SHOW_SENT_A_HEART = "show_sent_a_heart";
    public static final String KEY_LIKES_TO_COMMENT = "reactions_to_comments";
    public static final String KEY_CHAT_MESSAGE = "chat_message";

    /**
     * Package-private, so subclass constructors in this package set it directly. No setter in
     * these classes changes it after construction or deserialization.
     */
    String category;
    String key;

    public String getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        // Uses the runtime class's simple name, so a subclass without its own toString, such as
        // StringFilter, still names itself correctly.
        return String.format(Locale.getDefault(), "%s@%s(key=%s, category=%s)",
                getClass().getSimpleName(),
                Integer.toHexString(System.identityHashCode(this)),
                key,
                category);
    }
}
