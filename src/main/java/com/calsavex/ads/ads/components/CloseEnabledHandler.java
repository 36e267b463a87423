/*
 * When the container enables closing, flags the end card's activity and attaches key-based closing
 * to its web view; nothing happens while the activity is null.
 */
package com.calsavex.ads.ads.components;

public final class CloseEnabledHandler extends Container.OnCloseEnabledListener {
    public final EndCard card;

    public CloseEnabledHandler(EndCard endCard) {

        card = endCard;
    }

    @Override
    public final void onCloseEnabled() {
        if (card.activity == null) {
            return;
        }
        card.activity.closeEnabled = true;
        if (card.webView != null) {
            card.webView.setOnKeyListener(new BackKeyListener(this));
        }
    }
}
