package com.raltetix.mlive.home;

/**
 * Data model holding an image resource id.
 */
public class Data {
    /**
     * Holds a drawable resource id.
     */
    public int imageId;

    Data(int imageId) {
        this.imageId = imageId;
    }
}
