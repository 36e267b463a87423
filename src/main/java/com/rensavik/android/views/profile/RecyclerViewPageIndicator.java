/*
 * Draws a vertical column of page dots, one per adapter item, on a rounded translucent background,
 * with a lock bitmap in place of the dot for non-public photos. setAdapter must be called first,
 * because it fixes the item count, the background bounds and the lock tint. setRecyclerView adds a
 * scroll listener that sums vertical scroll and turns it into a page index plus a fractional
 * offset. onDraw then places the highlighted marker between two dots and cross-fades between the
 * current item's style and the next one's.
 */
package com.rensavik.android.views.profile;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.adapter.ProfilePhotoAdapter;
import com.rensavik.android.models.net.response.FullMemberWrapper;

import org.androidannotations.annotations.EView;

@Deprecated
@EView
public class RecyclerViewPageIndicator extends View {
    private static final String TAG = "RecyclerPageIndicator";

    private Bitmap mLockBitmap;

    /**
     * This is the spacing unit: dot centres sit at x = mDiameter, 2 * mDiameter apart vertically,
     * and it is also the background's corner radius.
     */
    private float mDiameter;
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintBitmapColoured = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until setAdapter; onDraw never reads it before then, because itemCount is still
     * 0.
     */
    private RectF rect;
    private ProfilePhotoAdapter adapter;

    private int itemCount;
    private int page;
    /**
     * Fraction of the way from page to page + 1, from 0 up to (but not including) 1.
     */
    private float offset;
    private int overallScroll;
    /**
     * Height of one page in scroll pixels, taken from the RecyclerView's own height.
     */
    private int childHeight;

    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener recyclerViewScrollListener;

    /**
     * Only ever set to true, in setAdapter; it decides whether extraBottom is added to the height.
     */
    private boolean hasPrivatePhotos = false;
    private float extraBottom;

    public RecyclerViewPageIndicator(Context context) {
        super(context);
        init();
    }

    public RecyclerViewPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecyclerViewPageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    public void init() {
        itemCount = 0;
        mDiameter = getResources().getDimension(R.dimen.profile_indicator_diameter);
        extraBottom = getResources().getDimension(R.dimen.fab_internal_size_thumbnail_frame);

        mLockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock_neue);

        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(ContextCompat.getColor(getContext(), R.color.hornet_gui_orange));

        mPaintStroke.setStyle(Paint.Style.FILL);
        mPaintStroke.setColor(Color.WHITE);

        mPaintBackground.setStyle(Paint.Style.FILL);
        mPaintBackground.setColor(ContextCompat.getColor(getContext(), R.color.background_black_transparent_bf));

