/*
 * Rebuilds a Cue from a Bundle keyed by the Cue and CustomSpanBundler field names, and also acts
 * as a listener event whose invoke only insists the listener is an AnalyticsListener. apply copies
 * each field into a Cue.Builder only when its key is present, so absent keys keep the builder's
 * own values, then returns builder.build(). Text is handled first because the custom spans are
 * laid onto it. The bitmap, placement numbers and window colour are then read independently of one
 * another.
 */
package androidx.media3.extractor.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CustomSpanBundler;
import androidx.media3.common.text.HorizontalTextInVerticalContextSpan;
import androidx.media3.common.text.RubySpan;
import androidx.media3.common.text.TextEmphasisSpan;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class CueDecoder$$ExternalSyntheticLambda0 implements Function, ListenerSet.Event {
    public CueDecoder$$ExternalSyntheticLambda0(int index, long timeMs, AnalyticsListener.EventTime eventTime) {}

    @Override
    public Object apply(Object input) {
        Bundle bundle = (Bundle) input;
        String textKey = Cue.FIELD_TEXT;
        Cue.Builder builder = new Cue.Builder();
        CharSequence charSequence = bundle.getCharSequence(textKey);
        if (charSequence != null) {
            builder.text = charSequence;
            // Custom spans are read only when text exists, since they need a string to attach to;
            // with null text any span list in the bundle is ignored.
            ArrayList parcelableArrayList = bundle.getParcelableArrayList(Cue.FIELD_CUSTOM_SPANS);
            if (parcelableArrayList != null) {
                // builder.text is swapped for this copy after the loop, so text that comes with an
                // empty span list still ends up as a SpannableString.
                SpannableString spannableString = SpannableString.valueOf(charSequence);
                Iterator it = parcelableArrayList.iterator();
                while (it.hasNext()) {
                    Bundle spanBundle = (Bundle) it.next();
                    String startKey = CustomSpanBundler.FIELD_START_INDEX;
                    int start = spanBundle.getInt(startKey);
                    String endKey = CustomSpanBundler.FIELD_END_INDEX;
                    int end = spanBundle.getInt(endKey);
                    String flagsKey = CustomSpanBundler.FIELD_FLAGS;
                    int flags = spanBundle.getInt(flagsKey);
                    String typeKey = CustomSpanBundler.FIELD_TYPE;
                    // A missing type reads as -1, which matches no branch below, so that entry
                    // adds nothing; the same holds for any type other than 1, 2 or 3. Missing
                    // start, end or flags read as 0, because Bundle.getInt defaults to 0.
                    int type = spanBundle.getInt(typeKey, -1);
                    String paramsKey = CustomSpanBundler.FIELD_PARAMS;
                    Bundle params = spanBundle.getBundle(paramsKey);
                    // Type 1 builds a RubySpan from the params text and position, type 2 a
                    // TextEmphasisSpan from mark shape, fill and position, and type 3 a
                    // HorizontalTextInVerticalContextSpan that needs no params. Types 1 and 2
                    // therefore need a params bundle, and for type 1 a missing ruby text makes
                    // requireNonNull throw.
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                spannableString.setSpan(new HorizontalTextInVerticalContextSpan(), start, end, flags);
                            }
                        } else {
                            spannableString.setSpan(new TextEmphasisSpan(params.getInt(TextEmphasisSpan.FIELD_MARK_SHAPE), params.getInt(TextEmphasisSpan.FIELD_MARK_FILL), params.getInt(TextEmphasisSpan.FIELD_POSITION)), start, end, flags);
                        }
                    } else {
                        String string = params.getString(RubySpan.FIELD_TEXT);
                        Objects.requireNonNull(string);
                        spannableString.setSpan(new RubySpan(string, params.getInt(RubySpan.FIELD_POSITION)), start, end, flags);
                    }
                }
                builder.text = spannableString;
            }
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT);
        if (alignment != null) {
            builder.textAlignment = alignment;
        }
        Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT);
        if (multiRowAlignment != null) {
            builder.multiRowAlignment = multiRowAlignment;
        }
        // A parcelled bitmap wins and the byte array is consulted only when none is present;
        // BitmapFactory returns null for bytes it cannot decode, which leaves the cue without a
        // bitmap.
        Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.FIELD_BITMAP_PARCELABLE);
        if (bitmap != null) {
            builder.bitmap = bitmap;
        } else {
            byte[] byteArray = bundle.getByteArray(Cue.FIELD_BITMAP_BYTES);
            if (byteArray != null) {
                builder.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }
        }
        String lineKey = Cue.FIELD_LINE;
        // Line and line type are applied only as a pair: a bundle with a line but no line type
        // leaves both builder values untouched.
        if (bundle.containsKey(lineKey)) {
            String lineTypeKey = Cue.FIELD_LINE_TYPE;
            if (bundle.containsKey(lineTypeKey)) {
                float line = bundle.getFloat(lineKey);
                int lineType = bundle.getInt(lineTypeKey);
                builder.line = line;
                builder.lineType = lineType;
            }
        }
        String lineAnchorKey = Cue.FIELD_LINE_ANCHOR;
        if (bundle.containsKey(lineAnchorKey)) {
            builder.lineAnchor = bundle.getInt(lineAnchorKey);
        }
        String positionKey = Cue.FIELD_POSITION;
        if (bundle.containsKey(positionKey)) {
            builder.position = bundle.getFloat(positionKey);
        }
        String positionAnchorKey = Cue.FIELD_POSITION_ANCHOR;
        if (bundle.containsKey(positionAnchorKey)) {
            builder.positionAnchor = bundle.getInt(positionAnchorKey);
        }
        String textSizeKey = Cue.FIELD_TEXT_SIZE;
        // As with the line, text size and its type must both be present or neither is applied.
        if (bundle.containsKey(textSizeKey)) {
            String textSizeTypeKey = Cue.FIELD_TEXT_SIZE_TYPE;
            if (bundle.containsKey(textSizeTypeKey)) {
                float textSize = bundle.getFloat(textSizeKey);
                int textSizeType = bundle.getInt(textSizeTypeKey);
                builder.textSize = textSize;
                builder.textSizeType = textSizeType;
            }
        }
        String sizeKey = Cue.FIELD_SIZE;
        if (bundle.containsKey(sizeKey)) {
            builder.size = bundle.getFloat(sizeKey);
        }
        String bitmapHeightKey = Cue.FIELD_BITMAP_HEIGHT;
        if (bundle.containsKey(bitmapHeightKey)) {
            builder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
        }
        String windowColorKey = Cue.FIELD_WINDOW_COLOR;
        // A stored colour first sets windowColorSet to true, but the next check clears it again
        // unless the explicit flag key holds true. A bundle with a colour and no flag key thus
        // yields the colour with windowColorSet false; a colour plus a true flag keeps it set.
        if (bundle.containsKey(windowColorKey)) {
            builder.windowColor = bundle.getInt(windowColorKey);
            builder.windowColorSet = true;
        }
        if (!bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false)) {
            builder.windowColorSet = false;
        }
        String verticalTypeKey = Cue.FIELD_VERTICAL_TYPE;
        if (bundle.containsKey(verticalTypeKey)) {
            builder.verticalType = bundle.getInt(verticalTypeKey);
        }
        String shearDegreesKey = Cue.FIELD_SHEAR_DEGREES;
        if (bundle.containsKey(shearDegreesKey)) {
            builder.shearDegrees = bundle.getFloat(shearDegreesKey);
        }
        return builder.build();
    }

    @Override
    public void invoke(Object listener) {
        // Only requires the listener to be a non-null AnalyticsListener.
        ((AnalyticsListener) listener).getClass();
    }

    public CueDecoder$$ExternalSyntheticLambda0() {}
}
