/*
 * Robolectric tests that drive the profile screens of HomeScreen end to end against the app's HTTP
 * API. Each test first calls signIn, which sets the shared fields id and home. It then reaches a
 * screen through the drawer with openProfile or openEditProfile, fills form fields and taps
 * through click, which idles the main looper after each tap. Because server answers arrive
 * asynchronously, results are awaited with waitFor and then checked two ways: on screen, and by
 * calling the API directly through api(). Dialogs are read from the latest ShadowDialog, and
 * closeDialog waits for a given server message before dismissing it.
 */
package com.dalvebex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.data.models.user.ProfileData;
import com.dalvebex.data.remote.APIService;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.Prefs;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.Random;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;

public class ProfileTest extends AppTest {
    /**
     * The Robolectric application context, used for Prefs reads and writes and for the cache
     * directory that holds the picked picture.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Null until signIn runs, so every helper that touches home (openProfile, the permission
     * shadows) needs signIn called first in the test.
     */
    private HomeScreen home;
    /**
     * The signed-in user's id as returned by signedInUser, used in API bodies and in get_profile
     * lookups.
     */
    private String id;

    @Test
    public void profileShowsInfoActivitiesAndPaymentHistory() throws Exception {
        String email = signIn();
        // Buys subscription 2 through the API before the profile opens. The test then expects 4
        // tickets on that order in payment history, so one watchlist entry leaves 1 utilized and 3
        // available.
        api().make_order(json("orderId", "tok_1", "userId", id, "subscriptionId", "2", "isRecurring", "1",
                "billingName", "Ann Lee", "billingEmail", email, "status", "Active", "isActive", "1",
                "paymentMethod", "stripe")).execute();
        // Adding show 101 to the watchlist spends one ticket, which is what makes tickets_utilized
        // read 1.
        api().add_watchlist(json("userId", id, "assetId", "101")).execute();
        // A reaction on the same show, so the activity row has a watched show with a reaction
        // under it.
        api().send_reaction(json("assetId", "101", "reactionId", "HAPPY", "duration", "12", "userId", id)).execute();
        // openProfile returns only once the info container is visible, so the fields below are
        // already filled from the server answer.
        View root = openProfile().requireView();

        assertEquals("Ann Lee", text(root, R.id.user_name));
        assertEquals("1", text(root, R.id.tickets_utilized_number));
        assertEquals("3", text(root, R.id.tickets_available_number));
        assertEquals("1990", text(root, R.id.date_of_birth_input));
        assertEquals(email, text(root, R.id.email_input));
        // The registered user has no mobile number, and the test expects an empty mobile to hide
        // the field rather than show it blank.
        assertEquals(View.GONE, root.findViewById(R.id.mobile_input).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.change_password).getVisibility());

        click(root.findViewById(R.id.my_activities));
        RecyclerView activities = root.findViewById(R.id.my_activities_listing);
        // Activity rows load asynchronously after the tab is tapped, so the test polls until the
        // plan title and the utilized count appear together.
        waitFor(() -> shows(activities, "Fan Pack") && shows(activities, string(R.string.tickets_utilized) + " 1"));
        // The watched show's name is inside the row's collapsed part; find skips views that are
        // not VISIBLE, so it stays unseen until the dropdown is tapped.
        assertTrue(!shows(activities, "Northern Lights Live"));
        click(activities.getChildAt(0).findViewById(R.id.dropdown));
        waitFor(() -> shows(activities, "Northern Lights Live"));

        click(root.findViewById(R.id.payment_history));
        View payments = root.findViewById(R.id.payment_history_listing);
        // One payment row is expected to show the plan title, its rate with a "$ " prefix and the
        // ticket count of the order.
        waitFor(() -> shows(payments, "Fan Pack") && shows(payments, "$ 12.99") && shows(payments, "tickets 4"));

