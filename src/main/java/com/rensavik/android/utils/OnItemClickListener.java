/*
 * Callback interface that receives the clicked item of type T.
 */
package com.rensavik.android.utils;

public interface OnItemClickListener<T> {
    void onClick(final T item);
}
