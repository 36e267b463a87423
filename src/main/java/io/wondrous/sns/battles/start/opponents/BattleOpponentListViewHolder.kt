/*
 * Row holder for the searchable opponent list; it adds nothing to the shared binding, click
 * handling and status display.
 */
package io.wondrous.sns.battles.start.opponents

import android.view.View
import io.wondrous.sns.SnsImageLoader

class BattleOpponentListViewHolder constructor(
    view: View,
    listener: BattleOpponentsAdapter.MutualFollowersListener?,
    imageLoader: SnsImageLoader,
    shouldShowStatus: Boolean
) : BattleOpponentViewHolder(view, imageLoader, listener, shouldShowStatus)
