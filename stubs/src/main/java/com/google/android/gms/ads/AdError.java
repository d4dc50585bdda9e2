package com.google.android.gms.ads;

/** Stand-in: an error of the AdMob SDK, a code and a message. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "error " + code + ": " + message;
    }
}
