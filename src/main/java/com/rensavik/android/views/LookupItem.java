/*
 * A LinearLayout row that shows a lookup's title next to a checkbox; bind fills it in, and it
 * needs checkBox and text to be assigned from R.layout.item_lookup before bind is called.
 */
package com.rensavik.android.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.models.net.lookup.Lookup;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_lookup)
public class LookupItem extends LinearLayout {

    /**
     * Both fields are null until a subclass such as LookupItem_ inflates the layout and assigns
     * them.
     */
    @ViewById(R.id.checkbox)
    CheckBox checkBox;
    @ViewById(R.id.text)
    TextView text;

    public LookupItem(Context context) {
        super(context);
    }

    public LookupItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookupItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LookupItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bind(Lookup lookupItem, boolean isSelected, CompoundButton.OnCheckedChangeListener listener) {
        text.setText(lookupItem.getTitle());
        checkBox.setOnCheckedChangeListener(listener);
        // The listener is attached before setChecked, so if the checked state changes, the new
        // listener fires during binding. Replacing the listener first also stops a reused row's
        // old listener from firing for this item.
        checkBox.setChecked(isSelected);
    }
}