        // Marks the stored account as a Google sign-in; only a profile opened after this change is
        // expected to hide Change Password.
        Prefs.getPrefInstance().setValue(app, "login_account", string(R.string.google_text));
        assertEquals(View.GONE, openProfile().requireView().findViewById(R.id.change_password).getVisibility());
    }

    @Test
    public void editProfileChecksTheFieldsAndUpdatesTheProfile() throws Exception {
        signIn();
        // The edit form opens from the profile screen and is pre-filled from the server profile,
        // as the next two assertions check.
        View edit = openEditProfile();
        assertEquals("Ann", text(edit, R.id.first_name_input));
        assertEquals("1990", text(edit, R.id.date_of_birth_input));

        // A first name of a single space is expected to count as empty, so the first-name
        // container gets the empty-field error.
        assertEquals(string(R.string.first_name_empty), submitProfile(edit, " ", "Ray", "", R.id.first_name_container));
        assertEquals(string(R.string.last_name_empty), submitProfile(edit, "Bea", "", "", R.id.last_name_container));
        assertEquals(string(R.string.mobile_not_valid), submitProfile(edit, "Bea", "Ray", "12345", R.id.mobile_container));
        assertEquals(string(R.string.mobile_not_valid), submitProfile(edit, "Bea", "Ray", "12345678901", R.id.mobile_container));

        click(edit.findViewById(R.id.date_of_birth_input));
        // The date picker is a dialog whose year entries load after it opens, so the test waits
        // for a TextView reading "1991" before tapping it.
        waitFor(() -> find(dialog().getWindow().getDecorView(), "1991") != null);
        click(find(dialog().getWindow().getDecorView(), "1991"));
        click(dialog().findViewById(R.id.dialog_ok));
        assertEquals("1991", text(edit, R.id.date_of_birth_input));
        // "null" here means the mobile container has no error: submitProfile turns a null error
        // into the text "null" through String.valueOf.
        assertEquals("null", submitProfile(edit, "Bea", "Ray", "5551234567", R.id.mobile_container));
        closeDialog("Your profile has been updated");

        // Reads the profile straight from the server to prove the update was saved there, not just
        // shown locally.
        ProfileData saved = api().get_profile(id).execute().body().getData().get(0);
        assertEquals("Bea 5551234567", saved.getFirstName() + " " + saved.getMobile());
        View root = openProfile().requireView();
        assertEquals("Bea Ray", text(root, R.id.user_name));
        assertEquals("5551234567", text(root, R.id.mobile_input));
        assertEquals("1991", text(root, R.id.date_of_birth_input));
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void pictureIsPickedCroppedCompressedUploadedAndRemoved() throws Exception {
        signIn();
        File picked = new File(app.getCacheDir(), "picked.png");
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 1600; x++) for (int y = 0; y < 1200; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", picked);
        View edit = openEditProfile();

        click(edit.findViewById(R.id.select_picture));
        // With no picture uploaded yet, the picture dialog is expected to hide the Remove option.
        assertEquals(View.GONE, dialog().findViewById(R.id.remove_picture).getVisibility());
        click(dialog().findViewById(R.id.upload_picture));
        // Before asking for permissions, the app first shows its own explanation dialog; tapping
        // OK on it triggers the system request.
        assertEquals(string(R.string.permission_request), dialogText());
        click(dialog().findViewById(R.id.dialog_ok));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission request is expected to cover exactly the three permissions listed above.
        assertEquals(3, asked.requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // new int[3] holds three zeros, which equals PackageManager.PERMISSION_GRANTED for each
        // permission. The shadow grant above makes later permission checks agree with this result.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        // Runs whatever the activity posts after the permission result, which is where the picker
        // intent is started.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The picker is wrapped in a chooser intent. The test answers it with a file Uri for the
        // PNG, as if the user had picked that file.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The crop request is run in a real CropImageActivity built from the intent home started.
        // Its result code and intent are then handed back to home, as the system would do.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        click(edit.findViewById(R.id.submit));
        closeDialog("Your profile has been updated");
        String path = api().get_profile(id).execute().body().getData().get(0).getPicture();
        // Downloads the uploaded bytes from the URL stored in the profile, independently of the
        // app.
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute().body().bytes();
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(uploaded));
        // Bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the app is expected to upload the
        // picture as JPEG rather than the picked PNG.
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
        // The 1600x1200 picture is expected to come back as a 1024x1024 square after cropping and
        // scaling.
        assertEquals("1024x1024", sent.getWidth() + "x" + sent.getHeight());
        assertTrue(uploaded.length < picked.length());
        openProfile();
        // Opening the profile again is expected to store the new picture URL in the profile_image
        // preference.
        assertEquals(path, Prefs.getPrefInstance().getValue(app, "profile_image", ""));

        edit = openEditProfile();
        click(edit.findViewById(R.id.select_picture));
        // Now that a picture exists, Remove is available in the same dialog; after it, the server
        // profile's picture is expected to be empty.
        click(dialog().findViewById(R.id.remove_picture));
        closeDialog("Your profile picture has been removed");
        assertEquals("", api().get_profile(id).execute().body().getData().get(0).getPicture());
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheNewPasswordSignsIn() throws Exception {
        String email = signIn();
        click(openProfile().requireView().findViewById(R.id.change_password));
        // ChangePasswordFragment is reached through its static getInstance, so the test waits
        // until that instance exists and has resumed before reading its view.
        waitFor(() -> ChangePasswordFragment.getInstance() != null && ChangePasswordFragment.getInstance().isResumed());
        View form = ChangePasswordFragment.getInstance().requireView();

        // Each submit below breaks one more rule than the previous one passes, so each assertion
        // shows which check runs first and which field gets the error.
        assertEquals(string(R.string.current_password_empty), submitPassword(form, "", "", "", R.id.current_password_container));
        assertEquals(string(R.string.password_not_valid), submitPassword(form, "secret1", "", "", R.id.current_password_container));
        assertEquals(string(R.string.new_password_empty), submitPassword(form, PASSWORD, " ", "", R.id.password_container));
        assertEquals(string(R.string.password_not_valid), submitPassword(form, PASSWORD, "Sh0rt", "", R.id.password_container));
        assertEquals(string(R.string.password_not_valid), submitPassword(form, PASSWORD, "better456", "", R.id.password_container));
        // A new password equal to the current one is rejected with its own message.
        assertEquals(string(R.string.new_password_not_valid), submitPassword(form, PASSWORD, PASSWORD, "", R.id.password_container));
        assertEquals(string(R.string.confirm_password_empty), submitPassword(form, PASSWORD, "Better456", "", R.id.confirm_password_container));
        assertEquals(string(R.string.confirm_password_not_valid), submitPassword(form, PASSWORD, "Better456", "Better457", R.id.confirm_password_container));

        // This submit passes every local check, so the request reaches the server, and the wrong
        // current password is refused there with the message awaited below.
        submitPassword(form, "Wrong@123", "Better456", "Better456", R.id.confirm_password_container);
        closeDialog("The current password is not correct");
        submitPassword(form, PASSWORD, "Better456", "Better456", R.id.confirm_password_container);
        closeDialog("Your password has been changed");
        // After a successful change the new-password field is expected to be cleared.
        assertEquals("", text(form, R.id.password_input));

        // Login with loginSource "3" checks the password on the server, so the new password gives
        // 200 and the old one gives 401.
        assertEquals(200, api().user_logging_in(json("emailId", email, "password", "Better456", "loginSource", "3")).execute().code());
        assertEquals(401, api().user_logging_in(json("emailId", email, "password", PASSWORD, "loginSource", "3")).execute().code());

        // a change still on its way when the user leaves shows nothing afterwards
        ((TextView) form.findViewById(R.id.current_password_input)).setText("Better456");
        ((TextView) form.findViewById(R.id.password_input)).setText("Better789");
        ((TextView) form.findViewById(R.id.confirm_password_input)).setText("Better789");
        ((DrawerLayout) home.findViewById(R.id.drawerContainer)).closeDrawer(GravityCompat.START, false);
        // performClick is called directly instead of through click, so the looper is not idled and
        // the change request is still outstanding when the user leaves.
        form.findViewById(R.id.submit).performClick();
        home.onBackPressed();
        // Runs the back navigation at once, so the fragment is gone before the answer to the
        // request is delivered.
        home.getSupportFragmentManager().executePendingTransactions();
        settle();
        // Once things settle, no dialog text is expected, meaning the answer that arrives after
        // the user left shows no message.
        assertEquals("", dialogText());
    }

    /** Robolectric's legacy ImageDecoder lacks SDK 35's file-descriptor decoder (ImageView.setImageURI). */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) {
            // Hands the file descriptor's bytes to the shadow's input-stream decoder, using an
            // 8192-byte scratch buffer.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
        }
    }

    /** A new user signed in as Login leaves it, on HomeScreen; its e-mail. */
    private String signIn() throws Exception {
        // Sets the shared id field that the tests use in API bodies and profile lookups.
        id = signedInUser(null);
        // HomeScreen is built only after sign-in, so it starts up as a signed-in user.
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        return Prefs.getPrefInstance().getValue(app, "email", "");
    }

    /** Opens My Profile from the drawer and waits until its info tab is loaded. */
    private ProfileFragment openProfile() {
        // Keeping the previous instance lets the wait below tell a freshly opened profile apart
        // from an earlier one that is still resumed.
        ProfileFragment before = ProfileFragment.getInstance();
        View menu = home.findViewById(R.id.side_menu);
        ((DrawerLayout) home.findViewById(R.id.drawerContainer)).openDrawer(GravityCompat.START, false);
        waitFor(() -> find(menu, string(R.string.my_profie)) != null);
        click(find(menu, string(R.string.my_profie)));
        // Done only when a new ProfileFragment has resumed and its info container is visible,
        // which the tests treat as the profile having loaded.
        waitFor(() -> ProfileFragment.getInstance() != before && ProfileFragment.getInstance().isResumed()
                && ProfileFragment.getInstance().requireView().findViewById(R.id.profile_info_container).getVisibility() == View.VISIBLE);
        return ProfileFragment.getInstance();
    }

    private View openEditProfile() {
        EditProfileFragment before = EditProfileFragment.getInstance();
        click(openProfile().requireView().findViewById(R.id.edit_profile));
        // A Supplier re-reads the static instance on every poll, because the instance changes once
        // the edit screen opens.
        Supplier<Fragment> edit = EditProfileFragment::getInstance;
        // The scroll view's visibility is taken as the sign that the edit form has loaded its
        // data.
        waitFor(() -> edit.get() != before && edit.get().isResumed()
                && edit.get().requireView().findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return edit.get().requireView();
    }

    /** Fills the form, taps Submit and returns the error of the given field ("null" if none). */
    private String submitProfile(View edit, String first, String last, String mobile, int container) {
        ((TextView) edit.findViewById(R.id.first_name_input)).setText(first);
        ((TextView) edit.findViewById(R.id.last_name_input)).setText(last);
        ((TextView) edit.findViewById(R.id.mobile_input)).setText(mobile);
        click(edit.findViewById(R.id.submit));
        // getError gives null when the field has no error; String.valueOf turns that into "null",
        // the value tests compare against for a valid field.
        return String.valueOf(((TextInputLayout) edit.findViewById(container)).getError());
    }

    private String submitPassword(View form, String current, String password, String confirm, int container) {
        ((TextView) form.findViewById(R.id.current_password_input)).setText(current);
        ((TextView) form.findViewById(R.id.password_input)).setText(password);
        ((TextView) form.findViewById(R.id.confirm_password_input)).setText(confirm);
        click(form.findViewById(R.id.submit));
        // Same contract as submitProfile: the named container's error text, or "null" when it has
        // none.
        return String.valueOf(((TextInputLayout) form.findViewById(container)).getError());
    }

    /** Waits for the dialog with the server's message and taps its button. */
    private void closeDialog(String message) {
        // Polls until the latest dialog shows exactly this message, so it also waits for the
        // server's answer to arrive.
        waitFor(() -> message.equals(dialogText()));
        // Every dialog checked by this helper is closed through its cancel button.
        click(dialog().findViewById(R.id.dialog_cancel));
    }

    private static APIService api() {
        return APIUtils.getAPIService();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view, or the nearest parent that takes taps, as a finger would. */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Fails the test if no listener took the tap. Idling afterwards runs anything the click
        // posted to the main looper.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose text is exactly the given one, or null. */
    private static View find(View root, String text) {
        // Subtrees that are not VISIBLE are skipped entirely, so text in a collapsed or hidden
        // part is never found.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first and in child order, so the first matching view in layout order wins.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
