/*
 * Tests login by SMS code on the login screen against the server, which issues the code and
 * reports it through smsCode. The happy path opens the agreement link, sends a code, waits out the
 * resend countdown, ticks the agreement box and logs in, which stores the token and profile in
 * UserOp. inputChecks walks the screen's checks in the order they fire and ends with a wrong code.
 * The last test replaces the IO scheduler with a TestScheduler so that the login request and the
 * profile request that follows it run one at a time, with the token changed in between.
 */
package com.valvanex.module.me;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valvanex.R;
import com.valvanex.app.UserOp;
import com.valvanex.main.MainActivity;
import com.valvanex.main.MyWebViewActivity;
import com.valvanex.module.me.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code, and the login screen's checks. */
public class LoginTest extends MeTest {

    @Test
    public void login() {
        LoginActivity login = launch(LoginActivity.class);
        TextView privacy = login.findViewById(R.id.tv_privacy);
        Spanned agreement = (Spanned) privacy.getText();
        // The first clickable span in the privacy line opens the user agreement in
        // MyWebViewActivity. Its url ends with the agreement path.
        agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(privacy);
        Intent web = next(login);
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/agreement/userDoc"));

        type(login, R.id.edt_login_username, USER);
        TextView send = login.findViewById(R.id.tv_timeCount);
        click(send);
        // While the countdown runs, the button shows seconds such as "60s" and cannot be clicked.
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertFalse(send.isClickable());
        // Advancing the main looper by sixty seconds runs the countdown out, and the button then
        // offers to resend.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isClickable());

        type(login, R.id.edt_login_password, server.smsCode(USER));
        click(login.findViewById(R.id.checkBox));
        tap(login, "登录");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(UserOp.getInstance().isUserLogin());
        // The server's token is "stub-token-" followed by the phone number, and the profile is
        // cached along with it.
        assertEquals("stub-token-" + USER, UserOp.getInstance().getUserToken());
        assertEquals(USER, UserOp.getInstance().getUserModel().mobile);
    }

    /** Each check's toast in the screen's order, then a wrong code that the server refuses. */
    @Test
    public void inputChecks() {
        LoginActivity login = launch(LoginActivity.class);
        TextView send = login.findViewById(R.id.tv_timeCount);
        // With both fields empty, the phone check fires first. Once a phone is typed, the code
        // check comes next, even when the phone is malformed.
        tap(login, "登录");
        assertEquals("请输入手机号", toast());
        type(login, R.id.edt_login_username, "1380000");
        tap(login, "登录");
        assertEquals("请输入验证码", toast());
        click(send);
        assertEquals("手机号码格式有误", toast());
        type(login, R.id.edt_login_password, "123456");
        tap(login, "登录");
        // Once a code is filled in, the phone format check is what fails the login.
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.edt_login_username, "");
        click(send);
        assertEquals("请输入手机号", toast());
        // No code was issued for USER, because every send above failed a client-side check.
        assertNull(server.smsCode(USER));

        type(login, R.id.edt_login_username, USER);
        type(login, R.id.edt_login_password, "12");
        tap(login, "登录");
        assertEquals("请输入正确的验证码", toast());
        click(send);
        String code = server.smsCode(USER);
        // Picks a six-digit code that is certain to differ from the one issued.
        type(login, R.id.edt_login_password, code.equals("000000") ? "111111" : "000000");
        tap(login, "登录");
        // The agreement box is checked only after the phone and code pass, and before any request
        // is sent.
        assertEquals("进入下一步，请阅读并同意游侠客《用户服务协议》和《隐私政策》", toast());

        // Tapping the privacy text ticks the agreement checkbox.
        click(login.findViewById(R.id.tv_privacy));
        assertTrue(((CheckBox) login.findViewById(R.id.checkBox)).isChecked());
        tap(login, "登录");
        assertNull(next(login));
        assertFalse(login.isFinishing());
        assertFalse(UserOp.getInstance().isUserLogin());
        // The wrong code is refused: no navigation, no login, and the issued code is still the one
        // the server holds.
        assertEquals(code, server.smsCode(USER));

        // A window opened forward carries the system's navigation flag; back still hides the keyboard.
        login.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION);
        InputMethodManager imm = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        login.findViewById(R.id.edt_login_username).requestFocus();
        imm.showSoftInput(login.findViewById(R.id.edt_login_username), 0);
        login.onBackPressed();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** A profile refused right after the login (the session ended) is shown, and the user stays here logged out. */
    @Test
    public void profileRefusedAfterLogin() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edt_login_username, USER);
        click(login.findViewById(R.id.tv_timeCount));
        type(login, R.id.edt_login_password, server.smsCode(USER));
        click(login.findViewById(R.id.checkBox));
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        tap(login, "登录");
        // The first triggerActions runs only the login request. The token is then replaced, so the
        // profile request in the second triggerActions is refused.
        io.triggerActions();
        idle();
        UserOp.getInstance().setUserToken("expired");
        io.triggerActions();
        idle();
        assertNull(next(login));
        assertEquals("登录已过期，请重新登录", toast());
        assertFalse(UserOp.getInstance().isUserLogin());
    }
}
