/*
 * Plain holder that wraps the profile details view so it can sit at row 0 of
 * ProfileDetailsTrayAdapter.
 */
package com.rensavik.android.adapter;

import android.view.View;

import com.rensavik.android.core.BaseViewHolder;

class ProfileDetailsViewHolder extends BaseViewHolder {
    ProfileDetailsViewHolder(View itemView) {
        super(itemView);
    }
}
