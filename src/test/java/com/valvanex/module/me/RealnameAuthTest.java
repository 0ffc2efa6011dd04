/*
 * Drives the real-name screen the way a user would: type a name and an ID number, tap the
 * next-step button, then check the toast, whether the screen closes, and authState. authState is
 * checked both in the server's user record and in UserOp's cached model. A passed check expects 1
 * in both; every refusal expects both to stay 0 and the screen to stay open.
 */
package com.valvanex.module.me;

import android.view.View;

import com.valvanex.R;
import com.valvanex.app.UserOp;
import com.valvanex.module.me.ui.RealnameAuthActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The real-name check through the face SDK stand-in and the server's verdict. */
public class RealnameAuthTest extends MeTest {

    @Test
    public void realnameAuth() {
        login(NEW_USER);
        RealnameAuthActivity auth = launch(RealnameAuthActivity.class);
        type(auth, R.id.edit_name, "李小龙");
        type(auth, R.id.edit_num, "11010119900101001X");
        tap(auth, "下一步");
        assertEquals("认证成功", toast());
        assertTrue(auth.isFinishing());
        // Checking the server record and the cached model separately catches a result that reaches
        // only one of them.
        assertEquals(1, server.user(NEW_USER).get("authState").getAsInt());
        assertEquals(1, UserOp.getInstance().getUserModel().authState);
    }

    /** Empty fields, a malformed ID refused by the check, and a verified user's read-only view. */
    @Test
    public void checksAndVerifiedUser() {
        login(NEW_USER);
        RealnameAuthActivity auth = launch(RealnameAuthActivity.class);
        // With both fields empty the name toast comes first, and only after a name is typed does
        // the ID-number toast appear, so the name is checked before the number.
        tap(auth, "下一步");
        assertEquals("请输入姓名", toast());
        type(auth, R.id.edit_name, "李小龙");
        tap(auth, "下一步");
        assertEquals("请输入身份证号", toast());
        type(auth, R.id.edit_num, "12345");
        tap(auth, "下一步");
        assertEquals("认证失败", toast());
        assertFalse(auth.isFinishing());
        assertEquals(0, server.user(NEW_USER).get("authState").getAsInt());
        assertEquals(0, UserOp.getInstance().getUserModel().authState);

        // USER's record already holds a passed check, so the screen opens read-only: the stored
        // name is shown and the name input is GONE.
        login(USER);
        auth = launch(RealnameAuthActivity.class);
        assertEquals("王小明", text(auth, R.id.tv_auth_name));
        assertEquals(View.GONE, auth.findViewById(R.id.edit_name).getVisibility());
    }
}
