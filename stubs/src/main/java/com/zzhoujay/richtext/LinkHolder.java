/* Small working replacement for RichText, written for this project from the app's calls: one link of the text. */
package com.zzhoujay.richtext;

public class LinkHolder {
    private final String url;

    LinkHolder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