        // SRC_IN keeps only the bitmap's opaque pixels and paints them orange, so the lock shape
        // takes the accent colour.
        mPaintBitmapColoured.setColorFilter(
                new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.hornet_gui_orange), PorterDuff.Mode.SRC_IN)
        );
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Each call adds a new listener; only the most recently stored one is removed on detach.
     */
    public void setRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        recyclerView.addOnScrollListener(recyclerViewScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The height is read on the first scroll event and not updated afterwards, so
                // later size changes don't alter the page length.
                if (childHeight == 0) {
                    childHeight = recyclerView.getHeight();
                }

                // dy is summed over all events, so the position is relative to where scrolling was
                // when the listener was added.
                overallScroll += dy;
                setPageAndOffset();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recyclerViewScrollListener != null && recyclerView != null) {
            // This unregisters the listener so the RecyclerView no longer calls back into a
            // detached indicator.
            recyclerView.removeOnScrollListener(recyclerViewScrollListener);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until an adapter with items has been set.
        if (itemCount == 0) {
            return;
        }

        canvas.drawRoundRect(rect, mDiameter, mDiameter, mPaintBackground);

        drawEmptyCircles(canvas);

        drawFilledCircle(canvas);
    }

    private void drawEmptyCircles(Canvas canvas) {
        // Every glyph is centred on one vertical line, at x = mDiameter.
        float x = mDiameter;
        // Resets alpha to opaque, since this paint draws the locks in the empty row.
        mPaintBitmap.setAlpha(255);

        for (int i = 0; i < itemCount; i++) {
            // Example: with mDiameter 10, items 0, 1 and 2 are centred at y = 10, 30 and 50.
            float y = mDiameter + i * 2 * mDiameter;

            if (photoIsPrivate(i)) {
                canvas.drawBitmap(
                        mLockBitmap,
                        x - mLockBitmap.getWidth() / 2,
                        y - mLockBitmap.getHeight() / 2,
                        mPaintBitmap
                );

            } else {
                // The radius is 2 pixels smaller than the filled dot, so the highlight drawn later
                // fully covers it.
                canvas.drawCircle(x, y, mDiameter / 2 - 2f, mPaintStroke);
            }
        }
    }

    /**
     * The bounds checks make a missing adapter or an out-of-range index, such as page + 1 on the
     * last item, count as not private.
     */
    private boolean photoIsPrivate(int index) {
        return adapter != null
                && index < adapter.getItemCount()
                && index >= 0
                && !adapter.getItem(index).getPhoto().isPublic();
    }

    private void drawFilledCircle(Canvas canvas) {
        float x = mDiameter;
        // Example: mDiameter 10, page 1, offset 0.25 gives y = 10 + 20 + 5 = 35, a quarter of the
        // way from the dot at 30 to the one at 50.
        float y = mDiameter + (page * 2 * mDiameter) + (getInterpolatedOffset() * 2 * mDiameter);

        if (photoIsPrivate(page)) {
            // Example: offset 0.25 gives the current style an alpha of (int) (0.75 * 255) = 191.
            mPaintBitmapColoured.setAlpha((int) ((1 - getInterpolatedOffset()) * 255));
            canvas.drawBitmap(
                    mLockBitmap,
                    x - mLockBitmap.getWidth() / 2,
                    y - mLockBitmap.getHeight() / 2,
                    mPaintBitmapColoured
            );

        } else {
            mPaintPageFill.setAlpha((int) ((1 - getInterpolatedOffset()) * 255));
            canvas.drawCircle(x, y, mDiameter / 2, mPaintPageFill);
        }

        // While between pages, the next item's style is drawn at the same spot with the
        // complementary alpha (63 for offset 0.25), producing a cross-fade.
        if (offset > 0) {
            if (photoIsPrivate(page + 1)) {
                mPaintBitmapColoured.setAlpha((int) (getInterpolatedOffset() * 255));
                canvas.drawBitmap(
                        mLockBitmap,
                        x - mLockBitmap.getWidth() / 2,
                        y - mLockBitmap.getHeight() / 2,
                        mPaintBitmapColoured
                );

            } else {
                mPaintPageFill.setAlpha((int) (getInterpolatedOffset() * 255));
                canvas.drawCircle(x, y, mDiameter / 2, mPaintPageFill);
            }
        }
    }

    private float getInterpolatedOffset() {
        // The mapping is linear; the raw offset is returned unchanged.
        return offset;
    }

    private void setPageAndOffset() {
        // Integer division; e.g. height 1000 and overallScroll 2500 give page 2 and offset 0.5.
        page = overallScroll / childHeight;
        offset = (float) (overallScroll - (page * childHeight)) / childHeight;
        Log.d(TAG,
                String.format("setPageAndOffset: %d offset %f height %d overall %d",
                        page, offset, childHeight, overallScroll)
        );
        // This triggers a redraw so the marker follows every scroll event.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int desiredWidth = widthSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int desiredHeight = heightSize;

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // Width is 2 * mDiameter, clamped to the AT_MOST limit; an EXACTLY width is kept
                // as given.
                desiredWidth = (int) Math.min(mDiameter * 2, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                desiredWidth = (int) (mDiameter * 2);
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // Height reserves 3 * mDiameter per item, plus extraBottom; e.g. mDiameter 10,
                // four items and no private photos give 120.
                desiredHeight = (int) Math.min(mDiameter * 3 * itemCount + getExtraBottom(), heightSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                desiredHeight = (int) (mDiameter * 3 * itemCount + getExtraBottom());
                break;
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * itemCount is a snapshot; later changes to the adapter show only after setAdapter is called
     * again.
     */
    public void setAdapter(ProfilePhotoAdapter adapter) {
        this.adapter = adapter;
        itemCount = adapter.getItemCount();

        for (int i = 0; i < itemCount; i++) {
            if (photoIsPrivate(i)) {
                hasPrivatePhotos = true;
                break;
            }
        }

        // The background spans from the left padding to 2 * mDiameter across, and 2 * mDiameter
        // per item plus extraBottom down.
        rect = new RectF(getPaddingLeft(), 0, 2 * mDiameter, itemCount * mDiameter * 2 + getExtraBottom());

        // With GRANTED access, the lock bitmaps in the empty row are tinted green; otherwise
        // mPaintBitmap draws them untinted.
        if (adapter.getAccess().equals(FullMemberWrapper.PhotosAccess.GRANTED)) {
            mPaintBitmap.setColorFilter(
                    new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.md_light_green_a200), PorterDuff.Mode.SRC_IN)
            );
        }
        // Measured height depends on itemCount and extraBottom, so a new layout pass is needed as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    public float getExtraBottom() {
        return hasPrivatePhotos ? extraBottom : 0;
    }
}
