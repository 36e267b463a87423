/*
 * Pages through profile photos, inflating one frame per page and handing each photo's large image
 * to the image loader. In infinite mode with at least two photos, it adds one extra page at each
 * end: the first page repeats the last photo and the last page repeats the first. The photo list
 * starts empty, and nothing in this class adds to it.
 */
package io.wondrous.sns.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.ProfilePhoto;

import java.util.ArrayList;

import sns.core.R;

public final class PhotosAdapter extends PagerAdapter {
    public final ArrayList<ProfilePhoto> mPhotoUrls = new ArrayList<>();
    public final SnsImageLoader mImageLoader;
    public final boolean mIsInfinite;

    public PhotosAdapter(@NonNull SnsImageLoader imageLoader, boolean isInfinite) {
        mImageLoader = imageLoader;
        mIsInfinite = isInfinite;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        if (!mIsInfinite) {
            return mPhotoUrls.size();
        }
        // With 3 photos in infinite mode this returns 5, while 0 or 1 photo gets no padding and
        // returns its plain size.
        return mPhotoUrls.size() >= 2 ? mPhotoUrls.size() + 2 : mPhotoUrls.size();
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout itemLayout = (FrameLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.sns_user_photo_item, container, false);
        // Infinite mode with 3 photos (count 5): position 0 maps to index 2, positions 1 to 3 map
        // to indexes 0 to 2, and position 4, being greater than 3, maps to index 0.
        mImageLoader.loadImage(
                mIsInfinite ? mPhotoUrls.get((mPhotoUrls.size() < 2)
                        ? position
                        : (position == 0
                        ? mPhotoUrls.size() - 1
                        : position > (getCount() - 2) ? 0 : (position - 1))).getLarge()
                        : mPhotoUrls.get(position).getLarge(),
                (ImageView) itemLayout.findViewById(R.id.sns_user_photo));
        // The page is added here and removed in destroyItem, and the returned frame is the key
        // that isViewFromObject compares by identity.
        container.addView(itemLayout);
        return itemLayout;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
