/*
 * Shows one profile photo full screen and switches overlays, tint and blur by whether the viewer
 * may see it. bind sizes the item, hides all overlays, records the layout's lock icon and button
 * text on first use, then either loads the photo sharp, blurred as a gallery link, or blurred
 * behind a lock. A shared Glide listener hides the progress view. On failure of a viewable photo
 * it shows a reload button that retries the same request. The view fields must be assigned from
 * the layout before bind or the click setters run; only setZoomEnabled checks for null.
 */
package com.rensavik.android.views.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.rensavik.android.GlideApp;
import com.rensavik.android.GlideRequest;
import com.rensavik.android.R;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.utils.transformation.BlurTransformation;

public class FullScreenPhotoItem extends RelativeLayout {

    /**
     * Assigned by the subclass after inflation; null before that.
     */
    PhotoView image;

    View progressIndicator;

    ImageButton reloadImageButton;

    RelativeLayout privateOverlay;

    RelativeLayout privatePendingOverlay;

    Button requestAccess;

    ImageView lock;

    TextView rejected;

    /**
     * Set by each bind: true when the photo is public or access is GRANTED, the same test that
     * picks the sharp or gallery-link load below.
     */
    public boolean isPhotoAccessible = false;

    // Lock icon and button text from the layout, kept so a locked photo can show them again.
    private Drawable defaultLockDrawable;

    private CharSequence defaultRequestAccessText;

    public FullScreenPhotoItem(Context context) {
        super(context);
    }

    @SuppressLint("CheckResult")
    public void bind(final PhotoWrapper photoWrapper, final FullMemberWrapper.PhotosAccess access, final int height, final int position) {
        // Full width, caller-chosen height; for example height 800 gives an item MATCH_PARENT by
        // 800 pixels.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));

        // Every bind starts with all overlays hidden, and the branches below show only the ones
        // that apply.
        privateOverlay.setVisibility(GONE);
        privatePendingOverlay.setVisibility(GONE);
        reloadImageButton.setVisibility(GONE);

        // The null text marks the first bind; capturing before any branch swaps the icon or text
        // lets the REJECTED and NONE cases restore the layout's originals later.
        if (defaultRequestAccessText == null) {
            defaultLockDrawable = lock.getDrawable();
            defaultRequestAccessText = requestAccess.getText();
        }

        isPhotoAccessible = photoWrapper.getPhoto().isPublic() || access == FullMemberWrapper.PhotosAccess.GRANTED;

        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            // lets the retry request reuse this listener
            RequestListener<Drawable> self = this;

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressIndicator.setVisibility(GONE);
                // A locked photo gets no reload button; returning false leaves the failure to
                // Glide's normal handling.
                if (!photoWrapper.getPhoto().isPublic() && access != FullMemberWrapper.PhotosAccess.GRANTED) {
                    return false;
                }
                reloadImageButton.setVisibility(VISIBLE);
                reloadImageButton.setOnClickListener(new OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View view) {
                        reloadImageButton.setVisibility(GONE);

                        progressIndicator.setVisibility(VISIBLE);

                        // Retries the failed model into the same target with this same listener,
                        // so a second failure shows the reload button again.
                        GlideRequest<Drawable> retryBuilder = GlideApp.with(getContext().getApplicationContext())
                                .load(model)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(self)
                                .priority(position == 0 ? Priority.IMMEDIATE : Priority.NORMAL);
                        if (photoWrapper.getPhoto().isPrivate() && access == FullMemberWrapper.PhotosAccess.GRANTED && photoWrapper.showAsLinkToPrivateGallery()) {
                            retryBuilder.transforms(new BlurTransformation(getContext()), new CenterCrop()).into(target);
                        } else {
                            retryBuilder.centerCrop().into(target);
                        }
                    }
                });
                // True tells Glide the failure is handled, so it does not apply its own failure
                // result to the target.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressIndicator.setVisibility(GONE);
                // False lets Glide put the loaded drawable into the target as usual.
                return false;
            }
        };

        if (photoWrapper.getPhoto().isPublic() || access == FullMemberWrapper.PhotosAccess.GRANTED) {
            // The first photo, at position 0, loads at IMMEDIATE priority and the rest at NORMAL.
            GlideRequest<Drawable> glideBuilder = GlideApp.with(getContext())
                    .load(photoWrapper.getPhoto().getSquareUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(requestListener)
                    .priority(position == 0 ? Priority.IMMEDIATE : Priority.NORMAL);

            // A granted private photo marked as a gallery link is shown blurred, with an
            // open-gallery button and a green unlocked icon instead of the lock.
            if (photoWrapper.getPhoto().isPrivate() && access == FullMemberWrapper.PhotosAccess.GRANTED && photoWrapper.showAsLinkToPrivateGallery()) {
                privateOverlay.setVisibility(VISIBLE);
                requestAccess.setVisibility(VISIBLE);
                requestAccess.setText(R.string.profile_open_private_gallery);
                rejected.setVisibility(GONE);
                lock.setImageResource(R.drawable.ic_photos_unlocked_white_80dp);
                lock.setColorFilter(ContextCompat.getColor(getContext(), R.color.md_light_green_a200), PorterDuff.Mode.SRC_IN);

                glideBuilder.transforms(new BlurTransformation(getContext()), new CenterCrop()).into(image);
            }
            else {
                glideBuilder.centerCrop().into(image);
            }

        } else {
            // Without access the large image is always blurred and centre-cropped, and an overlay
            // shows whether access is pending, refused or can be requested.
            GlideApp.with(getContext())
                    .load(photoWrapper.getPhoto().getFullLargeUrl())
                    .listener(requestListener)
                    .transforms(new BlurTransformation(getContext()), new CenterCrop())
                    .into(image);

            if (access == FullMemberWrapper.PhotosAccess.PENDING) {
                privatePendingOverlay.setVisibility(VISIBLE);
            } else {
                privateOverlay.setVisibility(VISIBLE);
                // Refused access hides the request button, shows the rejected text and tints the
                // original lock icon.
                if (access == FullMemberWrapper.PhotosAccess.REJECTED) {
                    requestAccess.setVisibility(GONE);
                    rejected.setVisibility(VISIBLE);
                    lock.setImageDrawable(defaultLockDrawable);
                    lock.setColorFilter(ContextCompat.getColor(getContext(), R.color.photos_rejected_tint), PorterDuff.Mode.SRC_IN);
                } else if (access == FullMemberWrapper.PhotosAccess.NONE) {
                    requestAccess.setVisibility(VISIBLE);
                    rejected.setVisibility(GONE);
                    lock.setColorFilter(null);
                    lock.setImageDrawable(defaultLockDrawable);
                    requestAccess.setText(defaultRequestAccessText);
                }
            }
        }

        // Zoom is off after every bind; callers must call setZoomEnabled(true) to allow it.
        setZoomEnabled(false);
    }

    public void setZoomEnabled(boolean isEnabled) {
        // The null check makes this safe to call before the views are looked up.
        if (image != null) {
            image.setZoomable(isEnabled);
        }
    }

    public void setRequestPrivatePhotosAccessClickListener(OnClickListener listener) {
        // The button and the lock icon both send the same access request.
        requestAccess.setOnClickListener(listener);
        lock.setOnClickListener(listener);
    }

    public void setPhotoClickListener(final OnClickListener listener) {
        setOnClickListener(listener);
        // Taps on the photo call performClick, so the listener set on this item also fires for
        // them.
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }
}
