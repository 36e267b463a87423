package io.wondrous.sns.ui.adapters;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.Strings;
import com.meetme.util.android.recyclerview.adapter.RecyclerCursorAdapter;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.ui.PhotoPickerFragment;

import java.io.File;

import sns.core.R;

public class PhotoPickerAdapter extends RecyclerCursorAdapter {

    public SnsImageLoader mImageLoader;
    public PhotoPickerFragment mListener;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhotoHolder holder = new PhotoHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sns_square_photo_item, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time. If the cursor cannot move there, for example to
            // NO_POSITION (-1), the click is ignored.
            int position = holder.getAdapterPosition();
            Cursor cursor = mCursor;
            if (!cursor.moveToPosition(position)) {
                return;
            }

            final String path = cursor.getString(1);

            // An empty path delivers no result and leaves the picker open.
            if (!Strings.isEmpty(path)) {
                Uri uri = Uri.fromFile(new File(path));
                // Deliver the picked photo back through the fragment result API
                Bundle bundle = new Bundle();
                bundle.putParcelable("photo_picker_result_key", uri);
                FragmentKt.setFragmentResult(mListener, "photo_picker_request_key", bundle);
                // Dismissal comes after the result is set, so the result is already posted when
                // the fragment closes.
                mListener.dismiss();
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolderCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
        PhotoHolder h = (PhotoHolder) holder;
        final String id = "file://" + cursor.getString(1);
        mImageLoader.loadImage(id, h.iv, SnsImageLoader.Options.DEFAULT);
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {

        public final ImageView iv;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is found once per inflated row and reused on every bind.
            this.iv = itemView.findViewById(R.id.sns_image);
        }
    }

    public interface PhotoPickerListener {
    }
}
