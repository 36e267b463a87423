/*
 * Row view for a member list that shows a thumbnail, a display name and an action button. Either
 * kind of item, a photo permission request or a block entry, is bound the same way: Glide loads
 * the large thumbnail with a circular placeholder that is also used on error, and the name falls
 * back to a fixed string when it is empty. Callers attach their own handler to the action button.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rensavik.android.GlideApp;
import com.rensavik.android.R;
import com.rensavik.android.models.net.BlockList;
import com.rensavik.android.models.net.PhotoPermissionList;
import com.rensavik.android.utils.TextUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.member_list_item)
public class MemberListItemView extends RelativeLayout {

	@ViewById(R.id.root) View rootView;
	@ViewById(R.id.photo) ImageView photo;
	@ViewById(R.id.display_name) TextView displayName;
	@ViewById(R.id.action_button) ImageButton actionButton;

	public MemberListItemView(Context context) {
		super(context);
	}

	public MemberListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MemberListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MemberListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Returns the inflated element with id root rather than the top of the window's view
	 * hierarchy; it is null until the child views are bound.
	 */
	@Override public View getRootView() {
		return rootView;
	}

	/**
	 * Loads the image asynchronously into photo, center-cropped with a cross-fade, while the name
	 * is set at once.
	 */
	public void bind(PhotoPermissionList.PermissionRequest req) {
		GlideApp.with(getContext())
				.load(req.getThumbnailLarge())
				.placeholder(R.drawable.ic_user_list_placeholder_circle)
				.error(R.drawable.ic_user_list_placeholder_circle)
				.centerCrop()
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(photo);
		displayName.setText(boundName(req.getDisplayName()));
	}

	/**
	 * Reads the thumbnail and name from the nested blocked member rather than from the block entry
	 * itself.
	 */
	public void bind(BlockList.Block b) {
		GlideApp.with(getContext())
				.load(b.getBlock().getThumbnailLarge())
				.placeholder(R.drawable.ic_user_list_placeholder_circle)
				.error(R.drawable.ic_user_list_placeholder_circle)
				.centerCrop()
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(photo);
		displayName.setText(boundName(b.getBlock().getDisplayName()));
	}

	/**
	 * When the name is not empty by TextUtils.isNotEmpty it is shown as is; otherwise the
	 * localized chat_no_display_name text is shown.
	 */
	private CharSequence boundName(String displayName) {
		if (TextUtils.isNotEmpty(displayName)) {
			return displayName;
		} else {
			return getContext().getText(R.string.chat_no_display_name);
		}
	}

	/**
	 * actionButton is only available after the layout is bound, so calling this before binding
	 * fails.
	 */
	public void setActionButtonClickListener(OnClickListener clickListener) {
		actionButton.setOnClickListener(clickListener);
	}

}
