/*
 * Recycler adapter that shows stickers in StickerView rows, reports taps to an optional listener,
 * and preloads sticker images through Glide.
 */
package com.rensavik.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.GlideApp;
import com.rensavik.android.core.RecyclerViewAdapterBase;
import com.rensavik.android.core.ViewWrapper;
import com.rensavik.android.models.net.product.sticker.Sticker;
import com.rensavik.android.views.chat.StickerView;
import com.rensavik.android.views.chat.StickerView_;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Shows stickers and reports clicks on them.
 */
@Deprecated @EBean public class StickersAdapter
    extends RecyclerViewAdapterBase<Sticker, StickerView> {
  @RootContext Context context;

  public interface OnStickerClickListener {
    void onStickerClick(Sticker sticker);
  }

  OnStickerClickListener listener;

  public void setOnStickerClickListener(OnStickerClickListener listener) {
    this.listener = listener;
  }

  @Override protected StickerView onCreateItemView(ViewGroup parent, int viewType) {
    return StickerView_.build(parent.getContext());
  }

  @Override public void onBindViewHolder(ViewWrapper<StickerView> holder, final int position) {
    StickerView stickerView = holder.getView();
    stickerView.bind(getItem(position));
    holder.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          // The sticker is looked up by the bound position at tap time, so the listener gets
          // whatever item sits at that index when it is clicked.
          listener.onStickerClick(getItem(position));
        }
      }
    });
  }

  @Override public void prefetch(List<Sticker> items) {
    for (Sticker sticker : items) {
      // Only the retina URL is preloaded for each sticker, so Glide fetches it before rows bind.
      GlideApp.with(context).load(sticker.getMeta().getRetinaUrl()).preload();
    }
  }
}
