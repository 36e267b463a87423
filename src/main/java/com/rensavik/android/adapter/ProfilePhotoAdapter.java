/*
 * Binds a list of photos to full-screen photo item views in a RecyclerView. The height, access
 * level and both click listeners are held here and handed to each item when it is bound. Changing
 * the height or access rebinds all items, while setting a listener affects only items bound
 * afterwards.
 */
package com.rensavik.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.core.RecyclerViewAdapterBase;
import com.rensavik.android.core.ViewWrapper;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.views.profile.FullScreenPhotoItem;
import com.rensavik.android.views.profile.FullScreenPhotoItem_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProfilePhotoAdapter extends RecyclerViewAdapterBase<PhotoWrapper, FullScreenPhotoItem> {

    @RootContext
    Context context;

    private View.OnClickListener requestPrivatePhotosAccessClickListener;

    private View.OnClickListener photoClickListener;

    /**
     * Passed to each item on bind along with its position; if it was never set, zero is passed
     * through.
     */
    private int recyclerViewHeight;

    private FullMemberWrapper.PhotosAccess access;

    public void setRecyclerViewHeight(int recyclerViewHeight) {
        this.recyclerViewHeight = recyclerViewHeight;
        // A full refresh is needed because every bound item was given the old height.
        notifyDataSetChanged();
    }

    public void setAccess(FullMemberWrapper.PhotosAccess access) {
        this.access = access;
        // Every bound item was given the old access value, so all of them are rebound.
        notifyDataSetChanged();
    }

    public FullMemberWrapper.PhotosAccess getAccess() {
        return access;
    }

    @Override
    protected FullScreenPhotoItem onCreateItemView(ViewGroup parent, int viewType) {
        return FullScreenPhotoItem_.build(context);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<FullScreenPhotoItem> holder, int position) {
        holder.getView().bind(getItem(position), access, recyclerViewHeight, position);
        holder.getView().setRequestPrivatePhotosAccessClickListener(requestPrivatePhotosAccessClickListener);
        holder.getView().setPhotoClickListener(photoClickListener);
    }

    public void setRequestPrivatePhotosAccessClickListener(View.OnClickListener requestPrivatePhotosAccessClickListener) {
        // No notify call here, so items already on screen keep their previous listener until they
        // are rebound.
        this.requestPrivatePhotosAccessClickListener = requestPrivatePhotosAccessClickListener;
    }

    public void setPhotoClickListener(View.OnClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }
}
