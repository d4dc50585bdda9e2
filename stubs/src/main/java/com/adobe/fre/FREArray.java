package com.adobe.fre;

/** Stand-in for an ActionScript Array as the AIR runtime hands it to Java. */
public class FREArray extends FREObject {
    private final FREObject[] items;

    private FREArray(int length) {
        super(null);
        items = new FREObject[length];
    }

    public static FREArray newArray(int length) {
        return new FREArray(length);
    }

    /**
     * Declares no checked exceptions, unlike the AIR runtime's setObjectAt.
     */
    public void setObjectAt(long index, FREObject value) {
        items[(int) index] = value;
    }

    public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
        return items.length;
    }

    public FREObject getObjectAt(long index)
            throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return items[(int) index];
    }
}
