/*
 * Holds the title, URL and photo string for a web view message.
 */
package com.rensavik.android.models.net.conversation

class WebViewData(var title: String, var url: String, var photo: String)
