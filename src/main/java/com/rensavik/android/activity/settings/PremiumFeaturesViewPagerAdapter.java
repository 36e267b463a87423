/*
 * Pages through premium features, each page showing the feature's text over a looping video chosen
 * by that text's resource id. features maps page position to a string id and getCount uses its
 * size, so keys are expected to run 0..n-1, and a missing key falls back to the generic text. Each
 * page view is added to the container and returned as its own key, which is why destroyItem
 * removes the key as a view and isViewFromObject compares by identity.
 */
package com.rensavik.android.activity.settings;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.rensavik.android.R;

class PremiumFeaturesViewPagerAdapter extends PagerAdapter
{
    protected final SparseIntArray features;
    
    PremiumFeaturesViewPagerAdapter(final SparseIntArray features)
    {
        this.features = features;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_settings_premium_membership_header_feature, container, false);
        
        final TextView textView = view.findViewById(R.id.featureText);
		final VideoView videoView = view.findViewById(R.id.premium_screen);

		// Looping is set in the prepared callback because that is where the video's MediaPlayer is
		// handed over.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				mp.setLooping(true);
			}
		});

		textView.setText(features.get(position, R.string.settings_premium_feature_generic));
	    // Line count is only known after layout, so the shrink check is posted to run once the
	    // text has been measured.
	    textView.post(() -> adjustSizeToFitText(textView));

		// Builds an android.resource URI for the raw video that matches the feature's text id.
		videoView.setVideoURI(Uri.parse("android.resource://" + videoView.getContext().getPackageName() + "/" + getScreenForFeature(features.get(position, R.string.settings_premium_feature_generic))));
	    videoView.start();
        
        container.addView(view);
        return view;
    }

    /**
     * Runs once per page: text wrapping past two lines shrinks to 80% of its pixel size, never
     * below 16px, and the view widens by 40%; e.g. 40px becomes 32px, 18px becomes 16px, and a
     * 300px width becomes 420px.
     */
    private void adjustSizeToFitText(TextView textView)
    {
        if (textView.getLineCount() > 2)
        {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(16f, textView.getTextSize() * 0.8f));
            textView.setWidth((int)(textView.getWidth() * 1.4f));
        }
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public int getCount()
    {
        return features.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
        return view == object;
    }

	/**
	 * Generic, unlimited photos and any unknown id all share the first screen.
	 */
	private int getScreenForFeature(int featureTextResource)
	{
		switch (featureTextResource)
		{
			case R.string.settings_premium_feature_generic:

				return R.raw.premium_screen_1;

			case R.string.settings_premium_feature_read_receipts:

				return R.raw.premium_screen_7;

			case R.string.settings_premium_feature_remove_ads:

				return R.raw.premium_screen_2;

			case R.string.settings_premium_feature_unlimited_photos:

				return R.raw.premium_screen_1;

			case R.string.settings_premium_feature_who_checked_you_out:

				return R.raw.premium_screen_3;

			case R.string.settings_premium_feature_unlimited_filters:

				return R.raw.premium_screen_5;

			case R.string.settings_premium_feature_unlimited_grid:

				return R.raw.premium_screen_4;

			case R.string.settings_premium_feature_invisible_mode:

				return R.raw.premium_screen_6;

			default:

				return R.raw.premium_screen_1;
		}
	}
}
