/* Stand-in for the Bitmovin player SDK, written for this project. */
package com.bitmovin.player.config.drm;

import java.util.UUID;

public class DRMSystems {
    public static final UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
}
