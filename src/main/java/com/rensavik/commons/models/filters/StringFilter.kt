/*
 * Filter with a key and category, built from explicit values or copied from another StringFilter.
 */
package com.rensavik.commons.models.filters

class StringFilter : Filter {
    constructor(copiedFilter: StringFilter) {
        this.key = copiedFilter.key
        this.category = copiedFilter.category
    }

    constructor(value: String, key: String?, category: String?) {
        this.key = key
        this.category = category
    }

    companion object
}
