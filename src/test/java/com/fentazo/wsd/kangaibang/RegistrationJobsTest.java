/*
 * Drives the doctor list, hospital list, doctor and hospital detail screens and the registration
 * form under Robolectric against a stub server. Each test checks both the request fields a screen
 * sends and what it then shows. A test starts an activity through Support, waits for its first
 * page with loaded, reaches single rows with row, and reads the intent a tap fires with
 * Support.follow or Support.next. The server's last request on a path is how the tests see what
 * was sent, and a null from it proves nothing went out on that path.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.service2.DoctorDetailActivity;
import com.fentazo.wsd.kangaibang.ui.service2.DoctorListActivity;
import com.fentazo.wsd.kangaibang.ui.service2.HospitalListActivity;
import com.fentazo.wsd.kangaibang.ui.service2.LvtongActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

/** Authoritative doctors and hospitals, and green-channel registration. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    /**
     * Stub server from Support; tests read the last request it got on a path and can replace its
     * answer for a path before the screen asks.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the server Support returns and user
        // 1001.
        server = Support.server(true);
        Support.user("1001");
    }

    @Test
    public void authoritativeDoctorsFilterByPositionAndOpenADoctor() {
        Activity list = Support.start(DoctorListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class));
        // Read before waiting on any row, so the first page request is already on record once the
        // list has started.
        assertEquals("10", server.last("/api/v2/service/GetRegistrationDoctors").fields.get("pageSize"));
        RecyclerView rows = loaded(Support.<RecyclerView>view(list, "refresh_rv"));
        // The unfiltered first page holds five doctors, and the first of them has its register
        // button hidden, unlike the third row used by the registration test.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.item_docLv_tv_register).getVisibility());
        // Opening the sift popup and picking its second entry (index 1) sends a new request with
        // position 1, after which the same RecyclerView holds three rows.
        Support.click(list, "docList_cb_sift");
        Support.clickRow((ListView) Support.popup().findViewById(R.id.pop_type_lv_main), 1);
        assertEquals("1", server.last("/api/v2/service/GetRegistrationDoctors").fields.get("position"));
        assertEquals(3, rows.getAdapter().getItemCount());
        // The first filtered row opens the doctor detail, which shows the doctor's name, title and
        // hospital and a description starting with the expected text.
        row(rows, 0).performClick();
        Activity doctor = Support.follow(list);
        assertTrue(Support.texts(doctor).containsAll(Arrays.asList("周建华", "主任医师", "中山大学肿瘤防治中心")));
        assertTrue(Support.<TextView>view(doctor, "docDet_tv_describeContent").getText().toString().startsWith("擅长肺癌的靶向治疗"));
        Support.click(doctor, "docDet_tv_consultationBt");
        // The consultation button's intent carries type as the string "4", not as an int.
        assertEquals("4", Support.next(doctor).getStringExtra("type"));
    }

    @Test
    public void authoritativeHospitalsPageSwitchAbroadAndOpenAHospital() {
        Activity list = Support.start(HospitalListActivity.class, new Intent(RuntimeEnvironment.getApplication(), HospitalListActivity.class));
        // The list starts on location 1; the abroad radio button later switches the requests to
        // location 2.
        assertEquals("1", server.last("/api/v2/service/GetRegistrationHospitals").fields.get("location"));
        RecyclerView home = loaded(Support.<RecyclerView>view(list, "refresh_rv"));
        // Keeps the first page size so the second page can be shown to add rows to the list rather
        // than replace them.
        int firstPage = home.getAdapter().getItemCount();
        // The first pull asks for pageIndex 2; the second pull finds nothing more and ends in the
        // all-content-loaded toast instead of another page.
        pullUp(list, home);
        assertEquals("2", server.last("/api/v2/service/GetRegistrationHospitals").fields.get("pageIndex"));
        assertTrue(home.getAdapter().getItemCount() > firstPage);
        pullUp(list, home);
        Support.assertToast("已经是所有内容了！");
        Support.click(list, "hosList_rb_abroad");
        assertEquals("2", server.last("/api/v2/service/GetRegistrationHospitals").fields.get("location"));
        RecyclerView rows = loaded(Support.<RecyclerView>view(list, "refresh_rv"));
        assertTrue(Support.texts(list).contains("美国MD安德森癌症中心"));
        // The first abroad row opens the hospital detail, whose request carries id 81 for that
        // row.
        row(rows, 0).performClick();
        Activity hospital = Support.follow(list);
        assertEquals("81", server.last("/api/v2/service/GetRegistrationHospitalDetail").fields.get("id"));
        assertTrue(Support.texts(hospital).containsAll(Arrays.asList("日本国立癌症研究中心东病院", "专科医院", "质子治疗", "呼吸器外科")));
        // The description reaches the WebView through loadDataWithBaseURL as an HTML string, so
        // the check reads the last data passed rather than a URL.
        assertTrue(shadowOf(Support.<WebView>view(hospital, "hosDet_wv_describe")).getLastLoadDataWithBaseURL().data.contains("质子"));
        // The register area is hidden on this hospital's detail.
        assertEquals(View.GONE, Support.view(hospital, "hosDet_ll_register").getVisibility());
    }

    @Test
    public void registeringThroughTheGreenChannelSendsTheFormAndCloses() {
        Support.start(MainActivity.class, new Intent());
        Activity list = Support.start(DoctorListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class));
        // The third row (index 2) has a visible register button, and it is tapped through
        // Support.tap rather than performClick.
        View register = row(loaded(Support.<RecyclerView>view(list, "refresh_rv")), 2).findViewById(R.id.item_docLv_tv_register);
        assertEquals(View.VISIBLE, register.getVisibility());
        Support.tap(register);
        Activity lvtong = Support.follow(list);
        // The form opens already holding the hospital, doctor name and title of the tapped row.
        assertTrue(Support.texts(lvtong).containsAll(Arrays.asList("中国医学科学院肿瘤医院", "陈晓梅", "副主任医师")));
        Support.type(lvtong, "lvtong_et_name", "王丽");
        Support.type(lvtong, "lvtong_et_tel", "13912345678");
        // Tapping the time row opens a DatePickerDialog; the date is moved to seven days after
        // today and confirmed with the positive button.
        Support.click(lvtong, "lvtong_ll_time");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Support.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the dialog's callback write the picked date into the form before commit reads it.
        Support.idle(0.5);
        Support.click(lvtong, "lvtong_tv_commit");
        StubServer.Request sent = server.last("/api/v2/service/VipRegistration");
        // Compares the five fields as one list, so a failure shows every sent value at once.
        assertEquals(Arrays.asList("王丽", "13912345678", "中国医学科学院肿瘤医院", "陈晓梅", "2"), Arrays.asList(sent.fields.get("Name"),
                sent.fields.get("Mobile"), sent.fields.get("Hospital"), sent.fields.get("Doctor"), sent.fields.get("Position")));
        // Time is year-month-day with Calendar's zero-based month raised by one and no zero
        // padding: Calendar month 2, day 5 of year Y gives "Y-3-5".
        assertEquals(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH), sent.fields.get("Time"));
        assertEquals("提交成功！", Support.toast());
        // After the success toast the form finishes itself.
        assertTrue(lvtong.isFinishing());
    }

    @Test
    public void theRegistrationFormNeedsANameAndAnElevenDigitPhone() {
        // Started directly with only a hospital extra, so name and phone begin empty.
        Activity lvtong = Support.start(LvtongActivity.class, new Intent(RuntimeEnvironment.getApplication(), LvtongActivity.class)
                .putExtra("hospital", "上海市胸科医院"));
        // Commit checks in order: a missing name, then a missing phone, then a ten-digit number,
        // which fails the format check.
        Support.click(lvtong, "lvtong_tv_commit");
        assertEquals("姓名为必填项！", Support.toast());
        Support.type(lvtong, "lvtong_et_name", "王丽");
        Support.click(lvtong, "lvtong_tv_commit");
        assertEquals("手机号为必填项！", Support.toast());
        Support.type(lvtong, "lvtong_et_tel", "1391234567");
        Support.click(lvtong, "lvtong_tv_commit");
        assertEquals("手机号格式错误", Support.toast());
        // None of the refused commits reached the registration path.
        assertNull(server.last("/api/v2/service/VipRegistration"));
    }

    @Test
    public void aDoctorThatDidNotLoadCannotBeRegisteredWith() {
        Support.start(MainActivity.class, new Intent());
        // An empty body for the doctor detail means the detail never loads.
        server.answer("/api/v2/service/GetRegistrationDoctorDetail", "");
        Activity doctor = Support.start(DoctorDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class)
                .putExtra("doctorId", "91"));
        // Register on a doctor that did not load shows the load-error toast and starts no
        // activity.
        Support.click(doctor, "docDet_tv_registerBt");
        assertEquals("数据加载错误，请刷新后重试！", Support.toast());
        assertNull(Support.next(doctor));
    }

    /** Lets the list's first page arrive (the pull-to-refresh layout starts it after its own layout). */
    private static RecyclerView loaded(RecyclerView rows) {
        // Idles up to ten times, one Support.idle(1) each, until the adapter has rows; after ten
        // tries it returns the list even if empty, so the caller's count check fails instead of
        // the test waiting forever.
        for (int i = 0; i < 10 && rows.getAdapter().getItemCount() == 0; i++) {
            Support.idle(1);
        }
        return rows;
    }

    /** The user's pull at the end of the list: the rows scrolled to the last one, then a drag up over the refresh layout. */
    private static void pullUp(Activity list, RecyclerView rows) {
        // Scrolling to the last row puts the list at its end, which the refresh layout needs
        // before a drag up counts as a pull for more.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Support.idle(0.5);
        Support.dragUp(Support.view(list, "refresh_srl"));
        // Leaves time for the page request to be answered and its rows added.
        Support.idle(2);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position that is
     * not laid out; the idle lets the layout bind the row.
     */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        Support.idle(0.5);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

}
