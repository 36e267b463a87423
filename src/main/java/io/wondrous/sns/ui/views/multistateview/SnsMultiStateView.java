/*
 * Switches a frame between a loading page, content, empty and error states, with pull-to-refresh
 * around it. A ViewFlipper holds the pages: child 0 is shown for loading and child 1 for every
 * other state, which makes the content container visible. The content view and the views of two
 * delegates, one for empty and one for error layouts, all live in that container. Each show method
 * records a ViewState, flips the page, hides the other states' views and has its delegate inflate
 * and attach the chosen layout on first use. Layout ids come from styled attributes with a default
 * style attr and style resource; an id that is not set is 0.
 */
package io.wondrous.sns.ui.views.multistateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sns.common.ui.R;

public class SnsMultiStateView extends FrameLayout implements SnsMultiStateViewContract {

    @AttrRes
    public static final int DEFAULT_STYLE_ATTR = R.attr.snsMultiStateViewStyle;
    @StyleRes
    public static final int DEFAULT_STYLE_RES_ID = R.style.Sns_MultiStateView;

    /**
     * Null until setOnRefreshListener runs; refresh() does nothing while it is null, swipes
     * included.
     */
    @Nullable
    public SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    public final LayoutInflater mInflater;
    // Container for actual content
    public final ViewGroup mContentContainer;
    // Container for loading, content, or error layout
    public final ViewFlipper mFlipper;
    public final SnsMultiStateViewErrorDelegate mErrorStateDelegate;
    public final SnsMultiStateViewEmptyDelegate mEmptyStateDelegate;
    public final SwipeRefreshLayout mRefreshView;
    /**
     * Id of the action button that setActionBtnOnClickListener looks up; it defaults to
     * snsMsvActionButtonView when the style gives none.
     */
    public final int mActionButtonId;

    public View mContentView;

    public SnsMultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mInflater = LayoutInflater.from(context);

        // Inflated with attachToRoot false and then added by hand, so the call returns the flipper
        // itself rather than this frame, which the cast needs.
        mFlipper = (ViewFlipper) mInflater.inflate(R.layout.sns_multi_state_view, this, false);
        addView(mFlipper);

