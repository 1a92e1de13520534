/*
 * Plays one video asset full screen with the Bitmovin player, stops free content at a ticket
 * prompt, and sends emoji reactions. init reads the asset id and URLs from the launching intent.
 * If a playback URL is present, getPlayback asks the server for a play URL, noting whether DRM is
 * needed, and initializePlayer loads it. Otherwise nothing loads until the continue button fetches
 * asset details through getPlayBackURL, which then follows the same path. Once playing, a Handler
 * runnable ticks every 500 ms and counts ticks in secs. At tick 6 it pauses a non-premium,
 * unwatched asset; after tick 20 it hides the reaction hint. Player listeners start and stop that
 * tick, so handler and runnable must exist before any playing, paused or finished event arrives.
 */
package com.dalvebex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.BitmovinPlayerView;
import com.bitmovin.player.api.event.listener.OnCastPausedListener;
import com.bitmovin.player.api.event.listener.OnCastPlaybackFinishedListener;
import com.bitmovin.player.api.event.listener.OnCastPlayingListener;
import com.bitmovin.player.api.event.listener.OnDrmDataParsedListener;
import com.bitmovin.player.api.event.listener.OnErrorListener;
import com.bitmovin.player.api.event.listener.OnMetadataListener;
import com.bitmovin.player.api.event.listener.OnMetadataParsedListener;
import com.bitmovin.player.api.event.listener.OnPausedListener;
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener;
import com.bitmovin.player.api.event.listener.OnPlayingListener;
import com.bitmovin.player.api.event.listener.OnReadyListener;
import com.bitmovin.player.api.event.listener.OnRenderFirstFrameListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener;
import com.bitmovin.player.api.event.listener.OnStallEndedListener;
import com.bitmovin.player.api.event.listener.OnStallStartedListener;
import com.bitmovin.player.api.event.listener.OnWarningListener;
import com.bitmovin.player.cast.BitmovinCastManager;
import com.bitmovin.player.config.drm.DRMSystems;
import com.bitmovin.player.config.media.SourceItem;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalvebex.R;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.PlayBackResponse;
import com.dalvebex.data.models.asset.AssetDetailResponse;
import com.dalvebex.data.models.asset.ReactionsResponse;
import com.dalvebex.data.models.signin.SendOTPResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.EmojiReactionView;
import com.dalvebex.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ShowcaseView callbacks arrive here; only the did-hide callback acts, and it resumes playback.
 */
public class VideoPlayer extends AppCompatActivity implements OnShowcaseEventListener {
    // bitmovin logger
    private static final String TAG = "TAG --> " + VideoPlayer.class.getSimpleName();
    /**
     * Taken from videoPlayer in initializePlayer, so it stays null until the first playback
     * response or failure arrives; the click handlers and onBackPressed check it for that reason.
     */
    private BitmovinPlayer bitmovinPlayer;
    /**
     * Analytics tracker fetched in onCreate; onResume uses it without a null check, so onCreate
     * must set it first.
     */
    private Tracker mTracker;

