/* Small working replacement for RuntimePermission, written for this project from the app's calls. */
package com.github.florent37.runtimepermission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionResult {
    private final RuntimePermission request;
    private final Activity activity;

    PermissionResult(RuntimePermission request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    public void askAgain() {
        request.ask();
    }

    /** Opens this app's page in the system settings. */
    public void goToSettings() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
