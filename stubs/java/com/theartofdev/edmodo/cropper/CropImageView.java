// Stand-in for Android-Image-Cropper's CropImageView (not served here): only the option enums.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { ON }

    public enum CropShape { OVAL }
}
