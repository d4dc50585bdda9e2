package com.solsatra.ane.alteto;

public final class R {
    private R() {}
}
