/*
 * Shows the launch screen, sends analytics events, stores the push token and the caller's country
 * in Prefs, and then, after a delay, opens HomeScreen or Login depending on the stored login flag.
 * onCreate builds the navigation runnable and, when offline, shows a blocking notice. onResume
 * schedules the runnable only while online, and onPause and onDestroy cancel it, so leaving the
 * screen before the delay ends stops the navigation. The token and geo requests are asynchronous
 * and may finish after this activity has moved on.
 */
package com.dalvebex.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dalvebex.R;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.geo.GeoResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

  /**
   * Created in onCreate and shared with onResume, onPause and onDestroy, which schedule and cancel
   * the navigation step.
   */
  Handler handler;
  Runnable runnable;
  private Tracker mTracker;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context with ViewPump lets its inflation interceptors act on every view
    // this activity inflates.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @SuppressLint( {"InlinedApi"}) @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);

    // FLAG_SECURE stops screenshots and hides the window content in the recent-apps preview.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

    mTracker = DalveBex.getDefaultTracker();
    callGeo();
    AppEventsLogger logger = AppEventsLogger.newLogger(this);
    logger.logEvent("SplashScreen");
    FacebookSdk.setAutoLogAppEventsEnabled(true);
    FacebookSdk.setAutoInitEnabled(true);
    FacebookSdk.setAdvertiserIDCollectionEnabled(true);
    FacebookSdk.fullyInitialize();

    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash");
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    FirebaseApp.initializeApp(this);
    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
      @Override public void onComplete(@NonNull Task<InstanceIdResult> task) {
        // The token is stored under "fcm_id" only on success; on failure any earlier stored value
        // stays.
        if (task.isSuccessful()) {
          String newToken = Objects.requireNonNull(task.getResult()).getToken();
          Log.d("mytag", "Token received");
          Prefs.getPrefInstance().setValue(SplashScreen.this, "fcm_id", newToken);
        }
      }
    });

    // These flags let the layout draw behind the status bar while keeping insets stable when
    // system bars change.
    final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    AppUtil.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

    this.getWindow().setStatusBarColor(Color.TRANSPARENT);

    /// checking for internet
    handler = new Handler();
    runnable = () -> {
      // A missing "login_access" key yields "", which never matches the logged-in string, so first
      // launches go to Login.
      if (Prefs.getPrefInstance().getValue(SplashScreen.this, "login_access", "").equals(getString(R.string.logged_in))) {
        startActivity(new Intent(SplashScreen.this, HomeScreen.class));
      } else {
        startActivity(new Intent(SplashScreen.this, Login.class));
      }
      // finish() drops the splash from the back stack, so Back from the next screen does not
      // return here.
      finish();
    };
    // onResume posts the runnable, so it runs once.
    if (!AppUtil.isInternetAvailable(SplashScreen.this)) {
      LayoutInflater inflater = LayoutInflater.from(SplashScreen.this);
      View view = inflater.inflate(AppUtil.setLanguage(SplashScreen.this, R.layout.simple_dialog_text_button), null);
      AlertDialog dialog = new AlertDialog.Builder(SplashScreen.this).setCancelable(false).setView(view).show();
      if (dialog.getWindow() != null) {
        // Alpha 0 makes the dialog window's own background invisible, so only the inflated layout
        // is drawn.
        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
      }
      TextView dialogText = view.findViewById(R.id.dialog_text);
      dialogText.setText(getResources().getString(R.string.no_internet_connection));
      view.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
      Button dialogOk = view.findViewById(R.id.dialog_ok);
      dialogOk.setText(getResources().getString(R.string.ok));
      view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
        }
      });
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // A screen view hit is sent on every resume, not only the first.
    mTracker.setScreenName("Screen - Splash");
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    // Checking if handler & runnable are initialized
    // Also checking if any of the variables is null, if yes, then return from here it self.
    // Offline, nothing is scheduled; a later resume with a connection moves on.
    if (handler == null || runnable == null || !AppUtil.isInternetAvailable(SplashScreen.this)) {
      return;
    }
    // Navigation runs 3000 ms after resuming while online.
    handler.postDelayed(runnable, 3000);
  }

  @Override protected void onPause() {

    if (handler != null) {
      // Cancelling the runnable and then all pending messages leaves nothing queued, so navigation
      // cannot fire while the activity is paused.
      handler.removeCallbacks(runnable);
      handler.removeCallbacksAndMessages(null);
    }
    super.onPause();
  }

  @Override protected void onDestroy() {
    if (handler != null) {
      handler.removeCallbacks(runnable);
      handler.removeCallbacksAndMessages(null);
    }
    super.onDestroy();
  }

  /**
   * Hides the soft keyboard when a finger lifts or moves outside the focused EditText; WebView
   * inputs are left alone.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    View view = getCurrentFocus();
    if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
      int[] scrcoords = new int[2];
      view.getLocationOnScreen(scrcoords);
      // Converts raw screen coordinates into the view's parent coordinates: a view with left 20 at
      // screen x 20 and a touch at raw x 10 gives x = 10 + 20 - 20 = 10, which is below left 20,
      // so the keyboard is hidden.
      float x = event.getRawX() + view.getLeft() - scrcoords[0];
      float y = event.getRawY() + view.getTop() - scrcoords[1];
      if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
    }
    return super.dispatchTouchEvent(event);
  }

  private void callGeo() {
    // Offline, no request is made and any previously stored country stays.
    if (!AppUtil.isInternetAvailable(SplashScreen.this)) {
      return;
    }
    APIUtils.getAPIService().getGeo().enqueue(new Callback<GeoResponse>() {
      @Override public void onResponse(@NonNull Call<GeoResponse> call, @NonNull Response<GeoResponse> response) {
        // The country is saved only when the HTTP call succeeded, the body's success flag is true
        // and data is present.
        if (response.isSuccessful() && (response.body() != null && response.body().getSuccess() && response.body().getData() != null)) {
          String country = response.body().getData().getCountry();
          Prefs.getPrefInstance().setValue(SplashScreen.this, "country", country);
        }
      }

      @Override public void onFailure(@NonNull Call<GeoResponse> call, @NonNull Throwable t) {

        // Failures are only printed; nothing stored changes and navigation does not depend on this
        // call.
        t.printStackTrace();
      }
    });
  }
}
