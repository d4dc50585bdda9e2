package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's function interface: ActionScript calls one by its key in
 * FREContext.getFunctions().
 */
public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
