/*
 * Marker interface with no members, implemented by WebviewFactory below.
 */
package com.rensavik.android.commons.factories

interface IWebviewFactory  {
}
