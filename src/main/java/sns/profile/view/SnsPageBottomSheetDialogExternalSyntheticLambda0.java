/*
 * Holds one show listener shared by many bottom sheet owners, choosing by classId which owner's
 * setup runs when the dialog appears. The constructor stores the owner and the branch number, and
 * onShow casts target to the type that branch expects. Each branch then configures the Material
 * sheet container found by its design_bottom_sheet id, setting its state, peek height, callbacks
 * or dragging. Most branches take the dialog from the DialogInterface passed to onShow, while the
 * page-dialog branch and the expand-and-lock branch take it from target itself. Several branches
 * write the looked-up view or behavior back into a field of their owner.
 */
package sns.profile.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rensavik.android.features.awards.give_award.GiveAnAwardBottomSheet;
import com.rensavik.android.user_video.comments.UserVideoCommentsBottomSheet;
import com.rensavik.android.user_video.comments.UserVideoCommentsBottomSheetOnCreateDialog111;
import com.rensavik.android.user_video.comments.UserVideoCommentsBottomSheetOnCreateDialog112;
import com.meetme.util.android.Displays;
import io.wondrous.sns.android.material.bottomsheet.BottomSheetThresholdCallback;
import io.wondrous.sns.android.material.bottomsheet.WindowDimBottomSheetCallback;
import io.wondrous.sns.battles.start.BattlesStartDialog;
import io.wondrous.sns.fragment.ModalBottomSheetFragment;
import io.wondrous.sns.levels.info.StreamerLevelInfoBottomSheetDialogFragment;
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressDialogFragment;
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressDialogFragment;
import io.wondrous.sns.videocalling.incoming.IncomingVideoCallDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SnsPageBottomSheetDialogExternalSyntheticLambda0 implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow: 0 to 8 each match one owner type, and any other value falls to
     * the incoming-call branch.
     */
    public final int classId;
    /**
     * Owner handed to the chosen branch; it must be of the type that classId's branch casts to, or
     * onShow throws ClassCastException.
     */
    public final Object target;

    public SnsPageBottomSheetDialogExternalSyntheticLambda0(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Each branch returns or throws right after its setup, so no branch falls through to the
        // next.
        switch (this.classId) {
            case 0:
                SnsPageBottomSheetDialog pageDialog = (SnsPageBottomSheetDialog) this.target;
                // Same steps as the show listener in SnsPageBottomSheetDialog's init, applied to
                // the dialog held in target rather than the one passed in.
                pageDialog.setCanceledOnTouchOutside(false);
                View pageSheetView = pageDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                // A missing sheet container skips all of the setup without error.
                if (pageSheetView != null) {
                    ViewGroup.LayoutParams layoutParams = pageSheetView.getLayoutParams();
                    Intrinsics.checkNotNull(layoutParams, "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams");
                    // -1 is MATCH_PARENT, which stretches the sheet to the window height.
                    layoutParams.height = -1;
                    pageSheetView.setLayoutParams(layoutParams);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(pageSheetView);
                    // State 3 is STATE_EXPANDED.
                    behavior.setState(3);
                    behavior.setHideable(false);
                    behavior.setPeekHeight(0);
                    // Set before the dim callback is added, since setting replaces every callback
                    // already registered.
                    behavior.setBottomSheetCallback(new BottomSheetThresholdCallback(behavior, pageDialog, 0.0f, true, 500L, 4, null));
                    Window window = pageDialog.getWindow();
                    // Throws NullPointerException if the dialog has no window, so the dim callback
                    // is never built with a null window.
                    Intrinsics.checkNotNull(window);
                    behavior.addBottomSheetCallback(new WindowDimBottomSheetCallback(window));
                    return;
                }
                return;
            case 1:
                GiveAnAwardBottomSheet awardSheet = (GiveAnAwardBottomSheet) this.target;
                // Any exception from the cast, the lookup or the null check is dropped, leaving
                // awardSheet.bottomSheetBehavior with whatever value it had.
                try {
                    Intrinsics.checkNotNull(dialogInterface, "null cannot be cast to non-null type com.google.android.material.bottomsheet.BottomSheetDialog");
                    // The container is looked up by the app's own R.id.design_bottom_sheet rather
                    // than the Material library's id.
                    FrameLayout awardLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(com.rensavik.android.R.id.design_bottom_sheet);
                    Intrinsics.checkNotNull(awardLayout);
                    awardSheet.bottomSheetBehavior = BottomSheetBehavior.from(awardLayout);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 2:
                UserVideoCommentsBottomSheet commentsSheet = (UserVideoCommentsBottomSheet) this.target;
                Intrinsics.checkNotNull(dialogInterface, "null cannot be cast to non-null type com.google.android.material.bottomsheet.BottomSheetDialog");
                BottomSheetDialog commentsDialog = (BottomSheetDialog) dialogInterface;
                View commentsSheetView = commentsDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (commentsSheetView != null) {
                    Context context = commentsDialog.getContext();
                    // bg is used as a color resource id whose color tints the sheet background; a
                    // missing sheet skips only this tint.
                    commentsSheetView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, commentsSheet.bg)));
                }
                // The stored field may be null, in which case the callback and the layout listener
                // below are both skipped.
                FrameLayout commentsLayout = (FrameLayout) commentsDialog.findViewById(com.rensavik.android.R.id.design_bottom_sheet);
                commentsSheet.bottomSheet = commentsLayout;
                if (commentsLayout != null) {
                    BottomSheetBehavior.from(commentsLayout).setBottomSheetCallback(new UserVideoCommentsBottomSheetOnCreateDialog111(commentsSheet));
                }
                View commentsBottomSheet = commentsSheet.bottomSheet;
                if (commentsBottomSheet != null) {
                    ViewTreeObserver viewTreeObserver = commentsBottomSheet.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Registered on the sheet's ViewTreeObserver, so
                        // UserVideoCommentsBottomSheetOnCreateDialog112 runs on later global
                        // layout passes of that view tree.
                        viewTreeObserver.addOnGlobalLayoutListener(new UserVideoCommentsBottomSheetOnCreateDialog112(commentsSheet));
                    }
                }
                return;
            case 3:
                BattlesStartDialog battlesDialog = (BattlesStartDialog) this.target;
                // A null dialogInterface throws here, before the cast to BottomSheetDialog.
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                FrameLayout battlesLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                Intrinsics.checkNotNull(battlesLayout);
                BottomSheetBehavior battlesBehavior = BottomSheetBehavior.from(battlesLayout);
                // Stores the behavior on battlesDialog, then expands the sheet with state 3,
                // STATE_EXPANDED.
                battlesDialog.behavior = battlesBehavior;
                if (battlesBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("behavior");
                    throw null;
                }
                battlesBehavior.setState(3);
                return;
            case 4:
                ModalBottomSheetFragment modalFragment = (ModalBottomSheetFragment) this.target;
                Intrinsics.checkNotNull(dialogInterface, "null cannot be cast to non-null type com.google.android.material.bottomsheet.BottomSheetDialog");
                View modalSheetView = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                Intrinsics.checkNotNull(modalSheetView);
                // Peek height is the fragment's fraction times the screen height, truncated to
                // int: 0.6 with 1999 gives 1199.4, so 1199. A missing sheet throws at the null
                // check above instead.
                float screenHeight = Displays.getScreenHeight();
                BottomSheetBehavior.from(modalSheetView).setPeekHeight((int) (modalFragment.getDialogHeightInPercentage() * screenHeight));
                return;
            case 5:
                StreamerLevelInfoBottomSheetDialogFragment levelInfoFragment = (StreamerLevelInfoBottomSheetDialogFragment) this.target;
                Intrinsics.checkNotNull(dialogInterface, "null cannot be cast to non-null type com.google.android.material.bottomsheet.BottomSheetDialog");
                View levelInfoSheetView = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                Intrinsics.checkNotNull(levelInfoSheetView);
                // Same peek-height rule, with the fraction read from the dialogHeightInPercentage
                // field: 0.5 of 2000 gives 1000.
                BottomSheetBehavior.from(levelInfoSheetView).setPeekHeight((int) (Displays.getScreenHeight() * levelInfoFragment.dialogHeightInPercentage));
                return;
            case 6:
                LevelStreamerProgressDialogFragment streamerProgressFragment = (LevelStreamerProgressDialogFragment) this.target;
                Intrinsics.checkNotNull(dialogInterface, "null cannot be cast to non-null type com.google.android.material.bottomsheet.BottomSheetDialog");
                View streamerProgressSheetView = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                Intrinsics.checkNotNull(streamerProgressSheetView);
                // Same peek-height rule, using the streamer progress fragment's fraction.
                BottomSheetBehavior.from(streamerProgressSheetView).setPeekHeight((int) (Displays.getScreenHeight() * streamerProgressFragment.dialogHeightInPercentage));
                return;
            case 7:
                LevelViewerProgressDialogFragment viewerProgressFragment = (LevelViewerProgressDialogFragment) this.target;
                Intrinsics.checkNotNull(dialogInterface, "null cannot be cast to non-null type com.google.android.material.bottomsheet.BottomSheetDialog");
                View viewerProgressSheetView = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                Intrinsics.checkNotNull(viewerProgressSheetView);
                // Same peek-height rule, using the viewer progress fragment's fraction.
                BottomSheetBehavior.from(viewerProgressSheetView).setPeekHeight((int) (Displays.getScreenHeight() * viewerProgressFragment.dialogHeightInPercentage));
                return;
            case 8:
                // Here target is the BottomSheetDialog itself and dialogInterface is unused; a
                // missing sheet leaves the dialog unchanged.
                FrameLayout expandedLayout = (FrameLayout) ((BottomSheetDialog) this.target).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (expandedLayout != null) {
                    BottomSheetBehavior expandedBehavior = BottomSheetBehavior.from(expandedLayout);
                    // Expands the sheet with state 3 and turns dragging off, so the user cannot
                    // drag it down from expanded.
                    expandedBehavior.setState(3);
                    expandedBehavior.setDraggable(false);
                    return;
                }
                return;
            default:
                // Reached by every classId outside 0 to 8.
                IncomingVideoCallDialogFragment callFragment = (IncomingVideoCallDialogFragment) this.target;
                Intrinsics.checkNotNull(dialogInterface, "null cannot be cast to non-null type com.google.android.material.bottomsheet.BottomSheetDialog");
                FrameLayout callLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                // A missing sheet returns before callFragment.bottomSheetBehavior is assigned.
                if (callLayout == null) {
                    return;
                }
                BottomSheetBehavior callBehavior = BottomSheetBehavior.from(callLayout);
                callFragment.bottomSheetBehavior = callBehavior;
                if (callBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                    throw null;
                }
                // State 4 is STATE_COLLAPSED, so the incoming-call sheet starts at its peek
                // height.
                callBehavior.setState(4);
                return;
        }
    }
}
