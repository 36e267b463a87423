/*
 * Shows a stream's description as a chat row with the author's name, the text and a rounded
 * avatar. The constructor prepares the image options and looks up the three views once, and
 * renderChatMessage then only fills them, so the holder can be rebound to new items as it is
 * reused.
 */
package io.wondrous.sns.livechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.chat.SnsChatViewHolderConfig;
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage;
import io.wondrous.sns.data.model.broadcast.chat.StreamDescriptionChatMessage;
import io.wondrous.sns.util.Users;

import sns.common.ui.R;

public class StreamDescriptionHolder extends ChatHolder<StreamDescriptionChatMessage> {

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView avatar;

    public final SnsImageLoader.Options mImageOptions;

    public final SnsImageLoader mImageLoader;

    public StreamDescriptionHolder(@NonNull View itemView, SnsImageLoader imageLoader) {
        super(itemView);
        // Starts from the ROUNDED preset and adds a default profile drawable shown when the avatar
        // fails to load.
        SnsImageLoader.Options.Builder builder = SnsImageLoader.Options.ROUNDED.buildUpon();
        builder.errorDrawable = R.drawable.sns_ic_default_profile_50;
        mImageOptions = new SnsImageLoader.Options(builder);
        mImageLoader = imageLoader;
        // The item layout must contain views with the ids name, message and img.
        userName = itemView.findViewById(sns.core.R.id.name);
        message = itemView.findViewById(sns.core.R.id.message);
        avatar = itemView.findViewById(sns.core.R.id.img);
    }

    @Override
    public void renderChatMessage(@NonNull StreamDescriptionChatMessage item, @NonNull io.wondrous.sns.chat.ChatViewHolderConfig config) {
        userName.setText(item.getFullName());
        message.setText(item.getMessage());
        Users.loadProfilePhoto(item.getAvatar(), mImageLoader, avatar, mImageOptions);
    }
}
