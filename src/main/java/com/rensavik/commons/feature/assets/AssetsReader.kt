/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.rensavik.commons.feature.assets

class AssetsReader
