/*
 * Header view that inflates the diamond-count layout into itself and exposes its tab layout and
 * info view. setStatCount writes a count into the custom view of one tab.
 */
package io.wondrous.sns.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;

import io.wondrous.sns.ui.views.SnsStreamStatsView;

import sns.core.R;

public class SnsDiamondInfoViewersHeaderView extends RelativeLayout {
    public final TabLayout mTabLayout;
    public final View mExplain;

    public SnsDiamondInfoViewersHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.sns_viewers_header_diamond_counts, this, true);
        mExplain = findViewById(R.id.img_broadcast_dmd_info);
        mTabLayout = findViewById(R.id.sns_tab_dmd_view);
    }

    public final void setStatCount(int tabIndex, long count) {
        // getTabAt returns null for an index out of range, so such indices are ignored. Tabs whose
        // custom view is not an SnsStreamStatsView are skipped as well.
        TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
        if (tab != null) {
            View v = tab.getCustomView();
            if (v instanceof SnsStreamStatsView) {
                ((SnsStreamStatsView) v).setStatCount(count);
            }
        }
    }

    /**
     * Declares no methods.
     */
    public interface ShowWhatAreDiamondsInfo {
    }
}
