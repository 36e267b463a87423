/*
 * Request body for adding a favourite: the id goes under "favourite_id", while the optional
 * timestamp, source and note use the single-letter keys "t", "s" and "n".
 */
package com.rensavik.android.models.net.request;

import com.google.gson.annotations.SerializedName;

public class AddFavouriteRequest {
    @SerializedName("favourite_id")
    String favouriteId;

    @SerializedName("t")
    public Long timestamp;
    @SerializedName("s")
    public String source;
    @SerializedName("n")
    public String note;

    public AddFavouriteRequest(String favouriteId) {
        this.favouriteId = favouriteId;
    }
}
