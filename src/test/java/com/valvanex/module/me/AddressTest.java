/*
 * Drives the address screens against the server: the address list, the add or edit form, and the
 * area picker dialog with its province, city and area wheels. filledForm types the three text
 * fields, then opens the picker from the area field, turns the wheels and confirms, so a save has
 * every field it checks. Each test logs in first, because the list and the form load the logged-in
 * user's addresses. Stopping the server makes later requests fail rather than be refused, which
 * takes the form's failure branches.
 */
package com.valvanex.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.valvanex.R;
import com.valvanex.app.UserOp;
import com.valvanex.module.me.ui.AddOrEditAddressActivity;
import com.valvanex.module.me.ui.MeAdressListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list, the form with its area picker, edit and delete, and the form's checks. */
public class AddressTest extends MeTest {

    /**
     * Launches a new list screen on every call, so the rows show what the server holds after a
     * save or delete rather than an adapter filled before it.
     */
    private List<View> listRows() {
        return rows(launch(MeAdressListActivity.class).findViewById(R.id.rv_list));
    }

    /** Turns a wheel of the picker as a swipe does: new value, then the wheel's listener. */
    private static void turn(Dialog picker, int id, int value) {
        NumberPicker wheel = picker.findViewById(id);
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the listener is taken from the
        // shadow and called by hand. A wheel with no listener is only moved.
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        if (listener != null) listener.onValueChange(wheel, old, value);
    }

    /** A new address form filled in, with an area picked on the three wheels. */
    private AddOrEditAddressActivity filledForm(Intent intent) {
        AddOrEditAddressActivity form = launch(AddOrEditAddressActivity.class, intent);
        type(form, R.id.edit_name, "李雷");
        type(form, R.id.edit_phone, "13900000000");
        type(form, R.id.edit_address, "科技园1号");
        click(form.findViewById(R.id.tv_address_edit));
        Dialog picker = shownDialog();
        // The wheels are turned from province down, so each turn is made on the list the turn
        // before it left in place.
        turn(picker, R.id.picker_province, 2);
        turn(picker, R.id.picker_city, 1);
        turn(picker, R.id.picker_area, 1);
        click(picker.findViewById(R.id.tv_sure));
        return form;
    }

    /** A refused add or edit (an expired session) shows why and keeps the form; a failed one closes the loading dialog. */
    @Test
    public void saveRefusedOrFailed() {
        login(USER);
        AddOrEditAddressActivity add = filledForm(new Intent(RuntimeEnvironment.getApplication(), AddOrEditAddressActivity.class));
        AddOrEditAddressActivity edit = launch(AddOrEditAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddOrEditAddressActivity.class).putExtra("addressId", "ad2"));
        // The token is replaced only after both forms have loaded, so only the saves are refused,
        // not the loads that filled the forms.
        UserOp.getInstance().setUserToken("expired");
        // The add path and the edit path must each show the session-expired toast and leave the
        // form open, not close it as a success would.
        for (AddOrEditAddressActivity form : new AddOrEditAddressActivity[]{add, edit}) {
            tap(form, "保存");
            assertEquals("登录已过期，请重新登录", toast());
            assertFalse(form.isFinishing());
        }
        // With the server down the save fails instead of being refused. The loading dialog must be
        // dismissed and the form kept.
        server.stop();
        tap(add, "保存");
        assertFalse(add.getLoadDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void listAndAdd() {
        login(USER);
        MeAdressListActivity list = launch(MeAdressListActivity.class);
        List<View> rows = rows(list.findViewById(R.id.rv_list));
        // The user starts with two addresses, and only the first row shows the tv_checkit mark.
        assertEquals(2, rows.size());
        assertEquals("长安街1号", text(rows.get(0), R.id.tv_address));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.tv_checkit).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.tv_checkit).getVisibility());

        tap(list, "新增地址");
        Intent intent = next(list);
        // A missing addressId is what puts the form into add mode. The edit tests pass one.
        assertNull(intent.getStringExtra("addressId"));
        AddOrEditAddressActivity form = filledForm(intent);
        // The picker writes the area with spaces between its parts. A form loaded for edit shows
        // the same parts joined with no spaces.
        assertEquals("广东省 深圳市 南山区", text(form, R.id.tv_address_edit));
        tap(form, "保存");
        assertTrue(form.isFinishing());

        list = launch(MeAdressListActivity.class);
        rows = rows(list.findViewById(R.id.rv_list));
        // The new address is appended after the two that were there, as the third row.
        assertEquals(3, rows.size());
        assertEquals("科技园1号", text(rows.get(2), R.id.tv_address));
        click(rows.get(2).findViewById(R.id.img_edit));
        // The edit button passes the new row's id, so the form refills the name and area from the
        // server.
        form = launch(AddOrEditAddressActivity.class, next(list));
        assertEquals("李雷", text(form, R.id.edit_name));
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_address_edit));
    }

    @Test
    public void editAndDelete() {
        login(USER);
        MeAdressListActivity list = launch(MeAdressListActivity.class);
        click(rows(list.findViewById(R.id.rv_list)).get(1).findViewById(R.id.img_edit));
        Intent edit = next(list);
        assertEquals("ad2", edit.getStringExtra("addressId"));
        AddOrEditAddressActivity form = launch(AddOrEditAddressActivity.class, edit);
        assertEquals("天河路100号", text(form, R.id.edit_address));
        assertEquals("广东省广州市天河区", text(form, R.id.tv_address_edit));
        type(form, R.id.edit_address, "天河路200号");
        tap(form, "保存");
        assertTrue(form.isFinishing());
        // listRows opens a new list, so the new text in the second row shows that the server kept
        // the edit.
        assertEquals("天河路200号", text(listRows().get(1), R.id.tv_address));

        form = launch(AddOrEditAddressActivity.class, edit);
        // The same intent is used again, so this deletes ad2 and leaves only the first address.
        tap(form, "删除地址");
        assertEquals("删除成功", toast());
        assertTrue(form.isFinishing());
        List<View> rows = listRows();
        assertEquals(1, rows.size());
        assertEquals("长安街1号", text(rows.get(0), R.id.tv_address));
    }

    /** Each check's toast in the form's order; a failed area list. */
    @Test
    public void formChecks() {
        login(USER);
        // Launched with no addressId, so the form is in add mode. Each save stops at the first
        // field that fails, which gives one toast per step.
        AddOrEditAddressActivity form = launch(AddOrEditAddressActivity.class);
        tap(form, "保存");
        assertEquals("姓名不能为空", toast());
        type(form, R.id.edit_name, "李雷");
        tap(form, "保存");
        assertEquals("手机号不能为空", toast());
        // Seven digits fail the phone format check, while the eleven-digit number below passes.
        type(form, R.id.edit_phone, "1390000");
        tap(form, "保存");
        assertEquals("请输入正确的手机号", toast());
        type(form, R.id.edit_phone, "13900000000");
        tap(form, "保存");
        assertEquals("请输入详细地址信息", toast());
        type(form, R.id.edit_address, "科技园1号");
        tap(form, "保存");
        assertEquals("请选择所在地区", toast());
        assertFalse(form.isFinishing());

        // With the server stopped, the area list cannot load: tapping the area field shows a
        // failure toast and opens no picker.
        server.stop();
        click(form.findViewById(R.id.tv_address_edit));
        assertEquals("获取地址信息失败", toast());
        assertNull(shownDialog());
    }
}
