/*
 * Nests a URLConnection subclass that is built with a null URL and whose connect does nothing.
 */
package com.meetme.util;

import java.io.IOException;
import java.net.URLConnection;

public class URLConnectionCacheHelper {
    public static class URLConnectionCacheControl extends URLConnection {
        protected URLConnectionCacheControl() {
            super(null);
        }

        @Override
        public final void connect() throws IOException {
        }
    }
}
