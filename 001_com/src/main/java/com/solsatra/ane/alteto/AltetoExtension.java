package com.solsatra.ane.alteto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AltetoExtension implements FREExtension {
    /**
     * Always returns a new AltetoContext and ignores the context type argument.
     */
    @Override
    public FREContext createContext(String contextType) {
        return new AltetoContext();
    }

    @Override
    public void dispose() { }

    @Override
    public void initialize() { }
}
