package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's extension interface: the runtime loads the class that implements
 * it, calls initialize, asks it for contexts and disposes it.
 */
public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
