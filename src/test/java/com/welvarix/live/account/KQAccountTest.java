/*
 * Each test gets a fresh AccountTestSupport and drives real screens against the backend, reading
 * SMS codes back from the server. Results are checked in two places: in app state (the token and
 * account in KQMyUserInstance), and by posting login or getUserInfo straight to the backend, where
 * status 0 means accepted and 1 refused. A click that follows an earlier click on the same screen
 * uses clickLater to get past the tap guard. Waits for server answers go through waitFor or
 * waitForToast.
 */
package com.welvarix.live.account;

import static com.welvarix.live.account.AccountTestSupport.click;
import static com.welvarix.live.account.AccountTestSupport.clickLater;
import static com.welvarix.live.account.AccountTestSupport.hasToken;
import static com.welvarix.live.account.AccountTestSupport.next;
import static com.welvarix.live.account.AccountTestSupport.start;
import static com.welvarix.live.account.AccountTestSupport.text;
import static com.welvarix.live.account.AccountTestSupport.toast;
import static com.welvarix.live.account.AccountTestSupport.type;
import static com.welvarix.live.KQTestSupport.waitFor;
import static com.welvarix.live.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.welvarix.live.KQTestSupport;
import com.welvarix.live.R;
import com.welvarix.live.ui.act.KQBindPhoneActivity;
import com.welvarix.live.ui.act.KQCancelAccountActivity;
import com.welvarix.live.ui.act.KQCancelAccountSuccessActivity;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQChangePassWordActivity;
import com.welvarix.live.ui.act.KQMySettingActivity;
import com.welvarix.live.ui.act.KQPhoneLoginActivity;
import com.welvarix.live.ui.act.KQRegisterAndPasswordActivity;
import com.welvarix.live.ui.act.KQSafetyVerificationActivity;
import com.welvarix.live.ui.act.KQSettingActivity;
import com.welvarix.live.util.KQMyUserInstance;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Signing up and in, and keeping the account: register, log out, log in with the password or
 * through an SMS code, bind a phone, change the password, cancel the account; and the checks these
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQAccountTest {
    private AccountTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new AccountTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Asks for the SMS code on a register / forgotten-password screen and types what the SMS carries. */
    private void typeCode(Activity screen, String phone) {
        // The picture code is filled before the code is requested, because requesting with it
        // empty only shows a toast, as the checks test shows.
        type(screen, R.id.phone_number, phone);
        type(screen, R.id.verification_pic_code_et, "ab12");
        click(screen, R.id.verification_code);
        // smsCode gives null until the server has sent a code, so waitFor polls until one exists.
        type(screen, R.id.verification_code_et, waitFor(() -> support.server.smsCode(phone)));
    }

    private KQPhoneLoginActivity logIn(String phone, String pwd) {
        KQPhoneLoginActivity login = start(KQPhoneLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.user_strategy_cb)).setChecked(true);
        type(login, R.id.phone_number_et, phone);
        type(login, R.id.pwd_et, pwd);
        click(login, R.id.login_button);
        return login;
    }

    private void logOut() {
        KQSettingActivity settings = start(KQSettingActivity.class);
        assertEquals("退出登录", text(settings, R.id.tv_exit));
        click(settings, R.id.tv_exit);
        // The exit button opens a KQCommonDialog, and confirming it is what clears the token.
        confirm(settings);
        assertFalse(hasToken());
    }

    private static void confirm(AppCompatActivity screen) {
        click(AccountTestSupport.commonDialog(screen).requireView().findViewById(R.id.tv_common_confirm));
    }

    @Test
    public void registerLogOutLogInWithThePasswordThenThroughAnSmsCode() throws Exception {
        KQRegisterAndPasswordActivity register = start(KQRegisterAndPasswordActivity.class);
        typeCode(register, "13611112222");
        type(register, R.id.pwd_et, "first123");
        // clickLater because the code request was clicked on this screen moments before.
        clickLater(register, R.id.next_tv);
        // The register answer arrives on another thread, so the token is awaited.
        waitFor(() -> hasToken());
        assertEquals("13611112222", KQMyUserInstance.getInstance().getUserinfo().getAccount());
        assertTrue(register.isFinishing());
        // The screen finishes itself and starts home.
        next(register, KQHomeActivity.class);

        logOut();
        KQPhoneLoginActivity login = logIn("13611112222", "first123");
        waitFor(() -> hasToken());
        next(login, KQHomeActivity.class);

        // Forgotten password: the SMS code sets a new one, and that one logs in.
        logOut();
        KQRegisterAndPasswordActivity forgot = start(KQRegisterAndPasswordActivity.class,
                new Intent().putExtra("tag", 2).setClassName("com.welvarix.live", KQRegisterAndPasswordActivity.class.getName()));
        assertEquals("忘记密码", text(forgot, R.id.title_tv));
        typeCode(forgot, "13611112222");
        type(forgot, R.id.pwd_et, "second123");
        clickLater(forgot, R.id.next_tv);
        // The user is signed out here, so success shows as a toast instead of a token.
        waitForToast("密码修改成功");
        logIn("13611112222", "second123");
        waitFor(() -> hasToken());
        // Status 1 for the old password shows the server replaced it.
        assertEquals(1, support.post("api/user/login", "account", "13611112222", "pwd", "first123").get("status").getAsInt());
    }

    @Test
    public void bindAPhoneChangeThePasswordPassTheSafetyVerificationAndCancelTheAccount() throws Exception {
        // A WeChat user without a phone: the profile screen offers to bind one.
        support.session("10004", "wx-session-10004");
        KQMySettingActivity profile = start(KQMySettingActivity.class);
        assertEquals("绑定手机号", text(profile, R.id.tv_phone));
        click(profile, R.id.tv_phone);
        KQBindPhoneActivity bind = start(KQBindPhoneActivity.class, next(profile, KQBindPhoneActivity.class));
        type(bind, R.id.et_phone, "13622223333");
        type(bind, R.id.verification_pic_code_et, "ab12");
        click(bind, R.id.tv_getcode);
        type(bind, R.id.et_code, waitFor(() -> support.server.smsCode("13622223333")));
        type(bind, R.id.et_password, "bound123");
        clickLater(bind, R.id.tv_submit);
        waitForToast("绑定成功");
        assertEquals("13622223333", KQMyUserInstance.getInstance().getUserinfo().getAccount());
        // A direct login with the new phone and password shows the bind stored both on the server.
        assertEquals(0, support.post("api/user/login", "account", "13622223333", "pwd", "bound123").get("status").getAsInt());

        // Change the password through a code sent to the bound phone.
        support.signIn("13622223333", "bound123");
        KQChangePassWordActivity change = start(KQChangePassWordActivity.class);
        type(change, R.id.phone_number, "13622223333");
        click(change, R.id.verification_code);
        type(change, R.id.verification_code_et, waitFor(() -> support.server.smsCode("13622223333")));
        type(change, R.id.pwd_et, "changed123");
        clickLater(change, R.id.next_tv);
        waitForToast("修改成功");
        assertEquals(0, support.post("api/user/login", "account", "13622223333", "pwd", "changed123").get("status").getAsInt());

        // A QQ user passes the safety verification with a code alone.
        support.session("10005", "qq-session-10005");
        KQSafetyVerificationActivity verify = start(KQSafetyVerificationActivity.class);
        type(verify, R.id.et_phone, "13633334444");
        click(verify, R.id.tv_getcode);
        type(verify, R.id.et_code, waitFor(() -> support.server.smsCode("13633334444")));
        clickLater(verify, R.id.tv_submit);
        waitForToast("绑定成功");
        // The server now holds the verified phone as this user's account.
        assertEquals("13633334444", support.post("api/user/getUserInfo", "uid", "10005", "token", "qq-session-10005")
                .getAsJsonObject("data").get("account").getAsString());

        // Cancel the account: afterwards it no longer logs in.
        support.signIn("13622223333", "changed123");
        KQCancelAccountActivity cancel = start(KQCancelAccountActivity.class);
        ((CheckBox) cancel.findViewById(R.id.user_strategy_cb)).setChecked(true);
        type(cancel, R.id.et_word, "不再使用");
        // The counter shows 4 for the four characters just typed.
        assertEquals("4", text(cancel, R.id.tv_word_count));
        click(cancel, R.id.rl_cancelAccount_btn);
        // The success screen starts after the server answers, so the test waits for the started
        // intent.
        Intent done = waitFor(() -> org.robolectric.Shadows.shadowOf(cancel).getNextStartedActivity());
        assertEquals(KQCancelAccountSuccessActivity.class.getName(), done.getComponent().getClassName());
        KQCancelAccountSuccessActivity success = start(KQCancelAccountSuccessActivity.class, done);
        click(success, R.id.rl_cancel_account_success_btn);
        // The button on the success screen clears the local session.
        assertFalse(hasToken());
        // Status 1 shows the cancelled account is refused by the server as well.
        assertEquals(1, support.post("api/user/login", "account", "13622223333", "pwd", "changed123").get("status").getAsInt());
    }

    @Test
    public void phoneAndPasswordChecksAndEmptyFieldsStopBeforeTheServer() {
        KQMyUserInstance users = KQMyUserInstance.getInstance();
        // Eleven digits starting with 13 or 19 pass. A 12 prefix, ten digits or null fail.
        assertTrue(users.checkePhone("13800138000"));
        assertTrue(users.checkePhone("19912345678"));
        assertFalse(users.checkePhone("12800138000"));
        assertFalse(users.checkePhone("1380013800"));
        assertFalse(users.checkePhone(null));
        // These two lines pin checkePhone2's current results for a string containing a letter and
        // for ten digits.
        assertTrue(users.checkePhone2("1380013800a"));
        assertFalse(users.checkePhone2("1380013800"));

        KQPhoneLoginActivity login = start(KQPhoneLoginActivity.class);
        // With every field empty, the first toast is about the phone. The next clicks show the
        // password toast, then the agreement toast.
        click(login, R.id.login_button);
        assertEquals("请输入手机号", toast());
        type(login, R.id.phone_number_et, "13800138000");
        clickLater(login, R.id.login_button);
        assertEquals("请输入新密码", toast());
        type(login, R.id.pwd_et, "test1234");
        ((CheckBox) login.findViewById(R.id.user_strategy_cb)).setChecked(false);
        clickLater(login, R.id.login_button);
        assertEquals("请勾选同意《隐私策略》和《用户协议》", toast());

        KQRegisterAndPasswordActivity register = start(KQRegisterAndPasswordActivity.class);
        type(register, R.id.phone_number, "13655556666");
        click(register, R.id.verification_code);
        assertEquals("请输入图形验证码", toast());
        clickLater(register, R.id.next_tv);
        assertEquals("请输入验证码", toast());
        // No code was stored for the phone, so the missing picture code stopped the request before
        // the server.
        assertNull(support.server.smsCode("13655556666"));

        KQChangePassWordActivity change = start(KQChangePassWordActivity.class);
        // Ten digits are rejected before any code is requested.
        type(change, R.id.phone_number, "1362222333");
        click(change, R.id.verification_code);
        assertEquals("请输入正确的手机号码", toast());
        type(change, R.id.phone_number, "13622223333");
        clickLater(change, R.id.next_tv);
        assertEquals("请填写完整信息", toast());
        // None of these attempts reached a login, so no token exists.
        assertFalse(hasToken());
    }

    @Test
    public void aWrongPasswordAWrongCodeAndATakenPhoneAreRefused() throws Exception {
        // This number belongs to an existing account, which is why registering it below is refused
        // as taken.
        logIn("13800138000", "wrong999");
        waitForToast("登录异常账号或密码错误");
        assertFalse(hasToken());

        KQRegisterAndPasswordActivity register = start(KQRegisterAndPasswordActivity.class);
        typeCode(register, "13800138000");
        type(register, R.id.pwd_et, "again123");
        clickLater(register, R.id.next_tv);
        waitForToast("该手机号已注册");
        type(register, R.id.phone_number, "13677778888");
        // This code request follows the earlier one on the same screen, so it needs clickLater.
        clickLater(register, R.id.verification_code);
        waitFor(() -> support.server.smsCode("13677778888"));
        // Typing 111111 when the issued code is 000000, and 000000 otherwise, guarantees a
        // six-digit code that never matches.
        type(register, R.id.verification_code_et, "000000".equals(support.server.smsCode("13677778888")) ? "111111" : "000000");
        clickLater(register, R.id.next_tv);
        waitForToast("验证码错误或已过期");
        assertFalse(hasToken());

        // Binding a number another account holds leaves the user unbound.
        support.session("10004", "wx-session-10004");
        KQBindPhoneActivity bind = start(KQBindPhoneActivity.class);
        type(bind, R.id.et_phone, "13800138000");
        type(bind, R.id.verification_pic_code_et, "ab12");
        click(bind, R.id.tv_getcode);
        type(bind, R.id.et_code, waitFor(() -> support.server.smsCode("13800138000")));
        type(bind, R.id.et_password, "bound123");
        clickLater(bind, R.id.tv_submit);
        // A refused bind shows nothing to wait on, so settle lets any answer arrive before
        // checking that nothing changed.
        KQTestSupport.settle();
        // The account stays empty both locally and on the server, and the bind screen stays open.
        assertEquals("", KQMyUserInstance.getInstance().getUserinfo().getAccount());
        assertEquals("", support.post("api/user/getUserInfo", "uid", "10004", "token", "wx-session-10004")
                .getAsJsonObject("data").get("account").getAsString());
        assertFalse(bind.isFinishing());
    }
}
