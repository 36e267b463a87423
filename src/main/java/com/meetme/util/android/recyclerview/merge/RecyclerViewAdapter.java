package com.meetme.util.android.recyclerview.merge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meetme.util.android.Views;
import com.meetme.util.android.recyclerview.layout.GridSpanSizeLookup;

/**
 * Shows one prebuilt view as a single item, always reported with the view type given by the
 * caller.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter implements GridSpanSizeLookup {

    public final View mView;
    @IdRes
    public final int mViewType;
    //if we are in linear mode, we set it to VERTICAL or HORIZONTAL
    //so we can set layoutParams accordingly in onCreateViewHolder
    public int mOrientation = -1;

    //span count of a GridLayoutManager
    //otherwise, its 1 by default
    public int mSpanSize = 1;

    public RecyclerViewAdapter(@NonNull View view, @IdRes int viewType){
        mView = view;
        mViewType = viewType;
    }

    /**
     * Always returns 1
     */
    @Override
    public final int getItemCount(){
        return 1;
    }

    /**
     * Always returns viewType
     */
    @Override
    public final int getItemViewType(int position){
        return mViewType;
    }

    //nothing to bind, the view is supplied up front
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,int position){

    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);

        //extract the orientation, so we can set layoutParams
        //on the view when creating the ViewHolder
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so grids also take this branch and get an
        // orientation.
        if (layoutManager instanceof LinearLayoutManager)
            mOrientation = ((LinearLayoutManager) layoutManager).getOrientation();
        else if (layoutManager instanceof StaggeredGridLayoutManager)
            mOrientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        else
            mOrientation = -1;

        // This replaces the RecyclerView's item animator for every adapter, but only this
        // adapter's holders skip add and remove animations.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutManager = recyclerView.getLayoutManager();
        // Returning the full span count from getSpanSize makes the item fill a whole grid row. The
        // value is captured at attach time.
        mSpanSize = (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){

        // Every holder wraps the same view instance. A View can have only one parent, so it is
        // detached before addView.
        View v = mView;

        //detach the view from any previous parent before adding it
        Views.removeFromParent(v);

        //wrap the view inside a FrameLayout in order to specify
        //the layoutParameters properly
        FrameLayout layout = new FrameLayout(parent.getContext());
        ViewGroup.LayoutParams layoutParams;

        // Width fills the parent in vertical lists and height in horizontal ones. -1 (no linear or
        // staggered manager) wraps both.
        if(mOrientation == RecyclerView.VERTICAL)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        else if(mOrientation == RecyclerView.HORIZONTAL)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        else
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(layoutParams);
        layout.addView(v);

        return new ViewHolder(layout);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detach, any holder created before the next attach wraps both dimensions.
        mOrientation = -1;
    }

    @Override
    public int getSpanSize(int position) {
        return mSpanSize;
    }



    //viewholder used by this adapter
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v){
            super(v);

        }

    }

    //item animator that skips add/remove animations for this adapter's view
    public static class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
        @Override
        public final boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
            // Finishing at once keeps the animator's bookkeeping consistent. Returning false means
            // no animation is queued for this holder.
            if(viewHolder instanceof ViewHolder) {
                dispatchAddFinished(viewHolder);
                return false;
            }
            return super.animateAdd(viewHolder);
        }

        @Override
        public final boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
            if(viewHolder instanceof ViewHolder) {
                dispatchRemoveFinished(viewHolder);
                return false;
            }

            return super.animateRemove(viewHolder);
        }
    }
}
