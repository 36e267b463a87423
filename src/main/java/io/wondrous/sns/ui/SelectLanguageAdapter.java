/*
 * Lists Language items as checkboxes whose checked state mirrors the mSelectedItems set. Each
 * holder's checkbox listener adds or removes its bound language, and bind sets the label and
 * checked state from the set. While mSelectedItems is null, the checkboxes neither read nor write
 * selection. The no-argument constructor always ends in a NullPointerException, so working
 * instances come from the list constructor.
 */
package io.wondrous.sns.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.recyclerview.BindableRecyclerAdapter;
import com.meetme.util.android.recyclerview.RecyclerViewHolder;

import io.wondrous.sns.util.Language;

import java.util.LinkedHashSet;
import java.util.List;

import sns.core.R;

public class SelectLanguageAdapter extends BindableRecyclerAdapter {
    public SelectLanguageAdapter() {
        super();
        throw null;
    }

    public SelectLanguageAdapter(List items) {
        super(items);
    }

    /**
     * Insertion-ordered set shared by all holders, so languages stay in the order they were
     * checked; it is null until assigned.
     */
    public LinkedHashSet mSelectedItems;

    /**
     * Both overloads, with their parameters in either order, inflate the same item layout with the
     * parent supplying layout params but without attaching the view.
     */
    @NonNull
    @Override
    public final RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sns_language_item, viewGroup, false);

        return new LanguageViewHolder(view);
    }

    @NonNull
    @Override
    public final RecyclerViewHolder onCreateViewHolder(int viewType, @NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sns_language_item, viewGroup, false);

        return new LanguageViewHolder(view);
    }

    public class LanguageViewHolder extends RecyclerViewHolder<Language, View> {
        public final CheckBox mCheckbox;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            mCheckbox = itemView.findViewById(R.id.sns_live_filters_language_item_check_box);
            // This listener also fires when bind calls setChecked. Because bind updates mItem
            // first and checks against the same set, that add or remove changes nothing.
            mCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (mSelectedItems == null) {
                    return;
                }
                // mItem is the language from the most recent bind, so a user tap updates the row's
                // current language.
                Language language = mItem;
                if (isChecked) {
                    mSelectedItems.add(language);
                } else {
                    mSelectedItems.remove(language);
                }
            });
        }

        @Override
        public final void bind(int position, Language language) {
            // Assigning mItem before setChecked matters; otherwise the listener fired by
            // setChecked would add or remove the previously bound language.
            mItem = language;

            mCheckbox.setText(language.getDisplayName());
            // With no selection set, the checkbox keeps whatever checked state it had before.
            if (mSelectedItems == null) {
                return;
            }
            mCheckbox.setChecked(mSelectedItems.contains(language));
        }

        /** The adapter this holder belongs to. */
        public SelectLanguageAdapter getAdapter() {
            return SelectLanguageAdapter.this;
        }
    }
}
