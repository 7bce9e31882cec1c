/*
 * Robolectric tests drive the login screen's sign-in, sign-up and forgot-password fragments
 * through their views, against the stub server that server() starts. They check toasts, the saved
 * ticket, the stub's store and started activities. Views are reached by fragment tag ("SignIn",
 * "SignUp", "Forgot"). SMS codes are read back from the stub's outbox, and each network answer is
 * awaited with waitFor before the next step.
 */
package com.valnevex.platform.ui.login;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.launch.LaunchActivity;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The stub server is started before the activity launches, so the screen's first requests
     * reach it.
     */
    private static LoginActivity signIn() {
        server();
        return launch(LoginActivity.class, LoginActivity.getStartIntent(app(), false));
    }

    /**
     * The tagged fragment must already be added with its view created; otherwise f or getView() is
     * null and this throws.
     */
    private static View in(LoginActivity a, String tag, int id) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView().findViewById(id);
    }

    private static void type(LoginActivity a, String tag, int id, String text) {
        ((EditText) in(a, tag, id)).setText(text);
    }

    /** The code the stub texted last to this phone. */
    private static String lastCode(String phone, String type) {
        // Scans the outbox from newest to oldest, so the last code sent to the phone for that type
        // ("reg" or "pw") wins over earlier ones.
        List<Store.Sms> out = server().store().outbox();
        for (int i = out.size() - 1; i >= 0; i--)
            if (out.get(i).phone.equals(phone) && out.get(i).type.equals(type)) return out.get(i).code;
        throw new AssertionError("no code for " + phone);
    }

    /**
     * Waits until the latest toast equals the resource's text, and uses that text to name the
     * wait.
     */
    private static void toast(LoginActivity a, int text) {
        waitFor(a.getString(text), () -> a.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String ticket() {
        // An empty string, the default, means no session is saved.
        return (String) SPHelper.get(app(), "LOGIN_INFO", "TICKET", "");
    }

    /** The server ends the session (as a log out on another device does). */
    private static void endSessionElsewhere(String ticket) {
        // Logs out by posting straight to the stub, not through the app, so the app keeps a ticket
        // the server no longer accepts; try-with-resources closes the response.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server().baseUrl() + "logout").post(new okhttp3.FormBody.Builder()
                        .add("userId", String.valueOf(userId())).add("ticket", ticket).build()).build()).execute()) {
            assertEquals(200, r.code());
        } catch (java.io.IOException e) {
            // A network failure fails the test rather than being skipped.
            throw new AssertionError(e);
        }
    }

    /** From sign-in to sign-up: asks the SMS code for the phone, then opens the region sheet and confirms it; gives the sheet. */
    private static Dialog signUpToRegion(LoginActivity a, String phone) {
        click(in(a, "SignIn", R.id.tv_sign_up));
        type(a, "SignUp", R.id.et_phone, phone);
        click(in(a, "SignUp", R.id.btn_acquire_code));
        toast(a, R.string.verification_code_send);
        touch(in(a, "SignUp", R.id.tv_area)); // the region's field shows its hint
        // The sheet counts as open only once the latest dialog holds a confirm view; an earlier
        // dialog without one doesn't satisfy the wait.
        waitFor("region sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        touch(sheet.findViewById(R.id.tv_confirm)); // 确定, where the opened sheet shows it
        return sheet;
    }

    /** A wrong password, or a phone with no account, is refused by the server; an empty password never leaves the screen. */
    @Test
    public void wrongOrEmptyPasswordIsRefused() {
        LoginActivity a = signIn();
        type(a, "SignIn", R.id.et_username, STUDENT);
        click(in(a, "SignIn", R.id.ll_big_policy));
        click(in(a, "SignIn", R.id.btn_sign_in));
        // Checked at once, with no wait, since the empty password is refused before any request.
        assertEquals(a.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());
        type(a, "SignIn", R.id.et_password, "wrong-pass1");
        click(in(a, "SignIn", R.id.btn_sign_in));
        toast(a, R.string.password_mismatch);
        // Clears the first mismatch toast, so the next wait needs a fresh refusal for the unknown
        // phone.
        ShadowToast.reset();
        type(a, "SignIn", R.id.et_username, "13899990000"); // a phone with no account
        click(in(a, "SignIn", R.id.btn_sign_in));
        toast(a, R.string.password_mismatch);
        // Neither refusal saved a ticket or started another screen.
        assertEquals("", ticket());
        assertNull(started());
    }

    /** A new user gets an SMS code, picks a region, registers and lands on the home screen (on a small phone). */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void registerNewAccount() {
        // The last four digits come from nanoTime mod 10000, zero-padded: a reading ending in 42
        // gives "13900000042". This keeps runs from reusing one number.
        String phone = "1390000" + String.format("%04d", System.nanoTime() % 10000);
        LoginActivity a = signIn();
        signUpToRegion(a, phone);
        String region = ((TextView) in(a, "SignUp", R.id.tv_area)).getText().toString();
        // A confirmed region reads as three parts joined by " - ".
        assertEquals(3, region.split(" - ").length);
        type(a, "SignUp", R.id.et_password, "newpass1");
        click(in(a, "SignUp", R.id.ll_big_policy));

        // Types a code sure to be wrong: "111111" if the real code is "000000", otherwise
        // "000000".
        type(a, "SignUp", R.id.et_verification_code, lastCode(phone, "reg").equals("000000") ? "111111" : "000000");
        click(in(a, "SignUp", R.id.btn_sign_up));
        toast(a, R.string.code_mismatch);
        // The refused registration left no account in the store.
        assertNull(server().store().byPhone(phone));

        type(a, "SignUp", R.id.et_verification_code, lastCode(phone, "reg"));
        click(in(a, "SignUp", R.id.btn_sign_up));
        toast(a, R.string.register_success);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        Store.User u = server().store().byPhone(phone);
        assertEquals("newpass1", u.password);
        assertFalse(u.province.isEmpty());
    }

    /** The region sent is the one confirmed, though the sheet was opened again, turned to another province and closed unconfirmed. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void registerWithTheConfirmedRegion() {
        // A different prefix from registerNewAccount keeps the two tests' phones apart.
        String phone = "1390001" + String.format("%04d", System.nanoTime() % 10000);
        LoginActivity a = signIn();
        Dialog sheet = signUpToRegion(a, phone);
        // Captures the confirmed region before the sheet is reopened and changed.
        String[] region = ((TextView) in(a, "SignUp", R.id.tv_area)).getText().toString().split(" - ");
        touch(in(a, "SignUp", R.id.tv_area));
        // Waits for a new dialog object, not the first sheet, so the changes below hit the
        // reopened one.
        waitFor("region sheet again", () -> ShadowDialog.getLatestDialog() != sheet
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        View provinces = again.findViewById(R.id.main_wheel_left);
        long t = android.os.SystemClock.uptimeMillis();
        // A drag up the left wheel, from y 300 to 0 over 100 ms, turns it to another province.
        provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
        provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 0, 0));
        provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 0, 0));
        // Cancelling instead of confirming must leave the field's region as first confirmed.
        again.cancel();
        // Runs the main looper's pending work so the cancel's effects land before the form is
        // filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(a, "SignUp", R.id.et_password, "newpass1");
        click(in(a, "SignUp", R.id.ll_big_policy));
        type(a, "SignUp", R.id.et_verification_code, lastCode(phone, "reg"));
        click(in(a, "SignUp", R.id.btn_sign_up));
        toast(a, R.string.register_success);
        com.google.gson.JsonObject province = null;
        // Finds the stub's location row whose name matches the confirmed province; with no match
        // province stays null and the assert below throws.
        for (com.google.gson.JsonElement e : rows("locations"))
            if (e.getAsJsonObject().get("name").getAsString().equals(region[0])) province = e.getAsJsonObject();
        assertEquals(province.get("p_code").getAsString(), server().store().byPhone(phone).province);
    }

    /** A forgotten password is reset with the SMS code, and the user is logged in with it. */
    @Test
    public void resetForgottenPassword() {
        String phone = "13800000003";
        // u is the store's own record, so the reset changes its password in place.
        Store.User u = server().store().byPhone(phone);
        try {
            LoginActivity a = signIn();
            click(in(a, "SignIn", R.id.tv_forgot_password));
            type(a, "Forgot", R.id.et_phone, phone);
            click(in(a, "Forgot", R.id.btn_acquire_code));
            toast(a, R.string.verification_code_send);
            type(a, "Forgot", R.id.et_verification_code, lastCode(phone, "pw"));
            type(a, "Forgot", R.id.et_password, "fresh789");
            type(a, "Forgot", R.id.et_password_again, "fresh789");
            click(in(a, "Forgot", R.id.btn_sign_in));
            // After the reset the screen logs in by itself; a non-empty ticket shows the session
            // was saved.
            waitFor("login with the new password", () -> !"".equals(ticket()));
            assertEquals("fresh789", u.password);
            assertEquals(1003, userId());
        } finally {
            // Restores the seeded password even on failure, so later logins with student456 still
            // work.
            u.password = "student456";
        }
    }

    /** The sign-in links open the user agreement and the privacy policy pages. */
    @Test
    public void readAgreementAndPolicy() {
        LoginActivity a = signIn();
        click(in(a, "SignIn", R.id.tv_user_agreement));
        // dialog() finds the shown fragment of that class; after closing it returns null.
        UserAgreementDialog ua = dialog(a, UserAgreementDialog.class);
        WebView web = ua.getDialog().findViewById(R.id.webView);
        assertEquals(UserAgreementDialog.AGREEMENT_URL, shadowOf(web).getLastLoadedUrl());
        click(ua.getDialog().findViewById(R.id.iv_close));
        assertNull(dialog(a, UserAgreementDialog.class));

        click(in(a, "SignIn", R.id.tv_big_policy));
        BigPolicyDialog bp = dialog(a, BigPolicyDialog.class);
        assertEquals(BigPolicyDialog.PRIVACY_URL, shadowOf((WebView) bp.getDialog().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A request answered 401 clears the session and returns home, where a tile asks to log in. */
    @Test
    public void expiredSessionForcesLoginAgain() {
        // Signs in as the student first, so a valid ticket is saved before the server ends it.
        home(STUDENT, STUDENT_PW);
        endSessionElsewhere(ticket());
        // Drops earlier started activities, so next() sees only screens started after the
        // relaunch.
        shadowOf(app()).clearNextStartedActivities();
        launch(LaunchActivity.class, null);
        // Moves the clock 4500 ms so the launch screen goes on to the home.
        advance(4500);
        MainActivity main = next(MainActivity.class);
        // The 401 answer clears the saved ticket, and the home is started once more.
        waitFor("session cleared", () -> "".equals(ticket()));
        waitFor("home started again", () -> shadowOf(app()).peekNextStartedActivity() != null);
        MainActivity again = next(MainActivity.class);
        // Clears the queue so started() returns only what the tile tap opened.
        shadowOf(app()).clearNextStartedActivities();
        click(again, R.id.iv_index_message);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNotNull(main);
    }
}
