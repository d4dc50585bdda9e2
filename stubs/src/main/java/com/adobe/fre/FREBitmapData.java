package com.adobe.fre;

import java.nio.ByteBuffer;

/**
 * Stand-in for an ActionScript BitmapData: width x height pixels of 4 bytes, in a direct buffer
 * that is readable between acquire and release.
 */
public class FREBitmapData extends FREObject {
    private final int width;
    private final int height;
    private final ByteBuffer bits;
    private boolean acquired;

    private FREBitmapData(int width, int height, int fill) {
        super(null);
        this.width = width;
        this.height = height;
        bits = ByteBuffer.allocateDirect(width * height * 4);
        while (bits.hasRemaining()) {
            bits.putInt(fill);
        }
        bits.clear();
    }

    public static FREBitmapData newBitmapData(int width, int height, boolean transparent, int fill) {
        return new FREBitmapData(width, height, transparent ? fill : fill | 0xFF000000);
    }

    public void acquire() {
        acquired = true;
    }

    public void release() {
        acquired = false;
    }

    public ByteBuffer getBits() throws FREInvalidObjectException {
        if (!acquired) {
            throw new FREInvalidObjectException();
        }
        return bits;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Does nothing here; in the AIR runtime it marks the rectangle as changed so the bitmap is
     * redrawn.
     */
    public void invalidateRect(int x, int y, int width, int height) {
    }
}
