/* Small working replacement for RichText, written for this project from the app's calls: size of one image of the text. */
package com.zzhoujay.richtext;

public class ImageHolder {
    public enum ScaleType { none }

    /** Given to {@code onSizeReady}, which this replacement never calls. */
    public static class SizeHolder {
    }

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
