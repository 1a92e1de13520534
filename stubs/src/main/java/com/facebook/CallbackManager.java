/* Stand-in for the Facebook SDK, written for this project: no Facebook activity ever answers. */
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
