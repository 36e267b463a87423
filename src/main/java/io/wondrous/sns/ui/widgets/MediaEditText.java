/*
 * An EditText that accepts rich content such as GIFs from the keyboard. It advertises its accepted
 * MIME types when an input connection is created and hands each committed item to a registered
 * callback.
 */
package io.wondrous.sns.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public class MediaEditText extends AppCompatEditText implements InputConnectionCompat.OnCommitContentListener {

    // image formats you want to accept
    public final String[] SUPPORTED_MIME_TYPES = new String[] { "image/gif" };

    public MediaCallback mCallback;

    public interface MediaCallback {
        void onMediaSent(InputContentInfoCompat inputContentInfo);
    }

    public MediaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaCallback(MediaCallback callback) {
        mCallback = callback;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {

        // The method returns true even when no callback is set, so the keyboard treats the content
        // as handled and it is dropped.
        if (mCallback != null) {
            mCallback.onMediaSent(inputContentInfo);
        }

        return true;
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        EditorInfoCompat.setContentMimeTypes(outAttrs, SUPPORTED_MIME_TYPES);
        // The wrapper routes commitContent calls from the keyboard to onCommitContent on this
        // view.
        return InputConnectionCompat.createWrapper(ic, outAttrs, this);
    }

}
