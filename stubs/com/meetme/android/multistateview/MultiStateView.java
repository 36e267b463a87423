// Stand-in for the MultiStateView widget library, which no registry serves: only the members this
// project calls. A frame that shows one of its children according to its state.
package com.meetme.android.multistateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class MultiStateView extends FrameLayout {

    public enum ContentState { CONTENT, LOADING, ERROR_GENERAL, ERROR_NETWORK, EMPTY }

    private ContentState state = ContentState.CONTENT;
    @Nullable
    private View contentView;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The child shown in the CONTENT state: the one set, else the first child. */
    @Nullable
    public View getContentView() {
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        return contentView;
    }

    public void setContentView(@Nullable View view) {
        contentView = view;
        setState(state);
    }

    public ContentState getState() {
        return state;
    }

    public void setState(ContentState newState) {
        state = newState;
        View content = getContentView();
        if (content != null) {
            content.setVisibility(newState == ContentState.CONTENT ? VISIBLE : GONE);
        }
    }
}
