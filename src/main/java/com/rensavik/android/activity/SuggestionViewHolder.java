/*
 * Holds one suggestion row, showing its text1 TextView, laid out to fill the list's width and wrap
 * its height.
 */
package com.rensavik.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class SuggestionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initialisers run after super(itemView), so itemView is already set here.
     */
    protected TextView suggestionView = (TextView) this.itemView.findViewById(android.R.id.text1);

    public SuggestionViewHolder(View itemView) {
        super(itemView);
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }
}