    /**
     * The 500 ms tick body, built in initializePlayer. It reposts itself, so only clearing handler
     * stops it.
     */
    private Runnable runnable;
    /**
     * Main-thread handler created together with runnable in initializePlayer; the pause, finish,
     * continue and destroy paths all clear every post on it.
     */
    private Handler handler;
    Intent resultIntent;
    EmojiReactionView myImage;
    /**
     * Asset id from the intent extra "path". It is sent as assetId in the watchlist and reaction
     * bodies and is the key for the playback and asset-detail requests.
     */
    private String path;
    /**
     * Fallback stream URL: read from the intent, replaced by getPlayBackURL, and played without
     * DRM whenever the playback endpoint does not require DRM.
     */
    private String playbackUrl;
    private String posterUrl;
    /**
     * Chooses between the live and on-demand playback endpoints in getPlayback.
     */
    private boolean isLive = false;
    private String assetName;
    private String playbackPosition;
    /**
     * Counts runnable ticks over the whole activity and is never reset, so it measures playing
     * time in half-seconds: tick 6 comes about 3 s in, tick 20 about 10 s in.
     */
    int secs = 0;
    /**
     * Set on the tick that shows the ticket, so the pause and prompt happen at most once per
     * activity.
     */
    private boolean isShown = false;
    /**
     * Either this flag or isPremium, both from the intent, exempts the asset from the ticket
     * prompt.
     */
    private boolean isWatched = false;
    private boolean isPremium = false;
    /**
     * Set by a happy-face tap; once it is true, the reaction hint text stays hidden.
     */
    private boolean isClicked = false;
    private ShowcaseView showcaseView;
    /**
     * ButterKnife binds these views in onCreate; none may be touched before ButterKnife.bind runs.
     */
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.video_player)
    BitmovinPlayerView videoPlayer;
    /**
     * Overlay that halts playback and asks the user to continue. The tick shows it; the watchlist
     * response hides it.
     */
    @BindView(R.id.ticket)
    RelativeLayout ticket;
    @BindView(R.id.ticket_container)
    LinearLayout ticketContainer;
    @BindView(R.id.ticket_text)
    TextView ticketText;
    @BindView(R.id.continue_button)
    LinearLayout continueButton;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.sad_face)
    ImageView sadFace;
    @BindView(R.id.happy_face)
    ImageView happyFace;
    @BindView(R.id.happy_face_text)
    TextView happyFaceText;
    @BindView(R.id.sad_face_container)
    RelativeLayout sadFaceContainer;
    @BindView(R.id.happy_face_container)
    RelativeLayout happyFaceContainer;
    @BindView(R.id.close)
    ImageButton close;

    /**
     * Both the header back arrow and the close button go through onBackPressed, so the player is
     * paused and a result is set.
     */
    @OnClick(R.id.back)
    void setBack() {
        onBackPressed();
    }

    @OnClick(R.id.close)
    void setClose() {
        onBackPressed();
    }

    /**
     * Continues past the ticket. getPlayBackURL reloads asset details and sets up playback again,
     * while the asset is added to the user's watchlist at the same time. getPlayBackURL does its
     * own connectivity check and shows its own dialog when offline.
     */
    @OnClick(R.id.continue_button)
    void setContinue() {
        // Whichever callback answers first, getPlayBackURL's or the watchlist one, hides the
        // loader again.
        loader.setVisibility(View.VISIBLE);
        getPlayBackURL();
        if (AppUtil.isInternetAvailable(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // user_id comes from stored preferences and falls back to an empty string when
                // absent.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(VideoPlayer.this, "user_id", ""));
                jsonObject.put("assetId", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), okhttp3.MediaType.parse("application/json"));
            // The watchlist response is read as SendOTPResponse, and only getSuccess and the HTTP
            // status matter here.
            APIUtils.getAPIService().add_watchlist(requestBody).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    // Both values of getSuccess lead to the same outcome: resume the player, hide
                    // the ticket and stop the tick. Only an HTTP error or an empty body shows the
                    // error dialog.
                    if (response.isSuccessful() && response.body() != null) {
                        loader.setVisibility(View.GONE);
                        if (response.body().getSuccess()) {
                            if (bitmovinPlayer != null) {
                                bitmovinPlayer.play();
                            }
                            ticket.setVisibility(View.GONE);
                            // Clears every pending post on the handler. The tick is posted again
                            // when the player next reports playing. The handler is null until the
                            // player has been initialized.
                            if (handler != null) {
                                handler.removeCallbacks(runnable);
                                handler.removeCallbacksAndMessages(null);
                            }
                        } else {
                            if (bitmovinPlayer != null) {
                                bitmovinPlayer.play();
                            }
                            ticket.setVisibility(View.GONE);
                            if (handler != null) {
                                handler.removeCallbacks(runnable);
                                handler.removeCallbacksAndMessages(null);
                            }

                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        // Dialog pattern used throughout: a non-cancelable layout with a
                        // transparent window background, its OK button hidden and its cancel
                        // button relabelled OK. Here, dismissing only closes the dialog and the
                        // activity stays open.
                        final View errorView = LayoutInflater.from(VideoPlayer.this).inflate(AppUtil.setLanguage(VideoPlayer.this, R.layout.simple_dialog_text_button), null);
                        AlertDialog errorDialog = new AlertDialog.Builder(VideoPlayer.this).setCancelable(false).setView(errorView).show();
                        if (errorDialog.getWindow() != null) {
                            errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) errorView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        errorView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) errorView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        errorView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> errorDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    // On a transport failure the loader is hidden with no message, and the ticket
                    // stays as it is.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                }
            });
        } else {
            final View errorView = LayoutInflater.from(VideoPlayer.this).inflate(AppUtil.setLanguage(VideoPlayer.this, R.layout.simple_dialog_text_button), null);
            final AlertDialog errorDialog = new AlertDialog.Builder(VideoPlayer.this).setCancelable(false).setView(errorView).show();
            if (errorDialog.getWindow() != null) {
                errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) errorView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            errorView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) errorView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            errorView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> errorDialog.dismiss());
        }
    }

    /**
     * Plays the happy animation, hides the hint for good and posts a HAPPY reaction with the
     * current playback position. Taps while offline still animate and hide the hint but send
     * nothing.
     */
    @OnClick(R.id.happy_face)
    void setHappyFace() {
        animateImage("HAPPY");
        isClicked = true;
        happyFaceText.setVisibility(View.GONE);
        if (AppUtil.isInternetAvailable(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("assetId", path);
                jsonObject.put("reactionId", "HAPPY");
                // bitmovinPlayer is set only once initializePlayer has run; before that the
                // position is 0.
                jsonObject.put("duration", bitmovinPlayer != null ? bitmovinPlayer.getCurrentTime() : 0);
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(VideoPlayer.this, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), okhttp3.MediaType.parse("application/json"));
            // A body whose success flag is false shows a snackbar anchored on the player; HTTP
            // errors and transport failures are only logged.
            APIUtils.getAPIService().send_reaction(requestBody).enqueue(new Callback<ReactionsResponse>() {
                @Override
                public void onResponse(Call<ReactionsResponse> call, Response<ReactionsResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (!response.body().getSuccess()) {
                            AppUtil.show_Snackbar(VideoPlayer.this, videoPlayer, getString(R.string.something_went_wrong), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReactionsResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Shrinks the tapped face to half size over 100 ms, then scales it back. As the scale-back
     * starts, it adds an icon at the bottom end of container that rises and fades over 1000 ms.
     * Any id other than "HAPPY" takes the sad branch.
     */
    private void animateImage(String id) {
        if (id.equals("HAPPY")) {

            happyFace.animate().scaleX(0.5f).scaleY(0.5f).setDuration(100).withEndAction(() -> {
                happyFace.animate().scaleX(1).scaleY(1).setDuration(100).withStartAction(() -> {

                    final ImageView animatedImage = new ImageView(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.sdp_40), getResources().getDimensionPixelSize(R.dimen.sdp_40));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    // The end margin places the rising icon over its own face: sdp_90 for happy
                    // and sdp_25 for sad, with the same sdp_35 bottom margin.
                    layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.sdp_90), getResources().getDimensionPixelSize(R.dimen.sdp_35));
                    animatedImage.setLayoutParams(layoutParams);
                    animatedImage.setImageResource(R.drawable.haha);
                    container.addView(animatedImage);
                    // The rise distance is the display width minus sdp_100. With a 1080 px width
                    // and sdp_100 at 300 px, for example, the icon moves up 780 px. Because it is
                    // based on width, the distance changes with orientation.
                    final int translation = AppUtil.getDisplayWidth(this) - getResources().getDimensionPixelSize(R.dimen.sdp_100);
                    animatedImage.animate().translationYBy(-translation).setDuration(1000).start();
                    // The fade's end action removes the added view, so repeated taps do not leave
                    // icons behind in container.
                    animatedImage.animate().alpha(0f).setDuration(1000).withEndAction(() -> {
                        container.removeView(animatedImage);
                    }).start();
                }).start();
            }).start();
        } else {
            sadFace.animate().scaleX(0.5f).scaleY(0.5f).setDuration(100).withEndAction(() -> {
                sadFace.animate().scaleX(1).scaleY(1).setDuration(100).withStartAction(() -> {

                    final ImageView animatedImage = new ImageView(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.sdp_40), getResources().getDimensionPixelSize(R.dimen.sdp_40));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.sdp_25), getResources().getDimensionPixelSize(R.dimen.sdp_35));
                    animatedImage.setLayoutParams(layoutParams);
                    animatedImage.setImageResource(R.drawable.ic_sad_face);
                    container.addView(animatedImage);
                    final int translation = AppUtil.getDisplayWidth(this) - getResources().getDimensionPixelSize(R.dimen.sdp_100);
                    animatedImage.animate().translationYBy(-translation).setDuration(1000).start();
                    animatedImage.animate().alpha(0f).setDuration(1000).withEndAction(() -> {
                        container.removeView(animatedImage);
                    }).start();
                }).start();
            }).start();
        }
    }

    /**
     * Works like setHappyFace with "SAD", except that it does not set isClicked, so the hint text
     * is left as it is.
     */
    @OnClick(R.id.sad_face)
    void setSadFace() {
        animateImage("SAD");
        if (AppUtil.isInternetAvailable(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("assetId", path);
                jsonObject.put("reactionId", "SAD");
                jsonObject.put("duration", bitmovinPlayer != null ? bitmovinPlayer.getCurrentTime() : 0);
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(VideoPlayer.this, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), okhttp3.MediaType.parse("application/json"));
            APIUtils.getAPIService().send_reaction(requestBody).enqueue(new Callback<ReactionsResponse>() {
                @Override
                public void onResponse(Call<ReactionsResponse> call, Response<ReactionsResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (!response.body().getSuccess()) {
                            AppUtil.show_Snackbar(VideoPlayer.this, videoPlayer, getString(R.string.something_went_wrong), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReactionsResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Back and close both come here. The player is paused before finishing. resultIntent is not
     * assigned anywhere in this class, so the result is RESULT_OK with null data.
     */
    @Override
    public void onBackPressed() {
        if (bitmovinPlayer != null) {
            bitmovinPlayer.pause();
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Wraps the base context with ViewPump before anything is inflated, so inflation from
     * setContentView onward goes through it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Order matters here: the layout is set before ButterKnife binds the fields, and binding comes
     * before init, which reads loader and ticket.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id passes through AppUtil.setLanguage, and its result is what gets inflated.
        setContentView(AppUtil.setLanguage(VideoPlayer.this, R.layout.activity_video_player));
        mTracker = DalveBex.getDefaultTracker();
        // Keeps the screen on while this window is visible. FLAG_SECURE also blocks screenshots
        // and showing the window on non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ButterKnife.bind(VideoPlayer.this);
        // Gives the cast manager this activity as its current context.
        BitmovinCastManager.getInstance().updateContext(VideoPlayer.this);
        setStatusBar(true);
        hideSystemUi();
        init();
    }

    /**
     * With true, content is laid out behind the status bar and, on API 21 and up, the bar is made
     * transparent. FLAG_FULLSCREEN is set and then cleared in the same branch, so the bar stays
     * visible. With false, it only adds FLAG_FULLSCREEN. Only true is passed in this class.
     */
    public void setStatusBar(boolean transparentStatusBar) {
        if (transparentStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppUtil.setWindowFlag(VideoPlayer.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Reads the launch extras. The asset loads at once only when playback_url is non-empty;
     * otherwise nothing is requested until the continue button calls getPlayBackURL.
     */
    private void init() {
        loader.setVisibility(View.GONE);
        path = getIntent().getStringExtra("path");
        isLive = getIntent().getBooleanExtra("isLive", false);
        playbackUrl = getIntent().getStringExtra("playback_url");
        posterUrl = getIntent().getStringExtra("poster_url");
        assetName = getIntent().getStringExtra("title");
        playbackPosition = getIntent().getStringExtra("playback_position");
        isWatched = getIntent().getBooleanExtra("isWatched", false);
        isPremium = getIntent().getBooleanExtra("isPremium", false);
        // A null or empty URL skips both hiding the ticket and loading.
        if (playbackUrl != null && !playbackUrl.equals("")) {
            ticket.setVisibility(View.GONE);
            getPlayback();
            hideSystemUi();
        }
    }

    /**
     * Asks the live or on-demand endpoint about path. If the response says DRM is required, it
     * plays the returned URL with its Widevine license URL. In every other case, including HTTP
     * errors and failures, it plays the fallback playbackUrl with no DRM. When offline, it shows a
     * dialog whose OK ends the activity.
     */
    private void getPlayback() {
        if (AppUtil.isInternetAvailable(VideoPlayer.this)) {
            Call<PlayBackResponse> getPlayback;
            if (isLive) {
                getPlayback = APIUtils.getAPIService().getLivePlayBack(path);
            } else {
                getPlayback = APIUtils.getAPIService().getPlayBack(path);
            }

            getPlayback.enqueue(new Callback<PlayBackResponse>() {
                @Override
                public void onResponse(Call<PlayBackResponse> call, Response<PlayBackResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // getRequired returns a Boolean, so it is null-checked before unboxing;
                        // null and false both fall through to the fallback URL.
                        if (response.body().getDrmClass().getRequired() != null && response.body().getDrmClass().getRequired()) {
                            initializePlayer(response.body().getPlayURL(), response.body().getDrmClass().getWidevineLicenseURL(),
                                    response.body().getDrmClass().getRequired());
                            Log.e("mytag", " response success - not checking anything ");
                        } else {
                            Log.e("mytag", " response not success - playing default ");
                            // An empty license URL with a null isDrm means no DRM configuration is
                            // added.
                            initializePlayer(playbackUrl, "", null);
                        }
                    } else {
                        Log.e("mytag", " response not success - playing default ");
                        initializePlayer(playbackUrl, "", null);
                    }
                }

                @Override
                public void onFailure(Call<PlayBackResponse> call, Throwable t) {
                    Log.e("mytag", " response failed - playing default ");
                    initializePlayer(playbackUrl, "", null);
                }
            });

        } else {
            final View errorView = LayoutInflater.from(VideoPlayer.this).inflate(AppUtil.setLanguage(VideoPlayer.this, R.layout.simple_dialog_text_button), null);
            final AlertDialog errorDialog = new AlertDialog.Builder(VideoPlayer.this).setCancelable(false).setView(errorView).show();
            if (errorDialog.getWindow() != null) {
                errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            // Unlike the other dialogs, this one gives its container a white rounded background.
            errorView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) errorView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            errorView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) errorView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            errorView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                errorDialog.dismiss();
                // Dismissing finishes the activity, since there is nothing to play without a
                // connection.
                finish();
            });
        }
    }


    /**
     * Builds a source from url with the current title and poster, adds Widevine when isDrm is
     * non-null, and registers every listener. It then loads the source, starts playback unless a
     * cast session is active, and finally creates the tick. Each call replaces handler and
     * runnable with new ones.
     */
    private void initializePlayer(String url, String drmUrl, Boolean isDrm) {
        bitmovinPlayer = videoPlayer.getPlayer();
        Log.e("mytag", " play back url final - " + url + " - drm required : " + isDrm);
        //initialize source item for stream
        SourceItem sourceItem = new SourceItem(url);
        sourceItem.setTitle(assetName);
        sourceItem.setPosterImage(posterUrl, false);
        // configure DRM for stream
        if (isDrm != null) {
            // Any non-null isDrm adds the configuration; getPlayback only ever passes true or
            // null.
            sourceItem.addDRMConfiguration(DRMSystems.WIDEVINE_UUID, drmUrl);
        }
        //add event listener
        bitmovinPlayer.addEventListener(onReadyListener);
        bitmovinPlayer.addEventListener(onFinishedListener);
        bitmovinPlayer.addEventListener(onPausedListener);
        bitmovinPlayer.addEventListener(onPlayedListener);
        bitmovinPlayer.addEventListener(onErrorListener);
        bitmovinPlayer.addEventListener(onCastPlayedListener);
        bitmovinPlayer.addEventListener(onCastPausedListener);
        bitmovinPlayer.addEventListener(onCastPlaybackFinishedListener);
        bitmovinPlayer.addEventListener(onMetadataListener);
        bitmovinPlayer.addEventListener(onMetadataParsedListener);
        bitmovinPlayer.addEventListener(onRenderFirstFrameListener);
        bitmovinPlayer.addEventListener(onDrmDataParsedListener);
        bitmovinPlayer.addEventListener(onSourceLoadedListener);
        bitmovinPlayer.addEventListener(onSourceLoadListener);
        bitmovinPlayer.addEventListener(onSourceUnloadedListener);
        bitmovinPlayer.addEventListener(onStallStartedListener);
        bitmovinPlayer.addEventListener(onStallEndedListener);
        bitmovinPlayer.addEventListener(onWarningListener);
        // Load the source item
        bitmovinPlayer.load(sourceItem);
        // play is skipped only when casting is both available and currently active.
        if (!bitmovinPlayer.isCastAvailable() || !bitmovinPlayer.isCasting()) {
            bitmovinPlayer.play();
        }
        // handler and runnable are assigned here, after the listeners that use them are
        // registered. The playing, paused and finished listeners dereference them, so none of
        // those may run before this method has.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                // secs rises on every tick, whether or not the asset is premium.
                secs++;
                // Rounds to at most two decimals with a point in any locale, e.g. 5.678 s becomes
                // "5.68". d is used only in the log line below.
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                String timer = df.format(bitmovinPlayer.getCurrentTime());
                double d = Double.parseDouble(timer);
                Log.d("mytag", " -- " + timer + " -- " + d + " -- " + isWatched + " -- " + isShown + " -- " + (d >= 5.5 && d <= 6.0));
                // pause and show the ticket once for non-premium, unwatched assets
                if (!isPremium) {
                    // The equality test fires on exactly one tick, and isShown guards it too, so
                    // the ticket appears once, about 3 s in: the first tick runs 500 ms after
                    // playing starts, then one every 500 ms.
                    if (!isWatched && !isShown && (secs == 6)) {
                        isShown = true;
                        // Making the ticket clickable lets it consume touches, so they do not
                        // reach the player view beneath it.
                        ticket.setClickable(true);
                        bitmovinPlayer.pause();
                        ticket.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                    }
                }
                // The hint shows for the first 20 ticks, about 10 s of playing time, unless the
                // happy face has been tapped.
                if (!isClicked && secs <= 20) {
                    happyFaceText.setVisibility(View.VISIBLE);
                } else {
                    happyFaceText.setVisibility(View.GONE);
                }
                // Reschedules itself every 500 ms; the chain ends only when a listener or
                // lifecycle method clears the handler.
                handler.postDelayed(this, 500);
            }
        };
    }

    /**
     * Landscape gets sticky immersive mode, which hides the status and navigation bars. Portrait
     * keeps only LAYOUT_STABLE, which brings the bars back. The flags are set on the player view,
     * not the decor view.
     */
    private void hideSystemUi() {
        int uiOption;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            uiOption = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        this.videoPlayer.setSystemUiVisibility(uiOption);
    }

    // bitmovin onError event
    private final OnErrorListener onErrorListener = event -> Log.d(TAG, "Error : " + event.getCode() + " --> " + event.getMessage());

    /**
     * Each playing event schedules a tick 500 ms later, and pause and finish events clear it, so
     * ticks run only while playing.
     */
    private final OnPlayingListener onPlayedListener = event -> {
        Log.d(TAG, "playing  : " + event.toString());
        hideSystemUi();
        handler.postDelayed(runnable, 500);
    };

    /**
     * Same as the local playing listener, but for cast playback and without logging.
     */
    private final OnCastPlayingListener onCastPlayedListener = event -> {
        hideSystemUi();
        handler.postDelayed(runnable, 500);
    };

    /**
     * Stops the tick. secs keeps its count, so the next playing event resumes counting where it
     * stopped.
     */
    private final OnPausedListener onPausedListener = event -> {
        Log.d(TAG, "paused  : " + event.toString());
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
    };

    /**
     * Cast pause, local finish and cast finish all stop the tick the same way.
     */
    private final OnCastPausedListener onCastPausedListener = event -> {
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
    };
    private final OnPlaybackFinishedListener onFinishedListener = event -> {
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);

    };
    private final OnCastPlaybackFinishedListener onCastPlaybackFinishedListener = event -> {
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);

    };
    /**
     * From here on, the listeners only log their events under TAG.
     */
    private final OnReadyListener onReadyListener = event -> Log.d(TAG, "ready  : " + event.toString());
    private final OnMetadataListener onMetadataListener = event -> Log.d(TAG, "metadata  : " + event.toString());
    private final OnRenderFirstFrameListener onRenderFirstFrameListener = event -> Log.d(TAG, "OnRenderFirstFrameListener  : " + event.toString());
    private final OnDrmDataParsedListener onDrmDataParsedListener = event -> Log.d(TAG, "OnDrmDataParsedListener  : " + event.toString());
    private final OnMetadataParsedListener onMetadataParsedListener = event -> Log.d(TAG, "metadataParsedEvent  : " + event.toString());
    private final OnSourceLoadedListener onSourceLoadedListener = event -> Log.d(TAG, "sourceLoadedEvent  : " + event.toString());
    private final OnSourceLoadListener onSourceLoadListener = event -> Log.d(TAG, "sourceLoadEvent  : " + event.toString());
    private final OnSourceUnloadedListener onSourceUnloadedListener = event -> Log.d(TAG, "sourceUnloadedEvent  : " + event.toString());
    private final OnStallEndedListener onStallEndedListener = event -> Log.d(TAG, "stallEndedEvent  : " + event.toString());
    private final OnStallStartedListener onStallStartedListener = event -> Log.d(TAG, "stallStartedEvent  : " + event.toString());
    private final OnWarningListener onWarningListener = event -> Log.d(TAG, "warningEvent  : " + event.toString());

    /**
     * Unloads the current source and drops the reference, so every null-checked use afterwards
     * treats the player as absent.
     */
    private void releasePlayer() {
        if (bitmovinPlayer != null) {
            bitmovinPlayer.unload();
            bitmovinPlayer = null;
        }
    }

    /**
     * Fetches asset details for path with the user id in the body. It takes the first item's
     * playback URL, title and horizontal image as poster, then runs getPlayback. Every failure
     * leads to a dialog whose OK finishes the activity: empty data, success false, an HTTP error,
     * a transport failure, or no connection.
     */
    private void getPlayBackURL() {
        if (AppUtil.isInternetAvailable(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(this, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String body = jsonObject.toString();
            // The body goes out as a JSON string here, not as a RequestBody as in the watchlist
            // and reaction calls.
            Call<AssetDetailResponse> call = APIUtils.getAPIService().get_asset_details(path, body);
            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // Only element 0 of data is used; any further items are ignored.
                                playbackUrl = response.body().getData().get(0).getPlaybackUrl();
                                assetName = response.body().getData().get(0).getTitle();
                                posterUrl = response.body().getData().get(0).getHorizontalFilePath();
                                // These assignments must come before getPlayback, which falls back
                                // to playbackUrl and reads assetName and posterUrl in
                                // initializePlayer.
                                getPlayback();
                                hideSystemUi();
                                loader.setVisibility(View.GONE);
                            } else {
                                loader.setVisibility(View.GONE);
                                final View errorView = LayoutInflater.from(VideoPlayer.this).inflate(AppUtil.setLanguage(VideoPlayer.this, R.layout.simple_dialog_text_button), null);
                                final AlertDialog errorDialog = new AlertDialog.Builder(VideoPlayer.this).setCancelable(false).setView(errorView).show();
                                if (errorDialog.getWindow() != null) {
                                    errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                ((TextView) errorView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                                errorView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) errorView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                                errorView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    errorDialog.dismiss();
                                    finish();
                                });
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                            final View errorView = LayoutInflater.from(VideoPlayer.this).inflate(AppUtil.setLanguage(VideoPlayer.this, R.layout.simple_dialog_text_button), null);
                            final AlertDialog errorDialog = new AlertDialog.Builder(VideoPlayer.this).setCancelable(false).setView(errorView).show();
                            if (errorDialog.getWindow() != null) {
                                errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) errorView.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            errorView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) errorView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            errorView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                errorDialog.dismiss();
                                finish();
                            });
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        final View errorView = LayoutInflater.from(VideoPlayer.this).inflate(AppUtil.setLanguage(VideoPlayer.this, R.layout.simple_dialog_text_button), null);
                        final AlertDialog errorDialog = new AlertDialog.Builder(VideoPlayer.this).setCancelable(false).setView(errorView).show();
                        if (errorDialog.getWindow() != null) {
                            errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) errorView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        errorView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) errorView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        errorView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            errorDialog.dismiss();
                            finish();
                        });
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    final View errorView = LayoutInflater.from(VideoPlayer.this).inflate(AppUtil.setLanguage(VideoPlayer.this, R.layout.simple_dialog_text_button), null);
                    final AlertDialog errorDialog = new AlertDialog.Builder(VideoPlayer.this).setCancelable(false).setView(errorView).show();
                    if (errorDialog.getWindow() != null) {
                        errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) errorView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    errorView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) errorView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    errorView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                        errorDialog.dismiss();
                        finish();
                    });
                }
            });
        } else {
            loader.setVisibility(View.GONE);
            final View errorView = LayoutInflater.from(VideoPlayer.this).inflate(AppUtil.setLanguage(VideoPlayer.this, R.layout.simple_dialog_text_button), null);
            final AlertDialog errorDialog = new AlertDialog.Builder(VideoPlayer.this).setCancelable(false).setView(errorView).show();
            if (errorDialog.getWindow() != null) {
                errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) errorView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            errorView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) errorView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            errorView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                errorDialog.dismiss();
                finish();
            });
        }
    }


    /**
     * Lifecycle calls are forwarded to the player view: start and resume after super, pause and
     * stop before it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (videoPlayer != null)
            this.videoPlayer.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null)
            this.videoPlayer.onResume();
        hideSystemUi();
        // Reports a screen view to analytics on every resume, including returns from the
        // background.
        mTracker.setScreenName("Screen - Video Player");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPause() {
        if (videoPlayer != null)
            this.videoPlayer.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (videoPlayer != null)
            this.videoPlayer.onStop();
        super.onStop();
    }

    /**
     * Clearing the handler first keeps a pending tick from running against the player after its
     * view is destroyed.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if (videoPlayer != null)
            this.videoPlayer.onDestroy();
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard when a touch lifts or moves outside the focused EditText, skipping
     * editors whose class is under android.webkit. The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] sourceCoordinates = new int[2];
            v.getLocationOnScreen(sourceCoordinates);
            // Converts screen coordinates into v's parent space. With v at screen x 100 and
            // getLeft 40, a raw x of 90 gives 90 + 40 - 100 = 30, which is left of 40, so the
            // touch counts as outside.
            float x = event.getRawX() + v.getLeft() - sourceCoordinates[0];
            float y = event.getRawY() + v.getTop() - sourceCoordinates[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only calls super; hideSystemUi is not rerun here, so the orientation-based flags change on
     * the next resume or playing event.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resumes playback once a showcase overlay has finished hiding; the other three showcase
     * callbacks do nothing.
     */
    @Override
    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
        bitmovinPlayer.play();
    }

    @Override
    public void onShowcaseViewHide(ShowcaseView showcaseView) {

    }

    @Override
    public void onShowcaseViewShow(ShowcaseView showcaseView) {

    }

    @Override
    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

    }
}
