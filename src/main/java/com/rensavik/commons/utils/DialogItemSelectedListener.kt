/*
 * Implements AdapterView.OnItemSelectedListener, holding a DialogListener given at construction.
 */
package com.rensavik.commons.utils

import android.view.View
import android.widget.AdapterView

// Item selection listener for dialogs; selections are ignored.
class DialogItemSelectedListener(private val listener: DialogListener) : AdapterView.OnItemSelectedListener {
            /**
             * Empty body, so any position, id, or null parent or view has no effect.
             */
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
