// Stand-in for the GoCoder SDK (not served here): a frame size.
package com.lanteza.gocoder.sdk.api.geometry;

public class WZSize {
    public final int width;
    public final int height;

    public WZSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public double aspectRatio() {
        return (double) width / height;
    }
}
