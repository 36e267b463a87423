/*
 * Loads the image at url into a zoomable PhotoView through Glide, keeping the progress view shown
 * until the load ends. On failure it shows a reload button that repeats the same request into the
 * same target with the same listener, so a retry can fail and offer reload again.
 */
package com.rensavik.android.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.rensavik.android.GlideApp;
import com.rensavik.android.core.HornetActivity;

public class ImageViewerActivity extends HornetActivity
{
	String url;
	PhotoView image;
	ImageButton reloadImageButton;
	View progressIndicator;

	void afterViews()
	{
		final RequestListener<Drawable> listener = new RequestListener<Drawable>() {
			// Keeps a handle on this listener because inside the click listener below, this refers
			// to the click listener instead.
			RequestListener<Drawable> self = this;

			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
			{
				progressIndicator.setVisibility(View.GONE);
				reloadImageButton.setVisibility(View.VISIBLE);
				reloadImageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						reloadImageButton.setVisibility(View.GONE);
						progressIndicator.setVisibility(View.VISIBLE);
						GlideApp.with(getApplicationContext())
								.load(model)
								.listener(self)
								.into(target);
					}
				});
				// Returning true tells Glide the failure is handled, so the target's own failure
				// handling does not run.
				return true;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
			                               boolean isFirstResource)
			{
				progressIndicator.setVisibility(View.GONE);
				return false;
			}
		};
		GlideApp.with(this)
				.load(url)
				.listener(listener)
				.into(image);
	}
}
