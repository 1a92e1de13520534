/*
 * Small working replacement for RuntimePermission, written for this project from the app's calls:
 * checks the permissions, asks the system for the missing ones through the activity's result
 * registry, then calls the accepted, denied or forever-denied listener.
 */
package com.github.florent37.runtimepermission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermission {
    public interface Listener {
        void onResult(PermissionResult result);
    }

    private final FragmentActivity activity;
    private final String[] permissions;
    private Listener accepted;
    private Listener denied;
    private Listener foreverDenied;
    private ActivityResultLauncher<String[]> launcher;

    private RuntimePermission(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static RuntimePermission askPermission(Fragment fragment, String... permissions) {
        return new RuntimePermission(fragment.requireActivity(), permissions);
    }

    public RuntimePermission onAccepted(Listener listener) {
        accepted = listener;
        return this;
    }

    public RuntimePermission onDenied(Listener listener) {
        denied = listener;
        return this;
    }

    public RuntimePermission onForeverDenied(Listener listener) {
        foreverDenied = listener;
        return this;
    }

    /**
     * Each outcome calls its listener with no null check, so an outcome whose listener was never
     * set throws a NullPointerException, whereas RuntimePermission skips outcomes that have no
     * callbacks.
     */
    public void ask() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            accepted.onResult(new PermissionResult(this, activity));
            return;
        }
        launcher = activity.getActivityResultRegistry().register("runtime_permission_" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
                    launcher.unregister();
                    onAnswered();
                });
        launcher.launch(missing.toArray(new String[0]));
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** A missing permission the system will not ask for again makes it forever denied. */
    private void onAnswered() {
        Listener listener = accepted;
        for (String permission : missing()) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                listener = foreverDenied;
                break;
            }
            listener = denied;
        }
        listener.onResult(new PermissionResult(this, activity));
    }
}
