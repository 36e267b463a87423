/*
 * Concrete chat-bar binding that finds its views in an already inflated tree and hands them to the
 * abstract binding. mapBindings walks the tree into a 26-slot array, filling slots 2 to 25 by view
 * id and slots 0 and 1 from binding tags on the two container views. The private constructor then
 * casts chosen slots into the superclass fields, clears those tags, records the binding on the
 * root and marks it dirty. With no variables, every later rebind only clears the flag.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.views.RoundedEdgeMapView;
import com.rensavik.commons.feature.media.AudioVolumeDisplay;

public class ViewChatBarBindingImpl extends ViewChatBarBinding  {

    /**
     * Id-to-slot map read by mapBindings. Slots 0 and 1 are absent because those views are found
     * by tag instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.replyMessageUsername, 2);
        sViewsWithIds.put(R.id.replyMessageIcon, 3);
        sViewsWithIds.put(R.id.replyMessageText, 4);
        sViewsWithIds.put(R.id.replyMessageImageContainer, 5);
        sViewsWithIds.put(R.id.replyMessageMediaContainer, 6);
        sViewsWithIds.put(R.id.replyMessageImage, 7);
        sViewsWithIds.put(R.id.replyMessageMediaPlayView, 8);
        sViewsWithIds.put(R.id.replyMessageLocation, 9);
        sViewsWithIds.put(R.id.replyMessageCancel, 10);
        sViewsWithIds.put(R.id.addAttachmentsContainer, 11);
        sViewsWithIds.put(R.id.attachmentsContainer, 12);
        sViewsWithIds.put(R.id.addAttachmentsButton, 13);
        sViewsWithIds.put(R.id.sendAwardButton, 14);
        sViewsWithIds.put(R.id.returnArrow, 15);
        sViewsWithIds.put(R.id.deleteVoiceNote, 16);
        sViewsWithIds.put(R.id.messageEditorTextView, 17);
        sViewsWithIds.put(R.id.voiceNoteDisplay, 18);
        sViewsWithIds.put(R.id.voiceNoteRecordingDuration, 19);
        sViewsWithIds.put(R.id.volumeDisplay, 20);
        sViewsWithIds.put(R.id.voiceNoteActive, 21);
        sViewsWithIds.put(R.id.addVoiceNote, 22);
        sViewsWithIds.put(R.id.sendMessageContainer, 23);
        sViewsWithIds.put(R.id.stickersButton, 24);
        sViewsWithIds.put(R.id.sendMessageButton, 25);
    }

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    /**
     * Takes an array of root views, and root[0] becomes the binding's root.
     */
    public ViewChatBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 26 is one more than the highest index, 25, in sViewsWithIds. The null argument means the
        // layout has no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private ViewChatBarBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gives that id; for example,
        // R.id.addAttachmentsButton maps to 13, so bindings[13] becomes addAttachmentsButton.
        // Slots 2, 4 to 7, 11, 12 and 19 are found but not passed on.
        super(bindingComponent, root[0]
            , (ImageView) bindings[13]
            , (ImageView) bindings[22]
            , (ImageView) bindings[16]
            , (ConstraintLayout) bindings[1]
            , (EditText) bindings[17]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (RoundedEdgeMapView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[15]
            , (ImageView) bindings[14]
            , (ImageView) bindings[25]
            , (FrameLayout) bindings[23]
            , (ImageView) bindings[24]
            , (ImageView) bindings[21]
            , (ConstraintLayout) bindings[18]
            , (AudioVolumeDisplay) bindings[20]
            );
        // Clears the tags that mapBindings used to place the two containers in slots 1 and 0.
        this.inputContainer.setTag(null);
        this.replyMessageContainer.setTag(null);
        // Stores this binding on the root views so that DataBindingUtil.getBinding and later bind
        // calls find it instead of building another.
        setRootTag(root);
        // Leaves the flag at 0x1 so one rebind is scheduled after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never dirty this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        // A rebind has nothing to copy into the views and only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
