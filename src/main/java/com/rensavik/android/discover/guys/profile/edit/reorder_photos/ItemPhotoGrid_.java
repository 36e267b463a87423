/*
 * Concrete photo-grid cell that inflates its layout into itself and binds the delete button,
 * image, main label and add-photo layout. Each constructor registers the instance as a listener on
 * its own notifier. On the first onFinishInflate the layout is inflated and the notifier calls
 * onViewChanged, which fills the fields. The build overloads construct and inflate in one step and
 * match the three constructors.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemPhotoGrid_
    extends ItemPhotoGrid
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemPhotoGrid_(Context context) {
        super(context);
        init_();
    }

    public ItemPhotoGrid_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItemPhotoGrid_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ItemPhotoGrid build(Context context) {
        ItemPhotoGrid_ instance = new ItemPhotoGrid_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guard so that a second onFinishInflate call does not add the layout's children again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_photo_grid, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only while registering, then the previous one is restored, so
        // other views built meanwhile keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static ItemPhotoGrid build(Context context, AttributeSet attrs) {
        ItemPhotoGrid_ instance = new ItemPhotoGrid_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ItemPhotoGrid build(Context context, AttributeSet attrs, int defStyleAttr) {
        ItemPhotoGrid_ instance = new ItemPhotoGrid_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No cast is needed because the field is a plain View; every id lookup here searches this
        // view's own hierarchy through internalFindViewById.
        deleteImageView = hasViews.internalFindViewById(R.id.btnRemove);
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        main = (TextView) hasViews.internalFindViewById(R.id.text_main);
        addPhotoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.layout_add_photo);
    }

}
