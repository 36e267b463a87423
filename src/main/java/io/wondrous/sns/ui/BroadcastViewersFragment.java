/*
 * Bottom-sheet dialog that hosts a FansTabFragment for a broadcast's viewers and fans. newInstance
 * packs every display option into the arguments bundle under fixed string keys. onViewCreated
 * reads the same keys back and passes them to the child fragment, so each key written must match
 * the key read. The sheet takes 80 percent of the dialog height and injects nothing.
 */
package io.wondrous.sns.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.util.android.Bundles;

import io.wondrous.sns.data.model.userids.TmgUserId;
import io.wondrous.sns.di.NoopSnsInjector;
import io.wondrous.sns.di.SnsInjector;
import io.wondrous.sns.fragment.ModalBottomSheetFragment;

import sns.core.R;

public class BroadcastViewersFragment extends ModalBottomSheetFragment<BroadcastViewersFragment> {

    public static BroadcastViewersFragment newInstance(@NonNull @TmgUserId String snsVideoId, @Nullable String followSource, int initialTab, long allTimeStat, long thisWeekStat, @Nullable String broadcastId, boolean showBroadcasters, boolean isOnEndScreen, boolean isBouncer) {
        BroadcastViewersFragment fragment = new BroadcastViewersFragment();
        // Values go into arguments rather than fields so they are kept when the system recreates
        // the fragment.
        fragment.setArguments(new Bundles.Builder()
                .putString("tmg_user_id", snsVideoId)
                .putString("follow_source", followSource)
                .putInt("initial_tab", initialTab)
                .putLong("all_time_stat", allTimeStat)
                .putLong("this_week_stat", thisWeekStat)
                .putString("broadcast_id", broadcastId)
                .putBoolean("is_broadcasting", showBroadcasters)
                .putBoolean("isOnEndScreen", isOnEndScreen)
                .putBoolean("isBouncer", isBouncer)
                .build());
        return fragment;
    }

    public static final int $r8$clinit = 0;

    @Override
    public final float getDialogHeightInPercentage() {
        return 0.8f;
    }

    @NonNull
    @Override
    public final SnsInjector<BroadcastViewersFragment> createInjector() {
        // This fragment has no injected members, so a no-op injector is returned.
        return new NoopSnsInjector<>();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.sns_broadcast_viewers_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the root view that no child consumes dismisses the sheet.
        view.setOnClickListener(v -> dismiss());
        // The child is added only on first creation; after a restore the child fragment manager
        // already holds the restored child, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle bundle = requireArguments();
            // The fixed tag lets the child be looked up later through the child fragment manager.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.sns_fans_container, FansTabFragment.newInstance(bundle.getString("tmg_user_id"), bundle.getString("follow_source"), bundle.getInt("initial_tab"), bundle.getLong("all_time_stat"), bundle.getLong("this_week_stat"), bundle.getString("broadcast_id"), bundle.getBoolean("is_broadcasting"), bundle.getBoolean("isOnEndScreen"), bundle.getBoolean("isBouncer")), "viewers:fragments:fans")
                    .commit();
        }
    }
}
