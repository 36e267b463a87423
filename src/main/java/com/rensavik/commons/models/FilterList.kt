/*
 * Keeps a private ArrayList of Filter objects that starts empty.
 */
package com.rensavik.commons.models

import com.rensavik.commons.models.filters.Filter
import java.util.ArrayList

class FilterList {
    private val filters = ArrayList<Filter>()

    companion object
}
