package io.wondrous.sns.ui.adapters;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Receives clicks on the items of a live list (chat messages, viewers, challenges).
 */
public interface IAdapterCallback {

    /** Tag of the chat item that says which viewers just joined. */
    String VIEW_HOLDER_TAG_VIEWER_JOIN_MESSAGE = "ViewerJoinMessageDto";

    void onItemClicked(@NonNull View itemView);
}
