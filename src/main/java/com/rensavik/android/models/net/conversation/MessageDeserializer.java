/*
 * Turns a message JSON object into the concrete Message subclass named by its type field, using a
 * private Gson that knows ZonedDateTime and leaves HTML characters unescaped. Sender and recipient
 * ids are read first as unsigned longs. They are used only when the type is unknown, in which case
 * a placeholder ChatMessage is returned instead of failing.
 */
package com.rensavik.android.models.net.conversation;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.rensavik.android.utils.serialization.JSR310DateSerialization;

import java.lang.reflect.Type;

import javax.support.v8.lang.LongCompat;

import org.threeten.bp.ZonedDateTime;

public class MessageDeserializer implements JsonDeserializer<Message> {

    public static final String RECIPIENT = "recipient";
    public static final String SENDER = "sender";
    public static final String TYPE = "type";

    /**
     * This Gson has no Message adapter registered, so each per-type fromJson call below maps
     * fields directly instead of re-entering deserialize.
     */
    Gson gson;

    public MessageDeserializer() {
        gson = new GsonBuilder()
                .registerTypeAdapter(ZonedDateTime.class, new JSR310DateSerialization())
                .disableHtmlEscaping()
                .create();
    }

    @Override
    public Message deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();

        // A type key is required: when it is absent, get returns null and this call throws.
        final String type = jsonObject.get(TYPE).getAsString();
        Long senderId = null;
        Long receiverId = null;
        if(jsonObject.has(SENDER) && !jsonObject.get(SENDER).isJsonNull()){
            // getAsString accepts the id as a JSON string or number, and unsigned parsing keeps
            // ids above Long.MAX_VALUE, so 9223372036854775808 is stored as Long.MIN_VALUE; an
            // absent or null key leaves the id null.
            senderId = LongCompat.parseUnsignedLong(jsonObject.get(SENDER).getAsString());
        }

        if(jsonObject.has(RECIPIENT) && !jsonObject.get(RECIPIENT).isJsonNull()){
            receiverId = LongCompat.parseUnsignedLong(jsonObject.get(RECIPIENT).getAsString());
        }

        Message message;
        switch (type) {
            case "chat":
                message = gson.fromJson(json, ChatMessage.class);
                break;
            case Conversation.TYPE_PRM:
                message = gson.fromJson(json, PermissionRequestMessage.class);
                break;
            case Conversation.TYPE_PRM_RESPONSE:
                message = gson.fromJson(json, PermissionResponseMessage.class);
                break;
            case Conversation.TYPE_SHARE_PHOTO:
                message = gson.fromJson(json, SharePhotoMessage.class);
                break;
            case Conversation.TYPE_RECEIPT:
                message = gson.fromJson(json, ReceiptMessage.class);
                break;
            case Conversation.TYPE_HEART:
                message = gson.fromJson(json, HeartMessage.class);
                break;
            case Conversation.TYPE_FORWARD_PROFILE:
                message = gson.fromJson(json, ProfileForwardMessage.class);
                break;
            case Conversation.TYPE_LOCATION:
                message = gson.fromJson(json, LocationMessage.class);
                break;
            case Conversation.TYPE_STICKER:
                message = gson.fromJson(json, StickerMessage.class);
                break;
            // Unknown types are logged as raw JSON and become a chat message built from the parsed
            // ids with fixed text, so one unrecognised type yields a Message rather than an
            // exception.
            default:
                Log.d("JSON", json.toString());
                message = new ChatMessage(receiverId, senderId, "Unsupported message");
                break;
        }

        return message;
    }
}
