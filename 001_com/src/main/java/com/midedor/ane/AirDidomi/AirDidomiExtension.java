/*
 * Serves as the AIR native extension entry point: createContext hands out one shared
 * AirDidomiExtensionContext whatever contextType is passed, and dispose drops that reference so
 * the next createContext builds a new one.
 */
package com.midedor.ane.AirDidomi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirDidomiExtension implements FREExtension
{
    private AirDidomiExtensionContext _extensionContext = null;

    @Override
    public void initialize()
    {
        // leave it empty
    }

    @Override
    public FREContext createContext(String contextType)
    {
        if(_extensionContext == null)
        {
            _extensionContext = new AirDidomiExtensionContext();
        }
        return _extensionContext;
    }

    @Override
    public void dispose()
    {
        _extensionContext = null;
    }
}
