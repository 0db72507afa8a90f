/*
 * Robolectric tests that start service, message, settings and case screens directly from intents
 * and check what each one does. They check what a screen loads from the stub server, the rows it
 * lists, the result it returns, and which activity it starts next. setUp gives each test a stub
 * server and the signed-in user 1001. target() reduces the next started intent to its class name,
 * for tests that check navigation only.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.msg.system.SystemMsgActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceWebActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.advisory.AdvisoryActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.advisory.AdvisoryDetailActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.hkmed.HkMedActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.hkmed.HkmedIntroduceActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.SerproPaysuccessActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.PaySuccessActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UserCaseActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.PayWatsonSuccessActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.ui.person.BuyRecordActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.AddMedicineNameActivity;
import com.fentazo.wsd.kangaibang.ui.person.myservice.MyServiceActivity;
import com.fentazo.wsd.kangaibang.ui.person.myservice.ServiceAppraiseActivity;
import com.fentazo.wsd.kangaibang.ui.person.myservice.ServiceLeaveWordActivity;
import com.fentazo.wsd.kangaibang.ui.person.myservice.ServiceSettingActivity;
import com.fentazo.wsd.kangaibang.ui.person.myservice.ServiceTraceActivity;
import com.fentazo.wsd.kangaibang.ui.person.setting.InformActivity;
import com.fentazo.wsd.kangaibang.ui.similar.MoreDataActivity;
import com.fentazo.wsd.kangaibang.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Service, message and case screens that nothing in the app starts, opened as the host would start them. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedServiceScreensTest {

    /**
     * Reassigned before every test. Tests read sent fields through last(path) and change an answer
     * through answer().
     */
    private StubServer server;

    @Before
    public void setUp() {
        // User 1001 is the id later expected as userId in the medicines and morechart requests.
        server = Support.server(true);
        Support.user("1001");
    }

    private static String target(Activity from) {
        // Fails if the screen started nothing, because it dereferences the next intent's
        // component.
        return Support.next(from).getComponent().getClassName();
    }

    @Test
    public void addMedicineNameShowsTheMedicinesToChooseFrom() {
        Activity screen = Support.start(AddMedicineNameActivity.class, Support.with(AddMedicineNameActivity.class));
        assertEquals("1001", server.last("/api/v1/casehistory/medicines").fields.get("userId"));
        // The grid must list exactly these six names, in this order.
        assertEquals("[吉非替尼, 厄洛替尼, 奥希替尼, 埃克替尼, 阿来替尼, 克唑替尼]", Support.rows(Support.view(screen, "medicineName_gv")).toString());
        assertTrue(Support.texts(screen).toString().contains("奥希替尼"));
    }

    @Test
    public void addMedicineNameAsksForAChoiceThenReturnsTheChosenAndTypedMedicines() {
        Activity screen = Support.start(AddMedicineNameActivity.class, Support.with(AddMedicineNameActivity.class));
        Support.click(screen, "medicineName_iv_ensure");
        assertEquals("请选择后再确定", Support.toast());
        // Without a choice the screen stays open; only the toast shows.
        assertFalse(screen.isFinishing());

        // Medicines are chosen by tapping their visible names in the window.
        Support.clickText(screen.getWindow().getDecorView(), "奥希替尼");
        Support.clickText(screen.getWindow().getDecorView(), "阿来替尼");
        Support.type(screen, "medicineName_et_other", "安罗替尼");
        Support.click(screen, "medicineName_iv_ensure");
        assertTrue(screen.isFinishing());
        // RESULT_OK and a result intent are set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The chosen ids and names are each comma-joined with no spaces, and the typed name comes
        // back on its own in otherMedicine.
        assertEquals("88,90", result.getStringExtra("medicineIds"));
        assertEquals("奥希替尼,阿来替尼", result.getStringExtra("medicineName"));
        assertEquals("安罗替尼", result.getStringExtra("otherMedicine"));
    }

    @Test
    public void moreDataShowsTheStatisticsOfPatientsLikeTheUser() {
        Activity screen = Support.start(MoreDataActivity.class, Support.with(MoreDataActivity.class));
        assertEquals("1001", server.last("/api/v1/similarity/morechart").fields.get("userId"));
        // The rows interleave each diagnosis with its count, so the list alternates name and
        // number.
        assertEquals("[肺腺癌, 902, 肺鳞癌, 231, 小细胞肺癌, 153]", Support.rows(Support.view(screen, "moreData_lv_diagnose")).toString());
        assertTrue(Support.rows(Support.view(screen, "moreData_lv_tubian")).toString().startsWith("[EGFR, 498, ALK, 96"));
        // The upload-case layout is hidden for this answer.
        assertEquals(View.GONE, Support.view(screen, "moreData_layout_upCase").getVisibility());
    }

    @Test
    public void systemMsgListsTheSystemNotices() {
        Activity screen = Support.start(SystemMsgActivity.class, Support.with(SystemMsgActivity.class));
        // The first load asks for page 1.
        assertEquals("1", server.last("/api/v1/message/systemmsg").fields.get("pageIndex"));
        String rows = Support.rows(Support.view(screen, "refresh_lv")).toString();
        assertTrue(rows, rows.contains("优惠券到账提醒") && rows.contains("病历审核通过"));
        Support.click(screen, "systemMsg_iv_back");
        // Back returns RESULT_OK rather than just finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void informShowsTheNotificationSwitches() {
        Activity screen = Support.start(InformActivity.class, Support.with(InformActivity.class));
        // The four labels must appear next to each other, in this order, in the screen's texts.
        assertTrue(Support.texts(screen).toString().contains("消息通知, @我的, 回复我的, 评论"));
        Support.clickText(screen.getWindow().getDecorView(), "返回");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myServiceOpensItsThreeServicesAndTheSettings() {
        Activity screen = Support.start(MyServiceActivity.class, Support.with(MyServiceActivity.class));
        AdapterView<?> list = Support.view(screen, "myservice_lv");
        assertEquals("[服务跟踪, 服务评价, 在线留言]", Support.rows(list).toString());
        // Each row index opens its own activity: 0 trace, 1 appraise, 2 leave word.
        Support.clickRow(list, 0);
        assertEquals(ServiceTraceActivity.class.getName(), target(screen));
        Support.clickRow(list, 1);
        assertEquals(ServiceAppraiseActivity.class.getName(), target(screen));
        Support.clickRow(list, 2);
        assertEquals(ServiceLeaveWordActivity.class.getName(), target(screen));
        Support.click(screen, "myservice_tv_set");
        assertEquals(ServiceSettingActivity.class.getName(), target(screen));
    }

    @Test
    public void serviceTraceShowsItsPage() {
        Activity screen = Support.start(ServiceTraceActivity.class, Support.with(ServiceTraceActivity.class));
        assertTrue(Support.texts(screen).toString().contains("服务跟踪"));
        Support.clickText(screen.getWindow().getDecorView(), "返回");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serviceAppraiseLightsTheStarsUpToTheTappedOne() {
        Activity screen = Support.start(ServiceAppraiseActivity.class, Support.with(ServiceAppraiseActivity.class));
        AdapterView<?> list = Support.view(screen, "serviceAppraise_lv");
        // getChildAt(0) is the first row the ListView has laid out.
        View row = list.getChildAt(0);
        Support.tap(row.findViewById(R.id.item_iv_star3));
        int[] stars = {R.id.item_iv_star1, R.id.item_iv_star2, R.id.item_iv_star3, R.id.item_iv_star4, R.id.item_iv_star5};
        StringBuilder lit = new StringBuilder();
        for (int star : stars) {
            ImageView view = row.findViewById(star);
            // A star counts as lit only if its drawable was created from the star_yellow resource.
            // The string marks lit stars with * and the rest with -.
            lit.append(shadowOf(view.getDrawable()).getCreatedFromResId() == R.mipmap.star_yellow ? "*" : "-");
        }
        // Tapping star 3 lights stars 1 to 3 and leaves 4 and 5 dark.
        assertEquals("***--", lit.toString());
    }

    @Test
    public void serviceLeaveWordShowsItsPage() {
        Activity screen = Support.start(ServiceLeaveWordActivity.class, Support.with(ServiceLeaveWordActivity.class));
        assertTrue(Support.texts(screen).toString().contains("留言"));
        Support.click(screen, "leaveWord_iv_back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serviceSettingShowsItsSwitches() {
        Activity screen = Support.start(ServiceSettingActivity.class, Support.with(ServiceSettingActivity.class));
        assertTrue(Support.texts(screen).toString().contains("服务设置, 服务状态, 服务提醒"));
        Support.click(screen, "serviceSet_iv_back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hkMedListsTheMedicinesAndTheQuestions() {
        Activity screen = Support.start(HkMedActivity.class, Support.with(HkMedActivity.class));
        AdapterView<?> list = Support.view(screen, "hkMed_lv");
        assertEquals("1", server.last("/api/v1/service/medicines").fields.get("pageIndex"));
        assertTrue(Support.rows(list).toString().contains("奥希替尼 Osimertinib"));
        // Stored so the later switch back can show the medicine rows are not duplicated.
        int medicines = list.getCount();
        Support.click(screen, "hkMed_bt_ask");
        // Each tab is pressed twice, which checks that repeating the current tab leaves its
        // content in place.
        Support.click(screen, "hkMed_bt_ask");
        assertEquals("2", server.last("/api/v1/service/problem").fields.get("id"));
        // The question list replaces the medicines in the same AdapterView.
        assertEquals("[香港购药需要什么资料？, 药品可以邮寄到内地吗？, 香港药品的价格比内地便宜吗？]", Support.rows(list).toString());
        Support.click(screen, "hkMed_bt_med");
        Support.click(screen, "hkMed_bt_med");
        assertTrue(Support.rows(list).toString().contains("劳拉替尼 Lorlatinib"));
        // Back on the medicines tab, the count equals the first load's.
        assertEquals(medicines, list.getCount());
        server.answer("/api/v1/service/problem", null);
        // A fresh screen is used, with the problem answer set to null.
        Activity failed = Support.start(HkMedActivity.class, Support.with(HkMedActivity.class));
        Support.click(failed, "hkMed_bt_ask");
        // Under that answer, the ask tab ends with no rows.
        assertEquals(0, Support.<AdapterView<?>>view(failed, "hkMed_lv").getCount());
    }

    @Test
    public void hkmedIntroduceShowsTheServiceIntroduction() {
        Activity screen = Support.start(HkmedIntroduceActivity.class, Support.with(HkmedIntroduceActivity.class));
        assertTrue(Support.texts(screen).toString().contains("服务介绍, 电话咨询"));
        Support.click(screen, "title_iv_back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void advisoryListsTheConsultationsAndTheQuestions() {
        Activity screen = Support.start(AdvisoryActivity.class, Support.with(AdvisoryActivity.class));
        // The advisory banner request uses Id 3, with a capital I.
        assertEquals("3", server.last("/api/v1/service/servicebanner").fields.get("Id"));
        AdapterView<?> types = Support.view(screen, "advisoryType_lv");
        assertTrue(Support.rows(types).toString().startsWith("[美国MD安德森癌症中心远程会诊, 美国MD安德森癌症中心, 日本癌研有明医院远程会诊"));
        Support.clickRow(types, 1);
        Intent detail = Support.next(screen);
        assertEquals(AdvisoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second consultation type opens the detail for id 702 as a string extra.
        assertEquals("702", detail.getStringExtra("id"));

        Support.click(screen, "advisory_bt_faq");
        // The FAQ request carries Id 3, unlike the lowercase id=2 used by the Hong Kong medicine
        // screen.
        assertEquals("3", server.last("/api/v1/service/problem").fields.get("Id"));
        assertTrue(Support.rows(Support.view(screen, "abroad_faq_gv")).toString().startsWith("[远程会诊是怎么进行的？"));
    }

    @Test
    public void advisoryDetailShowsTheConsultationAndItsQuestions() {
        Activity screen = Support.start(AdvisoryDetailActivity.class, Support.with(AdvisoryDetailActivity.class, "id", "702"));
        // The id extra is sent as the consultation request's id.
        assertEquals("702", server.last("/api/v1/service/consultation").fields.get("id"));
        assertTrue(Support.texts(screen).toString().contains("日本癌研有明医院远程会诊"));
        assertTrue(Support.texts(screen).toString().contains("¥7600"));
        AdapterView<?> questions = Support.view(screen, "advisoryDetail_gv_ask");
        assertTrue(Support.rows(questions).toString().startsWith("[远程会诊是怎么进行的？"));
        // Question row 1 opens the web screen, with the question text as its name extra.
        Support.clickRow(questions, 1);
        Intent web = Support.next(screen);
        assertEquals(ServiceWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("会诊意见多久能拿到？", web.getStringExtra("name"));
        Support.click(screen, "advisoryDetail_layout_sharecure");
        assertEquals(ShareCureActivity.class.getName(), target(screen));
    }

    @Test
    public void paySuccessListsTheOtherSharedCasesOfTheCaseBought() {
        // UserCaseActivity is opened first, for user 1003. PaySuccessActivity gets no extras, yet
        // its back link later returns to 1003, so the case bought comes from this earlier start.
        Support.start(UserCaseActivity.class, Support.with(UserCaseActivity.class, "userId", "1003"));
        Activity screen = Support.start(PaySuccessActivity.class, Support.with(PaySuccessActivity.class));
        AdapterView<?> others = Support.view(screen, "paySuccess_lv");
        assertTrue(Support.rows(others).toString(), Support.rows(others).toString().contains("静水流深"));
        Support.clickRow(others, 0);
        // The first other shared case belongs to user 1009.
        assertEquals("1009", Support.next(screen).getStringExtra("userId"));
        Support.click(screen, "paySuccess_tv_backlook");
        Intent back = Support.next(screen);
        assertEquals(UserCaseActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1003", back.getStringExtra("userId"));
        // Going back to the case both starts UserCaseActivity for 1003 and finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payWatsonSuccessOffersTheOtherServices() {
        Activity screen = Support.start(PayWatsonSuccessActivity.class, Support.with(PayWatsonSuccessActivity.class));
        AdapterView<?> services = Support.view(screen, "pws_lv_moreService");
        // Exactly these four services are offered, in this order.
        assertEquals("[出国看病, 远程咨询, 共享病历, watson服务]", Support.rows(services).toString());
        Support.clickRow(services, 1);
        // Row 1, remote consultation, opens AdvisoryActivity, and the back link goes to
        // WatsonActivity.
        assertEquals(AdvisoryActivity.class.getName(), target(screen));
        Support.click(screen, "pws_tv_back");
        assertEquals(WatsonActivity.class.getName(), target(screen));
    }

    @Test
    public void serproPaysuccessLeadsBackToTheProductOrToTheBuyRecord() {
        // The paid service's group id and name are stored before the screen starts, and the back
        // arrow reads the group id back.
        SPUtils.setPaySer("202", "EGFR/ALK/ROS1三基因检测");
        Activity screen = Support.start(SerproPaysuccessActivity.class, Support.with(SerproPaysuccessActivity.class));
        assertTrue(Support.texts(screen).toString().contains("支付完成"));
        Support.click(screen, "title_iv_back");
        Intent product = Support.next(screen);
        assertEquals(ServiceProductActivity.class.getName(), product.getComponent().getClassName());
        // The back arrow returns to the product with groupId 202 taken from that stored value.
        assertEquals("202", product.getStringExtra("groupId"));
        Support.click(screen, "serPaysuccess_tv_buyrecord");
        // The buy-record link opens BuyRecordActivity, and the plain back link opens MainActivity.
        assertEquals(BuyRecordActivity.class.getName(), target(screen));
        Support.click(screen, "serPaysuccess_tv_back");
        assertEquals(MainActivity.class.getName(), target(screen));
    }
}
