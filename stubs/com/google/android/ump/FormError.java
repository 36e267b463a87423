// Stand-in for Google's User Messaging Platform (consent SDK), which no registry serves: only the members this project calls. No consent service is reachable here.
package com.google.android.ump;

/**
 * Why a consent request or form failed.
 */
public class FormError {
    public static final int INTERNAL_ERROR = 1;
    public static final int INTERNET_ERROR = 2;
    public static final int INVALID_OPERATION = 3;
    public static final int TIME_OUT = 4;

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
