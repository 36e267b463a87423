/*
 * Holds a parsed list of photo wrappers; getPhotos returns the field itself, with no copy or null
 * check.
 */
package com.rensavik.android.models.net.response;

import com.rensavik.android.models.net.PhotoWrapper;

import java.util.ArrayList;

public class PhotosList {

    ArrayList<PhotoWrapper> photos;

    public ArrayList<PhotoWrapper> getPhotos() {
        return photos;
    }
}
