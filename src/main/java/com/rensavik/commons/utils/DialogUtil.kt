/*
 * Declares DialogUtil as a class whose companion object is empty.
 */
package com.rensavik.commons.utils

class DialogUtil {

    companion object
}
