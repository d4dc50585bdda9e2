package io.didomi.sdk;

/** Stand-in: the privacy regulation that applies to the user. */
public enum Regulation {
    NONE,
    GDPR
}
