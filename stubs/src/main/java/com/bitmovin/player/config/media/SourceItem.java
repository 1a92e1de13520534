/* Stand-in for the Bitmovin player SDK, written for this project: a source; nothing is fetched or decrypted. */
package com.bitmovin.player.config.media;

import java.util.UUID;

public class SourceItem {
    public SourceItem(String url) {
    }

    public void setTitle(String title) {
    }

    public void setPosterImage(String url, boolean keepPersistent) {
    }

    public void addDRMConfiguration(UUID system, String licenseUrl) {
    }
}
