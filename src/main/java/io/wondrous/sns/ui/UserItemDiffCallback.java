/*
 * DiffUtil callback whose four overridden methods each execute throw null, which raises a
 * NullPointerException, so none of them returns a value.
 */
package io.wondrous.sns.ui;

import androidx.recyclerview.widget.DiffUtil;

public class UserItemDiffCallback extends DiffUtil.Callback {

    @Override
    public final boolean areItemsTheSame(int oldPos, int newPos) {
        throw null;
    }

    @Override
    public final boolean areContentsTheSame(int oldPos, int newPos) {
        throw null;
    }

    @Override
    public final int getOldListSize() {
        throw null;
    }

    @Override
    public final int getNewListSize() {
        throw null;
    }
}
