package com.adobe.fre;

/** Stand-in: the AIR runtime's error for an object that is no longer valid. */
public class FREInvalidObjectException extends Exception {
}
