/*
 * Response to adding a favourite, holding the returned id and a mutual flag, which read as 0 and
 * false when absent.
 */
package com.rensavik.android.models.net.response;

public class FavouriteResponse {
    boolean mutual;
    int id;

    public int getId() {
        return id;
    }

    public boolean isMutual() {
        return mutual;
    }
}
