/*
 * Carries a list of FilterWrapper entries; wrapFilter turns one Filter into a wrapper, and callers
 * build the list from such wrappers and hand it to setFilters.
 */
package com.rensavik.android.models.net;

import com.rensavik.android.models.net.filters.Filter;
import com.rensavik.android.models.net.filters.FilterWrapper;

import java.util.ArrayList;

public class FilterList {

    ArrayList<FilterWrapper> filters;

    public static FilterWrapper wrapFilter(Filter filter) {
        return new FilterWrapper(filter);
    }

    public ArrayList<FilterWrapper> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<FilterWrapper> filters) {
        this.filters = filters;
    }
}
