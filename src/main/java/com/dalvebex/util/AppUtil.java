package com.dalvebex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.dalvebex.R;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the screens: connectivity, window flags, snackbars, screen size, permissions,
 * social links, the one-button message dialog and showing fragments in HomeScreen's frameContainer.
 */
public class AppUtil {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns the layout to inflate for the selected language. Every language shares the same
     * layouts, so this is the given one.
     */
    public static int setLanguage(Context context, int layout) {
        return layout;
    }

    /**
     * Sets or clears only the given bits in the window flags.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        activity.getWindow().setAttributes(winParams);
    }

    /**
     * isLong picks Snackbar.LENGTH_LONG over LENGTH_SHORT.
     */
    public static void show_Snackbar(Context context, View view, String message, boolean isLong) {
        Snackbar.make(view, message, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The "press back again to exit" notice of the double-back exit.
     */
    public static void show_Exit_Snackbar(Context context, View view, boolean isLong) {
        show_Snackbar(context, view, context.getString(R.string.press_back_again), isLong);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True on large and extra-large screens.
     */
    public static boolean checkIsTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens a social page: the app link when there is one, else the web link, else the site of the
     * named network (e.g. "Twitter" opens https://www.twitter.com/). With no name and no link
     * nothing opens.
     */
    public static void Go_To_This(Context context, String network, String appLink, String webLink) {
        String link = !appLink.isEmpty() ? appLink : !webLink.isEmpty() ? webLink
                : network.isEmpty() ? "" : "https://www." + network.toLowerCase() + ".com/";
        if (!link.isEmpty()) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    /**
     * Shows fragment in R.id.frameContainer with the arguments "path", "type" and "title", as a
     * back-stack entry named backStackName. replace swaps out whatever the container holds; false
     * adds the fragment over the current one, which is hidden and shown again (onHiddenChanged)
     * when this entry is popped, keeping its state.
     */
    public static void setup_Fragment(FragmentManager fragmentManager, Fragment fragment, String path, String type,
                                      String title, String tag, String backStackName, boolean replace) {
        Bundle arguments = new Bundle();
        arguments.putString("path", path);
        arguments.putString("type", type);
        arguments.putString("title", title);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = fragmentManager.findFragmentById(R.id.frameContainer);
        if (replace || current == null) {
            transaction.replace(R.id.frameContainer, fragment, tag);
        } else {
            transaction.hide(current).add(R.id.frameContainer, fragment, tag);
        }
        transaction.addToBackStack(backStackName).commitAllowingStateLoss();
    }

    /**
     * A JSON request body from name, value pairs.
     */
    public static RequestBody jsonBody(String... namesAndValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                jsonObject.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
    }

    /**
     * The "message" of a plain JSON error body, or the generic error text.
     */
    public static CharSequence errorMessage(Context context, ResponseBody errorBody) {
        if (errorBody != null) {
            try {
                return Html.fromHtml(new JSONObject(errorBody.string()).getString("message"));
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }
        return context.getResources().getString(R.string.something_went_wrong);
    }

    /**
     * The app's one-button message dialog. OK closes it, then runs afterOk when one is given.
     */
    public static void showMessageDialog(Context context, CharSequence text, Runnable afterOk) {
        View view = LayoutInflater.from(context).inflate(setLanguage(context, R.layout.simple_dialog_text_button), null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
        if (dialog.getWindow() != null)
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        ((TextView) view.findViewById(R.id.dialog_text)).setText(text);
        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
        Button ok = view.findViewById(R.id.dialog_cancel);
        ok.setText(context.getResources().getString(R.string.ok));
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (afterOk != null)
                afterOk.run();
        });
    }
}
