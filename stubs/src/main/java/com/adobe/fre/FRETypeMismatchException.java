package com.adobe.fre;

/** Stand-in: the AIR runtime's error for a value read as another type. */
public class FRETypeMismatchException extends Exception {
    public FRETypeMismatchException(String message) {
        super(message);
    }
}
