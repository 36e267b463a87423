/*
 * Turns a list of photo wrappers into a reorder request: createUsing copies each photo's id and
 * slot into an IndexRequest, kept in the input order under "photos".
 */
package com.rensavik.android.models.net.request;

import com.google.gson.annotations.JsonAdapter;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.utils.JsonUtils;

import java.util.ArrayList;

public class UpdatePhotoIndexRequest {

    public static UpdatePhotoIndexRequest createUsing(ArrayList<PhotoWrapper> photos){
        UpdatePhotoIndexRequest request = new UpdatePhotoIndexRequest();
        ArrayList<IndexRequest> photoRequestList = new ArrayList<>();
        // The empty list is attached first and then filled through getPhotos, which returns this
        // same list; an empty input yields an empty "photos" array.
        request.setPhotos(photoRequestList);

        for(PhotoWrapper wrapper : photos){
            IndexRequest indexReq =
                    new IndexRequest(wrapper.getPhoto().getId(),wrapper.getPhoto().getSlot());
            request.getPhotos().add(indexReq);
        }

        return request;
    }

    public ArrayList<IndexRequest> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<IndexRequest> photos) {
        this.photos = photos;
    }

    ArrayList<IndexRequest> photos;

    public static class IndexRequest{
        public IndexRequest(long id, int slot){
            this.id = id;
            this.slot = slot;
        }

        /**
         * Written through JsonUtils.UnsignedLongTypeAdapter instead of Gson's default long
         * handling.
         */
        @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter.class)
        long id;
        int slot;
    }
}