        mContentContainer = mFlipper.findViewById(R.id.snsMsvContentContainer);

        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SnsMultiStateView,
                DEFAULT_STYLE_ATTR,
                DEFAULT_STYLE_RES_ID
        );


        // Unlike the empty and error ids, contentId goes to setupContent with no zero check.
        final int contentId = a.getResourceId(R.styleable.SnsMultiStateView_snsMsvContentLayout, 0);
        final int errorGenericId = a.getResourceId(R.styleable.SnsMultiStateView_snsMsvErrorGenericLayout, 0);
        final int errorNetworkId = a.getResourceId(R.styleable.SnsMultiStateView_snsMsvErrorNetworkLayout, 0);
        final int errorSpecificId = a.getResourceId(R.styleable.SnsMultiStateView_snsMsvErrorSpecificLayout, 0);

        final int emptyGenericId = a.getResourceId(R.styleable.SnsMultiStateView_snsMsvEmptyGenericLayout, 0);
        final int emptySpecificId = a.getResourceId(R.styleable.SnsMultiStateView_snsMsvEmptySpecificLayout, 0);

        mActionButtonId = a.getResourceId(R.styleable.SnsMultiStateView_snsMsvActionButtonId, R.id.snsMsvActionButtonView);

        // All values are read before recycle, since the TypedArray must not be used afterwards.
        a.recycle();

        mErrorStateDelegate = new SnsMultiStateViewErrorDelegate(this, this.mContentContainer, errorGenericId, errorNetworkId);
        mEmptyStateDelegate = new SnsMultiStateViewEmptyDelegate(this, this.mContentContainer, emptyGenericId, emptySpecificId);

        setupContent(contentId);

        mRefreshView = findViewById(R.id.snsMsvRefreshView);

        // Swipe gestures go through refresh(), so they get the same listener check and loading
        // logic as calls made in code.
        mRefreshView.setOnRefreshListener(this::refresh);
    }

    private void setupContent(int resId) {
        // The content starts hidden, so the first state shown decides what appears; refresh()
        // reads this visibility to decide whether to show the loading page.
        mContentView = mInflater.inflate(resId, mContentContainer, false);
        mContentContainer.addView(mContentView);
        mContentView.setVisibility(View.GONE);
    }

    public final void hideLoading() {
        // Child 1 is the page for every state except loading, which uses child 0.
        mFlipper.setDisplayedChild(1);
        mContentContainer.setVisibility(View.VISIBLE);
        mRefreshView.setRefreshing(false);
    }

    public final void enableNestedScroll(boolean enabled) {
        mRefreshView.setNestedScrollingEnabled(enabled);
    }

    public final void enableRefreshing(boolean canRefresh) {
        mRefreshView.setEnabled(canRefresh);
    }


    @Override
    public void setOnRefreshListener(@NonNull SwipeRefreshLayout.OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    @Override
    public final void refresh() {
        if (mRefreshListener != null) {

            // A pull-to-refresh over visible content keeps it on screen; otherwise the loading
            // page replaces the empty or error view.
            if (mContentView.getVisibility() != View.VISIBLE) {
                showLoading();
            }

            mRefreshListener.onRefresh();
        }
    }

    @Nullable
    public View getErrorView() {
        // Null before any error state has been shown, or when the chosen error layout id was 0.
        return mErrorStateDelegate.mCurrentView;
    }

    @Nullable
    @Override
    public View getEmptyView() {
        return mEmptyStateDelegate.mCurrentView;
    }

    @Override
    public void setActionBtnOnClickListener(@NonNull OnClickListener listener) {
        // Searches the whole view tree, so it finds a button in whichever state layout is attached
        // at the time; no match is ignored.
        @Nullable View btn = findViewById(mActionButtonId);

        if (btn != null) {
            btn.setOnClickListener(listener);
        }
    }

    @Override
    public final void showContent() {
        mViewState = ViewState.CONTENT;
        hideLoading();

        // The other delegates' views stay attached but gone; the next show on a delegate detaches
        // its own current view.
        if (mErrorStateDelegate.mCurrentView != null) {
            mErrorStateDelegate.mCurrentView.setVisibility(GONE);
        }

        if (mEmptyStateDelegate.mCurrentView != null) {
            mEmptyStateDelegate.mCurrentView.setVisibility(GONE);
        }
        mContentView.setVisibility(VISIBLE);
        mRefreshView.setRefreshing(false);
    }

    @Override
    public final void showLoading() {
        mViewState = ViewState.LOADING;
        mFlipper.setDisplayedChild(0);
        mContentContainer.setVisibility(GONE);
        mRefreshView.setRefreshing(false);
    }

    @Override
    public final void showErrorGeneric() {
        mViewState = ViewState.ERROR;
        hideLoading();

        if (mEmptyStateDelegate.mCurrentView != null) {
            mEmptyStateDelegate.mCurrentView.setVisibility(GONE);
        }


        mContentView.setVisibility(GONE);
        mRefreshView.setRefreshing(false);

        // State key 0 is the generic layout
        mErrorStateDelegate.showSpecific(0, mErrorStateDelegate.mGenericResId);
    }

    @Override
    public final void showErrorNetwork() {
        mViewState = ViewState.ERROR;
        hideLoading();

        if (mEmptyStateDelegate.mCurrentView != null) {
            mEmptyStateDelegate.mCurrentView.setVisibility(GONE);
        }

        mContentView.setVisibility(GONE);
        mRefreshView.setRefreshing(false);

        // State key 1 is the network layout, falling back to the generic one (key 0) when none is set
        if (mErrorStateDelegate.mNetworkResId > 0) {
            mErrorStateDelegate.showSpecific(1, mErrorStateDelegate.mNetworkResId);
        } else {
            // Example: with no network layout attribute, mNetworkResId is 0, so key 0 reuses the
            // generic view that showErrorGeneric may already have cached.
            mErrorStateDelegate.showSpecific(0, mErrorStateDelegate.mGenericResId);
        }
    }

    @Override
    public final void showEmptyGeneric() {
        mViewState = ViewState.EMPTY;
        hideLoading();

        if (mErrorStateDelegate.mCurrentView != null) {
            mErrorStateDelegate.mCurrentView.setVisibility(GONE);
        }

        mContentView.setVisibility(GONE);
        mRefreshView.setRefreshing(false);

        // State key 0 is the generic layout
        mEmptyStateDelegate.showSpecific(0, mEmptyStateDelegate.mGenericResId);
    }

    /**
     * Show the specific empty state, or the generic one if no specific layout is set.
     */
    public final void showEmptySpecific() {
        mViewState = ViewState.EMPTY;
        hideLoading();

        if (mErrorStateDelegate.mCurrentView != null) {
            mErrorStateDelegate.mCurrentView.setVisibility(GONE);
        }

        mContentView.setVisibility(GONE);
        mRefreshView.setRefreshing(false);

        // State key 1 is the specific layout, key 0 the generic one
        if (mEmptyStateDelegate.mSpecificResId > 0) {
            mEmptyStateDelegate.showSpecific(1, mEmptyStateDelegate.mSpecificResId);
        } else {
            // With no specific layout, key 0 shares the view cached by showEmptyGeneric.
            mEmptyStateDelegate.showSpecific(0, mEmptyStateDelegate.mGenericResId);
        }
    }


    /**
     * The state the view shows: set through {@link #setViewState(ViewState)} or any of the show
     * methods.
     */
    public enum ViewState {
        EMPTY,
        CONTENT,
        ERROR,
        LOADING
    }

    /**
     * Null until a show method first runs.
     */
    @Nullable
    private ViewState mViewState;

    @Nullable
    public ViewState getViewState() {
        return mViewState;
    }

    /**
     * Shows the given state; the empty and error states use their generic layouts.
     */
    public void setViewState(@NonNull ViewState state) {
        // ERROR always maps to the generic error, never the network one, and EMPTY to the generic
        // empty layout, so getViewState alone can't tell which layout is showing.
        switch (state) {
            case EMPTY:
                showEmptyGeneric();
                break;
            case CONTENT:
                showContent();
                break;
            case ERROR:
                showErrorGeneric();
                break;
            case LOADING:
                showLoading();
                break;
        }
    }
}
