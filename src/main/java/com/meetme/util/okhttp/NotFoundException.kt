package com.meetme.util.okhttp

import java.io.IOException

/**
 * The server answered 404 for [url].
 */
class NotFoundException(val url: String) : IOException("Not found: $url")
