/*
 * Drives the personal centre end to end under Robolectric against a stub server. Each test logs in
 * through the shared harness, opens PersonalActivity from the home screen's avatar icon, switches
 * tabs to reach a fragment and works its views and dialogs, then checks both the screen and the
 * stub's Store records. Small helpers find views in a fragment or its dialog, wait for dialogs and
 * toasts, read the latest SMS code from the stub's outbox, and find the countdown thread that a
 * code request starts. The Store user records are shared by every test, so tests that change one
 * restore the touched fields in a finally block. The post helper calls the stub directly with the
 * saved login ticket to set up registrations, orders and certificates before a screen opens.
 */
package com.valnevex.platform.ui.personal;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.book_choose.VerifyDialog;
import com.valnevex.platform.ui.book_choose.book_info.ClearCacheDialog;
import com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity;
import com.valnevex.platform.ui.login.BigPolicyDialog;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.personal.contact_us.ContactUsFragment;
import com.valnevex.platform.ui.personal.order_list.OrderListFragment;
import com.valnevex.platform.ui.personal.personal_certificate.CertificateDialog;
import com.valnevex.platform.ui.personal.personal_certificate.CertificateFragment;
import com.valnevex.platform.ui.personal.personal_info.InfoFragment;
import com.valnevex.platform.ui.personal.personal_report.ReportFragment;
import com.valnevex.platform.ui.personal.personal_report.StudyLevelDialog;
import com.valnevex.platform.ui.personal.personal_setting.ChangePhoneAndPasswordDialog;
import com.valnevex.platform.ui.personal.personal_setting.SettingFragment;
import com.valnevex.platform.ui.personal.personal_skin.PersonalSkinFragment;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.rsa.RSAUtils;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    /**
     * The student account most tests sign in as; changeMyPassword and bindNewPhone put the
     * password and phone back to these values when they finish.
     */
    private static final String AMY = "13800000003", AMY_PW = "student456";

    /**
     * Runs before every test so external storage reports as mounted; the cache and skin tests read
     * and write files under the external storage path.
     */
    @org.junit.Before
    public void storageMounted() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** Home → the avatar icon → the personal centre. */
    private static PersonalActivity open(String phone, String pw, boolean student) {
        MainActivity main = home(phone, pw);
        // Clears the queue of started activities first, so next(PersonalActivity.class) can only
        // match the start that the avatar click below causes and not one left over from login or
        // home.
        shadowOf(app()).clearNextStartedActivities();
        // Students and teachers have different avatar icons on home, and the flag picks which id
        // gets tapped.
        click(main, student ? R.id.iv_index_my_student : R.id.iv_index_my_teacher);
        return next(PersonalActivity.class);
    }

    /** The countdown thread that a code request started, of those not running before it. */
    private static Thread countdown(Set<Thread> before) {
        // Compares the live threads with a snapshot taken before the tap; the first new thread
        // whose name starts with "Timer-" (the name java.util.Timer gives its worker thread) is
        // taken as the countdown. If several new timer threads exist, whichever the map yields
        // first is returned.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t) && t.getName().startsWith("Timer-")) return t;
        // No new timer thread means the code button started no countdown at all.
        throw new AssertionError("no countdown runs");
    }

    /** Leaves the screen while the code button counts down: the count ends and stands still from then on. */
    private static void leaveWhileCounting(PersonalActivity p, TextView counter, Thread countdown) {
        // A button text ending in "s" shows the count is still running in seconds at the moment
        // the screen is left.
        assertTrue(counter.getText().toString().endsWith("s"));
        leave(p);
        // Takes the text right after leaving; if a later tick still wrote to the button, the text
        // read after the thread has died would differ from this one.
        String left = counter.getText().toString();
        // Waits until the timer thread has ended, so every tick it could have made has already
        // happened.
        waitFor("the countdown ends", () -> !countdown.isAlive());
        assertEquals(left, counter.getText().toString());
    }

    /** Asks a code in the dialog shown and lets the count run out (each interrupt cuts its second short): the button asks again. */
    private static void asksAgainAfterTheCount(PersonalActivity p) {
        // The dialog must already exist and have its Dialog created before its views can be looked
        // up.
        ChangePhoneAndPasswordDialog d = shown(p, ChangePhoneAndPasswordDialog.class);
        TextView counter = in(d, R.id.btn_get_code);
        // The snapshot has to be taken before the click so countdown() can tell the timer thread
        // that this click starts from threads that were already running.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(counter);
        Thread countdown = countdown(before);
        // Interrupts the thread on every poll so the count finishes without waiting its full
        // length in real seconds; the poll succeeds only once the thread is dead.
        waitFor("the count runs out", () -> {
            countdown.interrupt();
            return !countdown.isAlive();
        });
        // When the count is over, the button is enabled again and shows the acquire_code text
        // instead of a seconds count.
        waitFor("the button asks again", counter::isEnabled);
        assertEquals(p.getString(R.string.acquire_code), counter.getText().toString());
        // Closes the dialog so the caller can open the next one without a second dialog of the
        // same class still showing.
        click(in(d, R.id.iv_close));
    }

    /**
     * Clicks the tab, then returns the first fragment in the manager's list that is an instance of
     * type; with several matches the earliest in list order wins, and with none the test fails.
     */
    private static <F extends Fragment> F tab(PersonalActivity p, int tabId, Class<F> type) {
        click(p, tabId);
        for (Fragment f : p.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The caller's type argument decides V; asking for the wrong view type fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V in(Fragment f, int id) {
        // Looks in the fragment's own view first; a fragment with no view gives null here and
        // moves on to the dialog lookup.
        View v = f.getView() == null ? null : f.getView().findViewById(id);
        // A dialog fragment keeps its content in its Dialog window, so a view missing from
        // getView() is looked up there too.
        if (v == null && f instanceof DialogFragment) v = ((DialogFragment) f).getDialog().findViewById(id);
        // The failure names the resource entry of the missing id, e.g. "no view btn_get_code".
        if (v == null) throw new AssertionError("no view " + f.getResources().getResourceEntryName(id));
        return (V) v;
    }

    private static <T extends DialogFragment> T shown(PersonalActivity p, Class<T> type) {
        // Polls until the harness finds a fragment of that class and its Dialog has been created,
        // then looks it up again to return it.
        waitFor(type.getSimpleName(), () -> dialog(p, type) != null && dialog(p, type).getDialog() != null);
        return dialog(p, type);
    }

    private static void toast(Activity a, String text) {
        // Only the latest toast is compared, so a matching toast that a later one has replaced no
        // longer satisfies the wait.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String lastCode(String phone, String type) {
        // Walks the stub's outbox from the end so the newest code for the phone and type wins;
        // after two "pw" requests the second one's code is returned.
        List<Store.Sms> out = server().store().outbox();
        for (int i = out.size() - 1; i >= 0; i--)
            if (out.get(i).phone.equals(phone) && out.get(i).type.equals(type)) return out.get(i).code;
        throw new AssertionError("no code for " + phone);
    }

    private static String wrong(String code) {
        // Returns a six-digit code that cannot match: "000000", or "111111" when the real code is
        // itself "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Posts to the stub as the signed-in user (what another screen of the app would have sent); its answer. */
    public static com.google.gson.JsonObject post(String path, String... kv) {
        // Every request carries userId and the ticket saved under LOGIN_INFO/TICKET, with an empty
        // ticket when none is saved.
        okhttp3.FormBody.Builder b = new okhttp3.FormBody.Builder().add("userId", String.valueOf(userId()))
                .add("ticket", (String) SPHelper.get(app(), "LOGIN_INFO", "TICKET", ""));
        // kv holds key and value pairs in turn; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        // try-with-resources closes the response. Any status other than 200 fails the test, and
        // the body must parse as a JSON object.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server().baseUrl() + path).post(b.build()).build()).execute()) {
            assertEquals(200, r.code());
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Wraps IOException in AssertionError so callers need not declare it.
            throw new AssertionError(e);
        }
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measures and lays out the list at an exact 1000 by 2000 pixels so it binds and attaches
        // rows; getChildAt then returns real rows, but only the rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Picks 2013-05-06 as the birthday, then male; waits till the stub holds both. */
    private static void birthdayAndGender(PersonalActivity p, InfoFragment info, Store.User u) throws Exception {
        click(in(info, R.id.view_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 here is May, matching the "2013-05-06" below.
        date.updateDate(2013, 4, 6);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Midnight of that date in the JVM's default time zone, in whole seconds, which is the
        // unit the stub's birthday field is compared in.
        long expected = new SimpleDateFormat("yyyy-MM-dd").parse("2013-05-06").getTime() / 1000;
        waitFor("birthday saved", () -> u.birthday == expected);
        click(in(info, R.id.iv_sex));
        PersonalInfoSexDialog sex = shown(p, PersonalInfoSexDialog.class);
        click(in(sex, R.id.iv_male));
        click(in(sex, R.id.rt_determine));
        // Checking the birthday again together with the gender shows that saving the gender did
        // not overwrite the birthday.
        waitFor("gender saved", () -> u.gender == 1 && u.birthday == expected);
    }

    /** The profile shows the user's data; English name, gender and birthday edits are saved, each keeping the others. */
    @Test
    public void editMyProfile() throws Exception {
        // u is the live Store record that the stub changes as requests arrive, so the waits below
        // read it directly.
        Store.User u = server().store().byPhone(AMY);
        try {
            PersonalActivity p = open(AMY, AMY_PW, true);
            InfoFragment info = tab(p, R.id.tv_personal, InfoFragment.class);
            // The English name field reading "Amy" is the sign the profile has loaded and filled
            // the fields.
            waitFor("profile", () -> "Amy".equals(((EditText) in(info, R.id.et_english_name)).getText().toString()));
            assertEquals("张蕾", ((EditText) in(info, R.id.et_chinese_name)).getText().toString());

            click(in(info, R.id.view_english_name));
            PersonalInfoModifyDialog name = shown(p, PersonalInfoModifyDialog.class);
            ((EditText) in(name, R.id.et_content)).setText("Amelia");
            click(in(name, R.id.rt_determine));
            waitFor("English name saved", () -> "Amelia".equals(u.nameEn));

            birthdayAndGender(p, info, u);
            assertEquals("2013-05-06", ((TextView) in(info, R.id.tv_birthday)).getText().toString());
            // The English name survives the later birthday and gender saves, so neither save
            // resets fields it does not change.
            assertEquals("Amelia", u.nameEn);
        } finally {
            // Puts back the seeded values so later tests that read this user see it unchanged.
            u.nameEn = "Amy";
            u.gender = 2;
            u.birthday = 1356998400;
        }
    }

    /** Taps on the birthday, gender and English name before the profile has arrived open nothing; once it shows, the birthday opens. */
    @Test
    public void editsWaitForTheProfile() {
        // Uses home instead of open because the avatar click has to happen inside the synchronized
        // block below.
        MainActivity main = home(AMY, AMY_PW);
        shadowOf(app()).clearNextStartedActivities();
        PersonalActivity p;
        // While the Store's monitor is held the stub answers nothing, so the profile request
        // cannot return and every tap inside lands on a fragment that has no profile yet.
        synchronized (server().store()) { // the stub answers nothing while this is held
            click(main, R.id.iv_index_my_student);
            p = next(PersonalActivity.class);
            InfoFragment early = tab(p, R.id.tv_personal, InfoFragment.class);
            click(in(early, R.id.view_birthday));
            click(in(early, R.id.iv_sex));
            click(in(early, R.id.view_english_name));
            // Neither the gender dialog nor the name dialog opened from the early taps.
            assertNull(dialog(p, PersonalInfoSexDialog.class));
            assertNull(dialog(p, PersonalInfoModifyDialog.class));
        }
        // Once the block ends the stub answers again; the tab is looked up anew and the wait below
        // holds until the profile arrives.
        InfoFragment info = tab(p, R.id.tv_personal, InfoFragment.class);
        waitFor("profile", () -> "Amy".equals(((EditText) in(info, R.id.et_english_name)).getText().toString()));
        click(in(info, R.id.view_birthday));
        // After the profile has loaded, the same birthday tap opens the date picker.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    /** A new account's default real name is replaced with the user's own; birthday and gender save after it. */
    @Test
    public void newAccountSetsRealName() throws Exception {
        // The new phone is "1390001" plus the last four digits of nanoTime, zero-padded; a
        // nanoTime ending in 4271 gives "13900014271", so repeated runs rarely reuse a number.
        String phone = "1390001" + String.format("%04d", System.nanoTime() % 10000);
        // The code request body is JSON naming the phone and the "reg" type, RSA-encrypted with
        // the stub's public key and sent as URL-safe Base64 in the "data" field.
        byte[] sms = ("{\"sms_phone\":\"" + phone + "\",\"sms_type\":\"reg\"}").getBytes();
        post("send_code_new", "data", java.util.Base64.getUrlEncoder().encodeToString(
                RSAUtils.encryptData(sms, RSAUtils.loadPublicKey(server().store().publicKey()))));
        // Registers with the newest "reg" code from the outbox plus a password and region codes;
        // the new account is then signed in through the usual home path.
        post("register", "phone", phone, "code", lastCode(phone, "reg"), "password", "newpass1", "province", "11", "city", "1101", "country", "110101");
        PersonalActivity p = open(phone, "newpass1", true);
        InfoFragment info = tab(p, R.id.tv_personal, InfoFragment.class);
        // A non-empty real name is the default that registration gave the new account, and its
        // appearance shows the profile has loaded.
        waitFor("profile", () -> ((EditText) in(info, R.id.et_chinese_name)).getText().length() > 0);
        click(in(info, R.id.view_chinese_name));
        PersonalInfoModifyDialog name = shown(p, PersonalInfoModifyDialog.class);
        ((EditText) in(name, R.id.et_content)).setText("王小红");
        click(in(name, R.id.rt_determine));
        waitFor("real name shown", () -> "王小红".equals(((EditText) in(info, R.id.et_chinese_name)).getText().toString()));
        // The record is fetched only now because it exists in the Store only after registration.
        Store.User u = server().store().byPhone(phone);
        birthdayAndGender(p, info, u);
        // The real name is still set after the birthday and gender saves.
        assertEquals("王小红", u.nameZh);
    }

    /** A teacher picks a region from the bottom sheet and the codes are saved. */
    @Test
    public void teacherPicksRegion() {
        Store.User u = server().store().byPhone(TEACHER);
        // Keeps the teacher's region so the finally block can put it back.
        String province = u.province, city = u.city, country = u.country;
        try {
            // Blanks all three codes so that non-empty values afterwards can only come from this
            // save.
            u.province = u.city = u.country = "";
            PersonalActivity p = open(TEACHER, TEACHER_PW, false);
            // The teacher's personal centre hides the orders tab.
            assertEquals(View.GONE, p.findViewById(R.id.tv_order).getVisibility());
            InfoFragment info = tab(p, R.id.tv_personal, InfoFragment.class);
            waitFor("profile", () -> "Ms Wang".equals(((EditText) in(info, R.id.et_english_name)).getText().toString()));
            click(in(info, R.id.tv_location));
            waitFor("region sheet", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
            // Confirms the sheet's default selection without choosing anything, so any region that
            // is saved counts.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            waitFor("region saved", () -> !u.province.isEmpty() && !u.city.isEmpty() && !u.country.isEmpty());
            // The location text shows three parts joined by " - ", one per level of the region.
            assertEquals(3, ((TextView) in(info, R.id.tv_location)).getText().toString().split(" - ").length);
        } finally {
            u.province = province;
            u.city = city;
            u.country = country;
        }
    }

    /** Tapping the avatar picks a photo, crops it and uploads it as the new portrait. */
    @Test
    public void changeMyAvatar() throws Exception {
        Store.User u = server().store().byPhone(AMY);
        String old = u.portrait;
        try {
            PersonalActivity p = open(AMY, AMY_PW, true);
            InfoFragment info = tab(p, R.id.tv_personal, InfoFragment.class);
            click(in(info, R.id.iv_portrait));
            ShadowActivity sp = shadowOf(p);
            // The avatar tap starts a gallery pick for a result first.
            ShadowActivity.IntentForResult pick = sp.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            File photo = new File(p.getCacheDir(), "photo.png");
            // Writes a real 8 by 8 PNG so the picked file can be decoded as an image.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
            // Returning the pick result with the file's URI makes the activity start UCrop next.
            sp.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            ShadowActivity.IntentForResult crop = sp.getNextStartedActivityForResult();
            assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
            Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // UCrop's own screen never runs here, so the test writes the cropped file at the
            // output URI before returning the crop result.
            Files.copy(photo.toPath(), new File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            sp.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
            // The upload is shown by the Store's portrait value changing from the one saved before
            // the test.
            waitFor("portrait uploaded", () -> !old.equals(u.portrait));
        } finally {
            u.portrait = old;
        }
    }

    /** Log out clears the session and returns to the home screen. */
    @Test
    public void logOut() {
        PersonalActivity p = open(AMY, AMY_PW, true);
        InfoFragment info = tab(p, R.id.tv_personal, InfoFragment.class);
        // Clears queued starts so started() returns the activity that logging out opens.
        shadowOf(app()).clearNextStartedActivities();
        click(in(info, R.id.rt_logout));
        // Logging out empties the saved ticket, the same value post() would send.
        waitFor("session cleared", () -> "".equals(SPHelper.get(app(), "LOGIN_INFO", "TICKET", "")));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Cancelling the account needs the SMS code: a wrong one is refused, the right one (asked again) logs off. */
    @Test
    public void cancelMyAccountWithSmsCode() {
        Store.User u = server().store().byPhone(AMY);
        try {
            PersonalActivity p = open(AMY, AMY_PW, true);
            InfoFragment info = tab(p, R.id.tv_personal, InfoFragment.class);
            click(in(info, R.id.tv_cancel_account));
            ChangePhoneAndPasswordDialog d = shown(p, ChangePhoneAndPasswordDialog.class);
            TextView counter = in(d, R.id.btn_get_code);
            // The snapshot is taken before the code is asked for so the countdown it starts can be
            // found afterwards.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            click(counter);
            toast(p, p.getString(R.string.verification_code_send));
            Thread countdown = countdown(before);
            // The cancel-account code is filed in the outbox under the "logoff" type.
            String code = lastCode(AMY, "logoff");
            ((EditText) in(d, R.id.et_verification_code)).setText(wrong(code));
            ((EditText) in(d, R.id.et_password)).setText(AMY_PW);
            click(in(d, R.id.rt_determine));
            // A wrong code gives the code_mismatch toast and leaves the account on.
            toast(p, p.getString(R.string.code_mismatch));
            assertFalse(u.loggedOff);

            click(in(info, R.id.tv_cancel_account));
            ChangePhoneAndPasswordDialog d2 = shown(p, ChangePhoneAndPasswordDialog.class);
            // The second dialog has its own code button, so a new code can be asked for while the
            // first dialog's countdown still runs.
            click(in(d2, R.id.btn_get_code)); // a new code while the first one's count still runs
            toast(p, p.getString(R.string.verification_code_send));
            ((EditText) in(d2, R.id.et_verification_code)).setText(lastCode(AMY, "logoff"));
            ((EditText) in(d2, R.id.et_password)).setText(AMY_PW);
            click(in(d2, R.id.rt_determine));
            waitFor("logged off", () -> u.loggedOff);
            waitFor("session cleared", () -> "".equals(SPHelper.get(app(), "LOGIN_INFO", "TICKET", "")));
            // Uses the first dialog's button and thread: its count must stop changing once the
            // screen is left after the account is gone.
            leaveWhileCounting(p, counter, countdown);
        } finally {
            u.loggedOff = false;
        }
    }

    /** Changing the password needs the SMS code; a mismatched code is refused, the one asked again is taken. */
    @Test
    public void changeMyPassword() {
        Store.User u = server().store().byPhone(AMY);
        try {
            PersonalActivity p = open(AMY, AMY_PW, true);
            SettingFragment s = tab(p, R.id.tv_setting, SettingFragment.class);
            click(in(s, R.id.pll_alter_password));
            ChangePhoneAndPasswordDialog d = shown(p, ChangePhoneAndPasswordDialog.class);
            // In password mode the phone field is hidden.
            assertEquals(View.GONE, in(d, R.id.et_phone).getVisibility());
            TextView counter = in(d, R.id.btn_get_code);
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            click(counter);
            toast(p, p.getString(R.string.verification_code_send));
            Thread countdown = countdown(before);
            // Password change codes are filed under the "pw" type.
            String code = lastCode(AMY, "pw");
            ((EditText) in(d, R.id.et_verification_code)).setText(wrong(code));
            ((EditText) in(d, R.id.et_password)).setText("changed456");
            click(in(d, R.id.rt_determine));
            toast(p, p.getString(R.string.code_mismatch));
            // The mismatched code leaves the stored password unchanged.
            assertEquals(AMY_PW, u.password);

            click(in(s, R.id.pll_alter_password));
            ChangePhoneAndPasswordDialog d2 = shown(p, ChangePhoneAndPasswordDialog.class);
            click(in(d2, R.id.btn_get_code)); // a new code while the first one's count still runs
            toast(p, p.getString(R.string.verification_code_send));
            ((EditText) in(d2, R.id.et_verification_code)).setText(lastCode(AMY, "pw"));
            ((EditText) in(d2, R.id.et_password)).setText("changed456");
            click(in(d2, R.id.rt_determine));
            // The password_modification toast confirms the change, and the Store then holds the
            // new password.
            toast(p, p.getString(R.string.password_modification));
            assertEquals("changed456", u.password);
            leaveWhileCounting(p, counter, countdown);
        } finally {
            // Puts the password back so every other test can still sign in with AMY_PW.
            u.password = AMY_PW;
        }
    }

    /** Binding a new phone number is confirmed with the code sent to the account's phone; another account's phone is refused. */
    @Test
    public void bindNewPhone() {
        Store.User u = server().store().byPhone(AMY);
        try {
            PersonalActivity p = open(AMY, AMY_PW, true);
            SettingFragment s = tab(p, R.id.tv_setting, SettingFragment.class);
            click(in(s, R.id.pll_alter_phone));
            ChangePhoneAndPasswordDialog d = shown(p, ChangePhoneAndPasswordDialog.class);
            // In phone mode the password field is hidden.
            assertEquals(View.GONE, in(d, R.id.et_password).getVisibility());
            click(in(d, R.id.btn_get_code));
            toast(p, p.getString(R.string.verification_code_send));
            ((EditText) in(d, R.id.et_phone)).setText(STUDENT);
            ((EditText) in(d, R.id.et_verification_code)).setText(lastCode(AMY, "pw"));
            click(in(d, R.id.rt_determine));
            // STUDENT's phone belongs to another account, so the phone_used toast shows and
            // nothing is bound.
            toast(p, p.getString(R.string.phone_used));

            // The second dialog asks for no new code; the code sent for the first attempt is still
            // accepted.
            click(in(s, R.id.pll_alter_phone));
            ChangePhoneAndPasswordDialog d2 = shown(p, ChangePhoneAndPasswordDialog.class);
            ((EditText) in(d2, R.id.et_phone)).setText("13911112222");
            ((EditText) in(d2, R.id.et_verification_code)).setText(lastCode(AMY, "pw"));
            click(in(d2, R.id.rt_determine));
            toast(p, p.getString(R.string.phone_num_modification));
            assertEquals("13911112222", u.phone);
        } finally {
            // Puts the phone back, since other tests look this user up by AMY.
            u.phone = AMY;
        }
    }

    /** Once a code's count has run out, the code button of the password and cancel-account dialogs asks again. */
    @Test
    public void codeButtonAsksAgainAfterItsCount() {
        PersonalActivity p = open(AMY, AMY_PW, true);
        click(in(tab(p, R.id.tv_setting, SettingFragment.class), R.id.pll_alter_password));
        asksAgainAfterTheCount(p);
        click(in(tab(p, R.id.tv_personal, InfoFragment.class), R.id.tv_cancel_account));
        asksAgainAfterTheCount(p);
    }

    /** The app starts in Chinese; English in the settings builds the next screens in English, Chinese brings it back. */
    @Test
    public void switchToEnglish() {
        PersonalActivity p = open(AMY, AMY_PW, true);
        // Chinese is the selected language before any change.
        assertTrue(in(tab(p, R.id.tv_setting, SettingFragment.class), R.id.iv_language_chinese).isSelected());
        p = shows(p, "设置", "清除缓存", "当前学习：");
        p = shows(language(p, R.id.iv_language_english, "en"), "Settings", "Clear cache", "Now studying: ");
        shows(language(p, R.id.iv_language_chinese, "zh"), "设置", "清除缓存", "当前学习：");
    }

    /** Picks a language in the settings (the screen closes) and opens the personal centre again. */
    private static PersonalActivity language(PersonalActivity p, int icon, String code) {
        // Picking a language closes the personal centre, so it has to be launched again to see the
        // new strings.
        click(in(tab(p, R.id.tv_setting, SettingFragment.class), icon));
        waitFor("screen closes", p::isFinishing);
        // The choice is saved under CONFIG_INFO/LANGUAGE, and "zh" is read when nothing is saved.
        assertEquals(code, SPHelper.get(app(), "CONFIG_INFO", "LANGUAGE", "zh"));
        return launch(PersonalActivity.class, PersonalActivity.getStartIntent(app(), true));
    }

    /** The settings tab's label (the layout's), its clear-cache row's label and the study report's book line (the code's). */
    private static PersonalActivity shows(PersonalActivity p, String settingsTab, String clearCache, String studying) {
        assertEquals(settingsTab, ((TextView) p.findViewById(R.id.tv_setting)).getText().toString());
        // The clear-cache row holds exactly one text, the label for the current language.
        assertEquals(List.of(clearCache), texts(in(tab(p, R.id.tv_setting, SettingFragment.class), R.id.pll_clear_cache)));
        ReportFragment r = tab(p, R.id.tv_learning_state, ReportFragment.class);
        // The report line is filled in only after data arrives, so its prefix is waited for rather
        // than read once.
        waitFor("report in " + settingsTab, () -> ((TextView) in(r, R.id.tv_learning_status)).getText().toString().startsWith(studying));
        return p;
    }

    /** Clear cache shows the cache's size and deletes the downloaded files. */
    @Test
    public void clearCachedLessons() throws Exception {
        // A file inside the lessons cache folder, so the cache has something to measure and
        // delete.
        File cached = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache/p1-test/a.bin");
        cached.getParentFile().mkdirs();
        // 2048 bytes give the cache a non-zero size for the dialog to report.
        Files.write(cached.toPath(), new byte[2048]);
        PersonalActivity p = open(AMY, AMY_PW, true);
        SettingFragment s = tab(p, R.id.tv_setting, SettingFragment.class);
        click(in(s, R.id.pll_clear_cache));
        // The clear-cache dialog is added to the settings fragment's child manager under the
        // "ClearCache" tag.
        ClearCacheDialog d = (ClearCacheDialog) s.getChildFragmentManager().findFragmentByTag("ClearCache");
        waitFor("cache size", () -> ((TextView) d.getDialog().findViewById(R.id.tv_tip01)).getText().toString()
                .startsWith(p.getString(R.string.book_resource_memory_reaches)));
        assertEquals(p.getString(R.string.cancel), ((TextView) d.getDialog().findViewById(R.id.rtv_cancel)).getText().toString());
        click(d.getDialog().findViewById(R.id.rtv_sure));
        // The file is gone straight after the confirm click, with no wait in between.
        assertFalse(cached.exists());
        // The toast is in Chinese because the app starts in Chinese.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    /** A new skin is downloaded and unpacked, saved for the user, and the home restarts with it. */
    @Test
    public void changeTheSkin() {
        Store.User u = server().store().byPhone(AMY);
        String files = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/";
        // Removes any zip and unpacked folder an earlier run left behind, so the skin has to be
        // downloaded and unpacked again.
        com.valnevex.platform.utils.FileUtil.delete(files + "zip/1.zip"); // nothing left from an earlier run
        com.valnevex.platform.utils.FileUtil.delete(files + "skinsCache/1");
        try {
            PersonalActivity p = open(AMY, AMY_PW, true);
            SettingFragment s = tab(p, R.id.tv_setting, SettingFragment.class);
            click(in(s, R.id.pll_skin));
            PersonalSkinFragment skins = shown(p, PersonalSkinFragment.class);
            RecyclerView grid = in(skins, R.id.recyclerview);
            // The stub lists one skin, and its row must be bound before it can be clicked.
            waitFor("skin list", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
            laidOut(grid);
            assertTrue(texts(grid.getChildAt(0)).contains("Ocean"));
            click(grid.getChildAt(0).findViewById(R.id.item));
            // Clears queued starts so the restart of home checked below comes from the skin
            // change.
            shadowOf(app()).clearNextStartedActivities();
            click(in(skins, R.id.rt_ok));
            // The stub stores the chosen skin for the user before the download prompt is answered.
            waitFor("skin saved", () -> u.skinId == 1);
            waitFor("download prompt", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            // peek leaves the intent in the queue and only checks that the next started activity
            // is the home screen.
            waitFor("home restarts", () -> {
                Intent i = shadowOf(app()).peekNextStartedActivity();
                return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
            });
            // The saved skin path must point at a folder that exists, which shows the zip was
            // unpacked.
            String path = (String) SPHelper.get(app(), "SKIN_INFO", "CUR_SKIN_PATH", "");
            assertTrue(new File(path).isDirectory());
        } finally {
            u.skinId = 0;
        }
    }

    /** Settings open the privacy policy page. */
    @Test
    public void readPrivacyPolicyFromSettings() {
        PersonalActivity p = open(AMY, AMY_PW, true);
        SettingFragment s = tab(p, R.id.tv_setting, SettingFragment.class);
        click(in(s, R.id.pll_privacy_policy));
        BigPolicyDialog d = shown(p, BigPolicyDialog.class);
        WebView web = in(d, R.id.webView);
        // The policy dialog's WebView has loaded a page ending in /privacy.html.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/privacy.html"));
    }

    /** The study report shows the current book's statistics; the level opens its explanation. */
    @Test
    public void viewMyStudyReport() {
        PersonalActivity p = open(STUDENT, STUDENT_PW, true);
        ReportFragment r = tab(p, R.id.tv_learning_state, ReportFragment.class);
        // The expected book name comes from HomeJobsTest's helper, so both test classes agree on
        // the current book.
        String book = com.valnevex.platform.ui.main.HomeJobsTest.currentBookName(1001);
        waitFor("report", () -> ((TextView) in(r, R.id.tv_learning_status)).getText().toString().contains(book));
        // The star total is digits only, while the rank only needs to contain a digit.
        assertTrue(((TextView) in(r, R.id.tv_total_stars)).getText().toString().matches("\\d+"));
        assertTrue(((TextView) in(r, R.id.tv_rank)).getText().toString().matches(".*\\d.*"));
        click(in(r, R.id.iv_study_level));
        shown(p, StudyLevelDialog.class);
    }

    /** The certificate tab lists my certificates; one opens and downloads to the gallery. */
    @Test
    public void viewAndDownloadCertificate() {
        loginAs(STUDENT, STUDENT_PW);
        // The certificate is created while the book is granted, then the grant is revoked, so the
        // list must still show a certificate after its book grant is gone.
        server().store().grantBook(1001, 201, true);
        post("create_completion_certificate", "bookId", "201");
        server().store().revokeBook(1001, 201);
        PersonalActivity p = open(STUDENT, STUDENT_PW, true);
        CertificateFragment c = tab(p, R.id.tv_certificate, CertificateFragment.class);
        RecyclerView list = in(c, R.id.recyclerview);
        waitFor("certificates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        laidOut(list);
        View cert = null;
        // Scans only the laid-out rows; if several contain the book name, the last one wins.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("Happy English 1")) cert = list.getChildAt(i);
        click(cert);
        CertificateDialog d = shown(p, CertificateDialog.class);
        click(in(d, R.id.btn_download));
        // The download_success toast confirms the certificate was saved.
        toast(p, p.getString(R.string.download_success));
    }

    /** My orders list an unpaid order with pay and delete; deleting it removes it. */
    @Test
    public void viewAndDeleteUnpaidOrder() {
        loginAs(AMY, AMY_PW);
        // Creates an unpaid order for a book through the stub, the way another screen would.
        post("create_order_from_app", "bookId", "202", "type", "book");
        PersonalActivity p = open(AMY, AMY_PW, true);
        OrderListFragment o = tab(p, R.id.tv_order, OrderListFragment.class);
        RecyclerView list = in(o, R.id.recyclerview);
        waitFor("orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        laidOut(list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("Happy English 2")) row = list.getChildAt(i);
        assertNotNull(row);
        // An unpaid row hides the paid mark.
        assertEquals(View.GONE, row.findViewById(R.id.tv_paid).getVisibility());
        // The count is taken before deleting so the wait below can expect exactly one fewer row.
        int before = list.getAdapter().getItemCount();
        click(row.findViewById(R.id.iv_delete));
        // Deleting asks for confirmation in a StudyDialog first.
        com.valnevex.platform.ui.study.StudyDialog confirm = shown(p, com.valnevex.platform.ui.study.StudyDialog.class);
        click(in(confirm, R.id.btn_determine));
        waitFor("order deleted", () -> list.getAdapter().getItemCount() == before - 1);
    }

    /** Paying an unpaid order passes the check dialog and opens the payment screen; it stays unpaid. The picture-book pass is paid as a picture book. */
    @Test
    public void payUnpaidOrder() {
        loginAs(AMY, AMY_PW);
        post("create_order_from_app", "bookId", "202", "type", "book");
        // The picture-book pass order is created next to the book order so both rows can be paid
        // from the list.
        post("create_picture_books_order");
        PersonalActivity p = open(AMY, AMY_PW, true);
        OrderListFragment o = tab(p, R.id.tv_order, OrderListFragment.class);
        RecyclerView list = in(o, R.id.recyclerview);
        click(itemWith(() -> list, "All picture books").findViewById(R.id.rtv_pay));
        // The pay tap adds a check dialog under the "Verify" tag, and its "type" argument shows
        // the pass is paid as "picture_book".
        DialogFragment pass = (DialogFragment) o.getChildFragmentManager().findFragmentByTag("Verify");
        assertEquals("picture_book", pass.getArguments().getString("type"));
        // Dismisses it at once so the next lookup by the same tag finds the book order's dialog.
        pass.dismissNow();
        click(itemWith(() -> list, "Happy English 2").findViewById(R.id.rtv_pay));
        VerifyDialog v = (VerifyDialog) o.getChildFragmentManager().findFragmentByTag("Verify");
        waitFor("check dialog", () -> v != null && v.getDialog() != null);
        shadowOf(app()).clearNextStartedActivities();
        // Tries up to ten puzzles and stops as soon as a started activity is queued.
        for (int round = 0; round < 10 && shadowOf(app()).peekNextStartedActivity() == null; round++) {
            int x = Integer.parseInt(((TextView) in(v, R.id.tv_question1)).getText().toString());
            int y = Integer.parseInt(((TextView) in(v, R.id.tv_question2)).getText().toString());
            int z = Integer.parseInt(((TextView) in(v, R.id.tv_question3)).getText().toString());
            // The answer is x times y plus or minus z, as the sign field shows; 3, 4, 2 with "+"
            // gives 14.
            String answer = String.valueOf("+".equals(((TextView) in(v, R.id.tv_add_subtract)).getText().toString()) ? x * y + z : x * y - z);
            RecyclerView tiles = laidOut(in(v, R.id.recyclerview));
            for (int i = 0; i < tiles.getChildCount(); i++)
                if (texts(tiles.getChildAt(i)).contains(answer)) {
                    // Clicks only the first tile with the answer, since a second matching tile
                    // would be a second pick.
                    click(tiles.getChildAt(i).findViewById(R.id.tv_number)); // once: a distractor may equal the answer
                    break;
                }
            // Gives a new puzzle time to appear after a wrong pick before the next round reads it.
            advance(300); // a wrong pick gets a new puzzle
        }
        PayActivity pay = next(PayActivity.class);
        assertNotNull(pay);
        // Opening the payment screen creates no grant, so the order stays unpaid.
        assertNull(server().store().grant(1003, 202));
    }

    /** Contact us shows the service phone and the app version. */
    @Test
    public void contactUs() {
        PersonalActivity p = open(TEACHER, TEACHER_PW, false);
        ContactUsFragment c = tab(p, R.id.tv_contact_us, ContactUsFragment.class);
        // The service phone and version are read straight from the contact fragment's fields.
        assertEquals("4005550100", ((TextView) in(c, R.id.tv_service_phone)).getText().toString());
        assertEquals("V1.0.0", ((TextView) in(c, R.id.tv_version)).getText().toString());
    }
}
