/*
 * Holds final references to the ten views of the timeline feed layout, among them the list, the
 * empty state, the swipe-to-refresh container and the send-sting controls. The constructor only
 * stores what it is given; a subclass supplies the views and the rebind logic.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rensavik.android.adapter.PausableRecyclerView;

public abstract class FragmentTimelineFeedBinding extends ViewDataBinding {

    public static final int staticInitFlag = 0;
    @NonNull
    public final NestedScrollView emptyState;

    @NonNull
    public final PausableRecyclerView list;

    @NonNull
    public final TextView postMomentButton;

    @NonNull
    public final FrameLayout progressContainer;

    /**
     * rootView is one of the listed child views and is stored apart from the root View argument,
     * which goes only to ViewDataBinding.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout sendStingContainer;

    @NonNull
    public final FloatingActionButton sendStingFab;

    @NonNull
    public final TextView sendStingText;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView userHasNotPosted;

    public FragmentTimelineFeedBinding(
        DataBindingComponent dataBindingComponent,
        View root,
        NestedScrollView emptyState,
        PausableRecyclerView list,
        TextView postMomentButton,
        FrameLayout progressContainer,
        LinearLayout rootView,
        LinearLayout sendStingContainer,
        FloatingActionButton sendStingFab,
        TextView sendStingText,
        SwipeRefreshLayout swipeRefreshLayout,
        TextView userHasNotPosted
    ) {
        // The trailing 0 declares that no observable fields are tracked, so no field change ever
        // triggers a rebind.
        super((Object) dataBindingComponent, root, 0);
        // Arguments are stored as given; a call that swaps two views of the same type would
        // compile but fill the wrong fields.
        this.emptyState = emptyState;
        this.list = list;
        this.postMomentButton = postMomentButton;
        this.progressContainer = progressContainer;
        this.rootView = rootView;
        this.sendStingContainer = sendStingContainer;
        this.sendStingFab = sendStingFab;
        this.sendStingText = sendStingText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.userHasNotPosted = userHasNotPosted;
    }
}
