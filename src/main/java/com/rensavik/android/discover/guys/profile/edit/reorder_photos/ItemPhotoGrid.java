/*
 * Square grid cell for a profile photo that shows one of three states: a loaded photo, an
 * add-photo placeholder, or a premium gateway. Each state method first clears the color filter and
 * resets both flags, so a reused cell keeps no tint or flag from its previous state. The child
 * view fields must be bound before any state method runs.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rensavik.android.GlideApp;
import com.rensavik.android.R;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.widget.SquareLayout;

public class ItemPhotoGrid extends SquareLayout {

    public View deleteImageView;

    public ImageView image;

    public TextView main;

    public LinearLayout addPhotoLayout;

    public boolean isPremiumGateway;
    public boolean isAddPhoto;

    public ItemPhotoGrid(Context context) {
        super(context);
    }

    public ItemPhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPhotoGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(PhotoWrapper photo, boolean isMain) {
        image.clearColorFilter();
        isPremiumGateway = false;
        isAddPhoto = false;
        // A null photo shows only the add-photo layout; in that case the isMain argument is
        // ignored and the main label is left as it was.
        if (photo == null) {
            addPhotoLayout.setVisibility(VISIBLE);
            image.setVisibility(GONE);
        } else {
            // FIT_XY is set again because the placeholder states switch the image to CENTER.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            addPhotoLayout.setVisibility(GONE);
            image.setVisibility(VISIBLE);
            setIsMain(isMain);

            GlideApp
                    .with(getContext().getApplicationContext())
                    .load(photo.getPhoto().getThumbnailLarge())
                    .into(image);
        }
        // Hidden in all three states; none of these methods shows it.
        deleteImageView.setVisibility(View.GONE);
    }

    public void setPremiumGateway() {
        image.clearColorFilter();
        isPremiumGateway = true;
        isAddPhoto = false;
        addPhotoLayout.setVisibility(VISIBLE);
        main.setVisibility(GONE);
        image.setImageResource(R.drawable.premium_icon);
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setBackgroundResource(R.drawable.bg_rounded_border_corner_light);
        deleteImageView.setVisibility(GONE);
    }

    public void setAddPhoto(boolean isMain) {
        setIsMain(isMain);
        image.clearColorFilter();
        isPremiumGateway = false;
        isAddPhoto = true;
        addPhotoLayout.setVisibility(VISIBLE);
        setIsMain(isMain);
        image.setImageResource(R.drawable.add_photo);
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setBackgroundResource(R.drawable.bg_rounded_border_corner_light);
        // Only this state tints the image with the light border color; bind and setPremiumGateway
        // clear the tint.
        image.setColorFilter(ContextCompat.getColor(getContext(), R.color.border_light));
        deleteImageView.setVisibility(GONE);
    }

    void setIsMain(boolean isMain) {
        main.setVisibility(isMain ? VISIBLE : GONE);
    }

}
