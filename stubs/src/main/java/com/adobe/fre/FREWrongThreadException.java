package com.adobe.fre;

/** Stand-in: the AIR runtime's error for a call made off the runtime's thread. */
public class FREWrongThreadException extends Exception {
}
