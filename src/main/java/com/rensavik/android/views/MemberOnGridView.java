/*
 * Square grid cell that shows a member's thumbnail and an optional status dot. Each bind overload
 * takes a different model, loads its thumbnail with Glide into image using a placeholder, and most
 * of them also set the indicator from a StatusIcon. Search results may be marked as restricted;
 * their thumbnail is then drawn grayscale or blurred, depending on the remote config. Click
 * handling is applied to the image rather than the cell.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rensavik.android.GlideApp;
import com.rensavik.android.GlideRequest;
import com.rensavik.android.R;
import com.rensavik.android.entities.discover.guys.StatusIcon;
import com.rensavik.android.models.net.BlockList;
import com.rensavik.android.models.net.PhotoPermissionList;
import com.rensavik.android.models.net.conversation.ConversationHead;
import com.rensavik.android.models.net.conversation.ConversationMessages;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.utils.FirebaseRemoteConfigHelper;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.utils.ViewUtilsKt;
import com.rensavik.android.utils.transformation.BlurTransformation;
import com.rensavik.android.utils.transformation.GrayScaleTransformation;
import com.rensavik.android.widget.ForegroundAwareImageView;
import com.rensavik.android.widget.SquareLayout;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_member_on_grid)
public class MemberOnGridView extends SquareLayout {

	/**
	 * Receives both the thumbnail and the click listener set through setOnClickListener.
	 */
	@ViewById ForegroundAwareImageView image;
	@ViewById ImageView indicator;

	public MemberOnGridView(Context context) {
		super(context);
	}

	public MemberOnGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MemberOnGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MemberOnGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Delegates to the Profile overload with the wrapped member.
	 */
	public void bind(MemberList.MemberWrapper w) {
		bind(w.getMember());
	}

	/**
	 * The photo is loaded only when a photo exists and its large thumbnail URL is not empty;
	 * otherwise the placeholder is set directly and no request is made.
	 */
	public void bind(ConversationHead.Profile profile) {
		setIndicatorStatusIcon(profile.getStatusIcon());

		if (profile.getPhoto() != null && com.rensavik.android.utils.TextUtils.isNotEmpty(profile.getPhoto().getThumbnailLarge())) {
			GlideApp.with(getContext())
					.load(profile.getPhoto().getThumbnailLarge())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.mipmap.placeholder_user)
					.centerCrop()
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(image);
		} else {
			image.setImageResource(R.mipmap.placeholder_user);
		}
	}

	/**
	 * Unlike the other overloads, this one does not set the status indicator.
	 */
	public void bind(BlockList.Block res) {
		GlideApp.with(getContext())
				.load(res.getBlock().getThumbnailLarge())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.mipmap.placeholder_user)
				.error(R.mipmap.placeholder_user)
				.centerCrop()
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(image);
	}
	/**
	 * Transform choice, for example: an unrestricted result is center-cropped; a restricted result
	 * with a null id is grayscale; a restricted result with an id uses the remote-config blur
	 * type, where DESATURATE means grayscale and any other type means blur followed by center
	 * crop.
	 */
	public void bind(MemberList.MemberSearchResult res) {

		setIndicatorStatusIcon(res.getStatusIcon());

		GlideRequest<Drawable> req = GlideApp.with(getContext())
				.load(res.getThumbnailLarge())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.mipmap.placeholder_user)
				.error(R.mipmap.placeholder_user);

		GlideRequest<Drawable> grCompail;
		if (!res.isGridRestrictionApplied()) {
			grCompail = req.centerCrop();
		} else if (res.getId() == null){
			grCompail = req.transforms(new GrayScaleTransformation());
		} else {
			switch (FirebaseRemoteConfigHelper.INSTANCE.getGridPaywallsConfig().getBlurType()) {

				case DESATURATE:
					grCompail = req.transforms(new GrayScaleTransformation());
					break;
				default:
					// The blur transformation gets the context and the values 25 and 4, and the
					// crop runs after the blur.
					grCompail = req.transforms(new BlurTransformation(getContext(), 25, 4), new CenterCrop());
			}
		}
		grCompail.transition(DrawableTransitionOptions.withCrossFade()).into(image);
	}
	public void bind(ConversationMessages.Member m) {
		setIndicatorStatusIcon(m.getStatusIcon());
		// Android's TextUtils.isEmpty treats both null and the empty string as empty, so either
		// one leads to the placeholder.
		if (!android.text.TextUtils.isEmpty(m.getThumbnailUrl())) {
			GlideApp.with(getContext())
					.load(m.getThumbnailUrl())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.mipmap.placeholder_user)
					.centerCrop()
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(image);
		} else {
			image.setImageResource(R.mipmap.placeholder_user);
		}
	}

	public void bind(PhotoPermissionList.PermissionRequest req) {
			GlideApp.with(getContext())
					.load(req.getThumbnailLarge())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.mipmap.placeholder_user)
					.error(R.mipmap.placeholder_user)
					.centerCrop()
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(image);
	}

	/**
	 * A switch on a null enum throws a NullPointerException, so every caller must pass a non-null
	 * StatusIcon.
	 */
	private void setIndicatorStatusIcon(final StatusIcon statusIcon) {
		switch (statusIcon) {
			case ACTIVE:
				indicator.setImageResource(R.mipmap.global_image_userthumb_activeindicator);
				break;
			case ONLINE:
				indicator.setImageResource(R.mipmap.global_image_userthumb_onlineindicator);
				break;
			default:
				// Clears the indicator for any other status, so a reused cell does not keep an old
				// dot.
				indicator.setImageBitmap(null);
		}
	}

	/**
	 * The listener goes to the image instead of this layout. The selectable foreground is added
	 * only for a non-null listener; passing null leaves an existing foreground in place.
	 */
	@Override public void setOnClickListener(OnClickListener l) {
		image.setOnClickListener(l);
		if (l != null) {
			ViewUtilsKt.addSelectableItemForeground(image);
		}
	}

}
