/* Small working replacement for Android-Image-Cropper, written for this project from the app's calls. */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum CropShape { RECTANGLE }
}
