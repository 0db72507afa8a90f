/*
 * Drives the five tabs of the case record screen and the add, edit, delete and validation forms
 * behind them, under Robolectric with a StubServer and logged in as user 1001. Helpers open
 * MyCaseActivity on a tab, scroll the treatment list, pick rows in wheel popups and read the
 * fields of the last request to a path. The flow tests walk a form's picker screens, return
 * through Support.back, submit, and check the toast and the ids sent. The validation tests check
 * the order of the toasts and that no add request was recorded. One test replaces the server with
 * a socket that cuts its answer short, then calls Support.server(false) in a finally block.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.widget.EditText;
import android.widget.ListView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.MyCaseActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.MedicineByeffectActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.examine.AddExamineActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.examine.NewTumormarkerActivity;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;

/** My case record (我的病历) with its five tabs, the forms behind them, and the case settings. */
@RunWith(RobolectricTestRunner.class)
public class MyCaseJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        Support.user("1001");
    }

    /** MyCaseActivity as the person tab's grid item 0 opens it, on the given tab (null: the default 症状). */
    private static Activity myCase(String tab) {
        Activity a = Support.start(MyCaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCaseActivity.class));
        // With null the default tab stays; otherwise the tab button is clicked and one idle round
        // lets its content load.
        if (tab != null) {
            Support.click(a, tab);
            Support.idle(1);
        }
        return a;
    }

    /** Scrolls the 治疗 list to its last day of records, as the user's fling does. */
    private static void scrollToEnd(Activity myCase) {
        ListView list = Support.<PullToRefreshListView>view(myCase, "fg_mycase_lv").getRefreshableView();
        // Selects the last row above the footers: count minus one minus footers, so 12 rows
        // including 1 footer select index 10.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        // Lets the newly visible rows bind before the caller clicks into them.
        Support.idle(1);
    }

    /** Picks a row of the wheel popup shown last and confirms it. */
    private static void wheel(int row) {
        // The wheel is a ListView inside the popup shown last; the row is clicked first and 确定
        // then commits it, so wheel(2) in j86 gives 小细胞肺癌.
        Support.clickRow((ListView) Support.popup().findViewById(R.id.wheelView), row);
        Support.clickText(Support.popup(), "确定");
    }

    private Map<String, String> sent(String path) {
        // Throws NullPointerException when path was never requested, because last returns null for
        // it; only use it after a submit has been made.
        return server.last(path).fields;
    }

    @Test
    public void j83EditThenDeleteTheSymptoms() {
        Activity myCase = myCase(null);
        Support.click(myCase, "fg_mycaseSymptom_layout");
        Activity edit = Support.follow(myCase);
        assertTrue(Support.texts(edit.getWindow().getDecorView()).contains("编辑症状"));
        Support.click(edit, "addsymptom_layout_zhengzhuang");
        Activity choose = Support.follow(edit);
        // The option is found by its text across the whole window, not by an id.
        Support.clickText(choose.getWindow().getDecorView(), "胸痛");
        Support.type(choose, "chooseSymptom_et_other", "夜间盗汗");
        Support.click(choose, "chooseSymptom_iv_ensure");
        Support.back(edit, choose);
        // Coming back to edit shows the picked symptom and the free text joined by a comma.
        assertEquals("胸痛,夜间盗汗", Support.text(edit, "addsymptom_tv_symptom"));
        Support.click(edit, "addsymptom_tv_ensure");
        assertEquals("症状录入成功", Support.toast());
        // Symptoms carries only the id of the picked 胸痛, which is 4; the free text goes separately
        // as Othersymptom.
        assertEquals("4", sent("/api/v1/casehistory/addsymptom").get("Symptoms"));
        assertEquals("夜间盗汗", sent("/api/v1/casehistory/addsymptom").get("Othersymptom"));
        Support.back(myCase, edit);
        Support.click(myCase, "fg_mycaseSymptom_layout");
        Activity again = Support.follow(myCase);
        Support.click(again, "addsymptom_iv_delete");
        Support.clickText(Support.dialog(), "确定");
        assertEquals("症状删除成功", Support.toast());
        // The delete sends 6201, the id of the symptom record loaded from the stub.
        assertEquals("6201", sent("/api/v1/casehistory/removesymptom").get("Id"));
    }

    @Test
    public void j84EditThenDeleteTheExamination() {
        // examineScreensCheckProjectMutationsAndTheStoragePermission does not make this call, and
        // its submit stops at a 储存权限 dialog instead of sending.
        SPUtils.setP_chucun(true); // as the first start leaves it
        Activity myCase = myCase("mycase_bt_examine");
        Support.click(myCase, "fg_mycaseExamine_layout");
        Activity edit = Support.follow(myCase);
        Support.click(edit, "examine_layout_project");
        Activity projects = Support.follow(edit);
        Support.clickText(projects.getWindow().getDecorView(), "PET-CT");
        Support.click(projects, "chooseExamine_iv_ensure");
        Support.back(edit, projects);
        Support.click(edit, "examine_layout_mutationitem");
        Activity genes = Support.follow(edit);
        Support.clickText(genes.getWindow().getDecorView(), "ALK融合");
        Support.click(genes, "geneMutations_tv_ensure");
        Support.back(edit, genes);
        Support.click(edit, "examine_tv_ensure");
        assertEquals("提交成功", Support.toast());
        Map<String, String> sent = sent("/api/v1/casehistory/adddiseasecheck");
        // PET-CT is sent as project 2 and ALK融合 as mutation 4, and picking a mutation also sends
        // IsGeneDetection true.
        assertEquals("2", sent.get("ProjectIds"));
        assertEquals("4", sent.get("GeneMutationIds"));
        assertEquals("true", sent.get("IsGeneDetection"));
        // The reload finds no gene detection, so the editor gets no mutations from the earlier load.
        server.answer("/api/v1/mycasehistory/diseasechecks", Support.data("/api/v1/mycasehistory/diseasechecks")
                .replace("\"IsGeneDetection\": true", "\"IsGeneDetection\": false"));
        Support.back(myCase, edit);
        Support.click(myCase, "fg_mycaseExamine_layout");
        // Support.next only reads the launched Intent, so its extras are checked before
        // AddExamineActivity is started from it by hand.
        Intent reopened = Support.next(myCase);
        // Since the reload reported no gene detection, tubian arrives empty and geneTbId is not
        // there at all.
        assertEquals("", reopened.getStringExtra("tubian"));
        assertEquals(null, reopened.getStringExtra("geneTbId"));
        Activity again = Support.start(AddExamineActivity.class, reopened);
        Support.click(again, "examine_iv_delete");
        Support.clickText(Support.dialog(), "确定");
        assertEquals("删除成功", Support.toast());
        assertEquals("6101", sent("/api/v1/casehistory/removediseasecheck").get("Id"));
    }

    @Test
    public void examineScreensCheckProjectMutationsAndTheStoragePermission() {
        // A null body leaves the examine list empty, so the add button is used.
        server.answer("/api/v1/mycasehistory/diseasechecks", "null");
        Activity myCase = myCase("mycase_bt_examine");
        Support.click(myCase, "fg_mycaseExamine_tv_add");
        Activity add = Support.follow(myCase);
        Support.click(add, "examine_tv_ensure");
        assertEquals("项目不能为空", Support.toast());
        // Turning the gene switch on makes the mutation items required.
        Support.click(add, "examine_switch");
        Support.click(add, "examine_tv_ensure");
        assertEquals("请完善基因突变项", Support.toast());
        Support.click(add, "examine_layout_mutationitem");
        // Confirming the mutation picker with nothing picked is refused.
        Support.click(Support.follow(add), "geneMutations_tv_ensure");
        assertEquals("请选择完成后再确定", Support.toast());
        // Turning the switch back off removes the mutation requirement, so only the project is
        // still missing.
        Support.click(add, "examine_switch");
        Support.click(add, "examine_layout_project");
        Activity projects = Support.follow(add);
        Support.click(projects, "chooseExamine_iv_ensure");
        assertEquals("请选择完成后再确定", Support.toast());
        Support.clickText(projects.getWindow().getDecorView(), "PET-CT");
        Support.click(projects, "chooseExamine_iv_ensure");
        Support.back(add, projects);
        Support.click(add, "examine_tv_ensure");
        // Without the stored flag that j84 sets, submit stops at a storage-permission dialog and
        // nothing is sent, as the last check confirms.
        assertTrue(Support.texts(Support.dialog()).toString().contains("储存权限"));
        assertEquals(null, server.last("/api/v1/casehistory/adddiseasecheck"));
    }

    @Test
    public void j85TumourMarkers() {
        Activity myCase = myCase("mycase_bt_examine");
        Support.click(myCase, "fg_mycaseExamine_layout");
        Activity edit = Support.follow(myCase);
        Support.click(edit, "examine_layout_marker");
        Activity markers = Support.follow(edit);
        List<String> shown = Support.texts(markers.getWindow().getDecorView());
        // The texts on screen form the failure message, so a failure shows what the screen
        // displayed.
        assertTrue(shown.toString(), shown.contains("2026-11-30") && shown.contains("NSE"));
        Support.click(markers, "tumormarker_tv_range");
        // The range link launches a screen with type "44".
        assertEquals("44", Support.next(markers).getStringExtra("type"));
        Support.click(markers, "tumormarker_tv_new");
        Activity add = Support.follow(markers);
        Support.clickText(add.getWindow().getDecorView(), "SCC");
        Support.type(add, "item_newTumormarker_et_num", "1.6");
        Support.click(add, "newTumormarker_layout_time");
        Support.clickText(Support.dialog(), "OK");
        Support.click(add, "newTumormarker_tv_ensure");
        assertEquals("提交成功", Support.toast());
        // SCC is sent as marker 4 together with its value 1.6.
        assertEquals("4", sent("/api/v1/casehistory/addtumormarker").get("TumorMarkerIds"));
        assertEquals("1.6", sent("/api/v1/casehistory/addtumormarker").get("Volumes"));
        Support.back(markers, add);
        // The trash icon puts the list into selection mode for deleting.
        Support.click(markers, "tumormarker_iv_trash");
        ListView rows = Support.view(markers, "tumormarker_lv");
        // Ticks row 1's checkbox.
        Support.row(rows, 1).findViewById(R.id.item_tumormarker_cb).performClick();
        // Binds position 1 into row 0's view, as list recycling would; the delete that follows
        // sends both 8251 and 8252.
        rows.getAdapter().getView(1, Support.row(rows, 0), rows);
        Support.click(markers, "tumormarker_tv_delete");
        assertEquals("删除成功", Support.toast());
        assertEquals("8251,8252", sent("/api/v1/casehistory/removetumormarker").get("Ids"));
    }

    @Test
    public void newTumormarkerChecksMarkerValueAndDate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTumormarkerActivity.class);
        Activity add = Support.start(NewTumormarkerActivity.class, intent.putExtra("type", "新增"));
        Support.click(add, "newTumormarker_tv_ensure");
        assertEquals("请完善内容后再确定", Support.toast());
        // CEA and NSE are both picked but only one value is typed, so the empty second row gives
        // 请填写容量 and nothing is sent.
        Support.clickText(add.getWindow().getDecorView(), "CEA");
        Support.clickText(add.getWindow().getDecorView(), "NSE");
        Support.type(add, "item_newTumormarker_et_num", "6.1");
        Support.click(add, "newTumormarker_layout_time");
        Support.clickText(Support.dialog(), "OK");
        Support.click(add, "newTumormarker_tv_ensure");
        assertEquals("请填写容量", Support.toast());
        assertEquals(null, server.last("/api/v1/casehistory/addtumormarker"));

        // All six markers chosen: each row's volume goes with its own marker.
        for (String marker : new String[] {"CYFRA21-1", "SCC", "CA125", "ProGRP"}) {
            Support.clickText(add.getWindow().getDecorView(), marker);
        }
        ListView rows = Support.view(add, "newTumormarker_lv");
        // i + 1 is added before the ".5" is joined on, so row 0 gets 1.5 rather than 01.5, and the
        // six rows send 1.5 through 6.5 in the order of marker ids 1 to 6.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.item_newTumormarker_et_num)).setText(i + 1 + ".5");
        }
        Support.click(add, "newTumormarker_tv_ensure");
        assertEquals("1,2,3,4,5,6", sent("/api/v1/casehistory/addtumormarker").get("TumorMarkerIds"));
        assertEquals("1.5,2.5,3.5,4.5,5.5,6.5", sent("/api/v1/casehistory/addtumormarker").get("Volumes"));
    }

    @Test
    public void anAnswerCutOffMidwayIsAFailedLoad() throws Exception {
        // A loopback socket on a free port with a backlog of 1, closed by the try block when the
        // test ends.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = cut.accept()) {
                    // The header promises 100 bytes but far fewer are written before the socket
                    // closes, so the client reads a truncated JSON body.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n[{\"Key\"".getBytes("UTF-8"));
                } catch (IOException ignored) {
                    // the test fails on its own assertion
                }
            }).start();
            // Points the app at this socket through the kangaibang.server system property.
            System.setProperty("kangaibang.server", "http://127.0.0.1:" + cut.getLocalPort());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTumormarkerActivity.class);
            Support.start(NewTumormarkerActivity.class, intent.putExtra("type", "新增"));
            Support.idle(1);
            // A body cut off mid-array gets the same load-failure toast as a network error.
            assertEquals("数据加载失败，请检查网络", Support.toast());
        } finally {
            // Being in finally, this runs whether or not the toast assertion passed.
            Support.server(false);
        }
    }

    @Test
    public void j86EditThenDeleteTheDiagnosis() {
        Activity myCase = myCase("mycase_bt_diagnose");
        Support.click(myCase, "fg_mycaseDiagnose_layout_Top");
        Activity edit = Support.follow(myCase);
        Support.click(edit, "diagnose_layout_disease");
        // Row 2 of the disease wheel is 小细胞肺癌, which is sent below as DiseaseId 3.
        wheel(2);
        assertEquals("小细胞肺癌", Support.text(edit, "diagnose_tv_disease"));
        Support.click(edit, "diagnose_layout_period");
        // Row 1 of the stage wheel is sent below as IssuesMolds 7.
        wheel(1);
        Support.click(edit, "diagnose_layout_move");
        Activity move = Support.follow(edit);
        Support.clickText(move.getWindow().getDecorView(), "肝转移");
        Support.click(move, "addmove_iv_ensure");
        Support.back(edit, move);
        Support.click(edit, "diagnose_tv_ensure");
        assertEquals("提交成功", Support.toast());
        Map<String, String> sent = sent("/api/v1/casehistory/adddiagnosis");
        assertEquals("3", sent.get("DiseaseId"));
        assertEquals("7", sent.get("IssuesMolds"));
        // 肝转移 is sent as transfer id 3.
        assertEquals("3", sent.get("DiseaseTransferIds"));
        Support.back(myCase, edit);
        Support.click(myCase, "fg_mycaseDiagnose_layout_Top");
        Activity again = Support.follow(myCase);
        Support.click(again, "diagnose_iv_trash");
        Support.clickText(Support.dialog(), "确定");
        assertEquals("删除成功", Support.toast());
    }

    @Test
    public void addSymptomAndChooseSymptomCheckForContent() {
        // A null symptom list leaves nothing to edit, so the add button is used.
        server.answer("/api/v1/mycasehistory/symptoms", "null");
        Activity myCase = myCase(null);
        Support.click(myCase, "fg_mycaseSymptom_tv_add");
        Activity add = Support.follow(myCase);
        Support.click(add, "addsymptom_tv_ensure");
        assertEquals("内容不能为空", Support.toast());
        Support.click(add, "addsymptom_layout_zhengzhuang");
        Activity choose = Support.follow(add);
        Support.click(choose, "chooseSymptom_iv_ensure");
        assertEquals("请选择或输入内容", Support.toast());
        assertEquals(null, server.last("/api/v1/casehistory/addsymptom"));
    }

    @Test
    public void addDiagnoseRequiresTheDisease() {
        server.answer("/api/v1/mycasehistory/diagnosises", "null");
        // Member info is answered with nothing but a UserId, so no other member fields reach the
        // form.
        server.answer("/api/v1/member/info", "{\"UserId\": 1001}");
        Activity myCase = myCase("mycase_bt_diagnose");
        Support.click(myCase, "fg_mycaseDiagnose_tv_add");
        Activity add = Support.follow(myCase);
        Support.click(add, "diagnose_tv_ensure");
        assertEquals("疾病为必填项，完善内容", Support.toast());
        assertEquals(null, server.last("/api/v1/casehistory/adddiagnosis"));
    }

    @Test
    public void j87AddASurgeryWithItsHospital() {
        Activity myCase = myCase("mycase_bt_cure");
        Support.click(myCase, "fg_mycase_bt_addoperation");
        Activity op = Support.follow(myCase);
        Support.click(op, "op_layout_name");
        // Row 0 of the surgery wheel is sent below as SurgeryId 1.
        wheel(0);
        Support.click(op, "op_layout_hospital");
        Activity hospital = Support.follow(op);
        Support.click(hospital, "hospital_tv_chooseCity");
        // Row 1 of the city wheel sets the province, which is sent with the search as proviceId
        // 31.
        wheel(1);
        Support.click(hospital, "hospital_tv_name");
        Activity search = Support.follow(hospital);
        Support.type(search, "searchHospital_et", "胸科");
        // One idle round lets the typed text go out as the likeName of a hospitals request.
        Support.idle(1);
        assertEquals("胸科", sent("/api/v1/casehistory/hospitals").get("likeName"));
        // Row 1 of the results is 上海市胸科医院, which is sent as HospitalId 302.
        Support.clickRow(Support.view(search, "searchHospital_lv"), 1);
        Support.back(hospital, search);
        Support.click(hospital, "hospital_tv_ensure");
        Support.back(op, hospital);
        assertEquals("上海市胸科医院", Support.text(op, "op_tv_hospital"));
        Support.click(op, "op_tv_ensure");
        assertEquals("提交成功", Support.toast());
        Map<String, String> sent = sent("/api/v1/casehistory/addsurgery");
        assertEquals("1", sent.get("SurgeryId"));
        assertEquals("302", sent.get("HospitalId"));
        assertEquals("31", sent("/api/v1/casehistory/hospitals").get("proviceId"));
    }

    @Test
    public void addOpAndAddHospitalCheckTheirFields() {
        Activity myCase = myCase("mycase_bt_cure");
        Support.click(myCase, "fg_mycase_bt_addoperation");
        Activity op = Support.follow(myCase);
        Support.click(op, "op_tv_ensure");
        assertEquals("请选择手术名称", Support.toast());
        Support.click(op, "op_layout_hospital");
        Activity hospital = Support.follow(op);
        Support.click(hospital, "hospital_tv_name");
        // The hospital name search needs a city to be chosen first.
        assertEquals("请选择城市", Support.toast());
        Support.click(hospital, "hospital_tv_ensure");
        assertEquals("请完善内容", Support.toast());
        assertEquals(null, server.last("/api/v1/casehistory/addsurgery"));
    }

    @Test
    public void treatmentBarsOpenTheChart() {
        Activity myCase = myCase("mycase_bt_cure");
        Support.click(myCase, "clickBar_iv_look");
        Activity chart = Support.follow(myCase);
        assertTrue(Support.texts(chart.getWindow().getDecorView()).contains("奥希替尼"));
        assertTrue(Support.texts(chart.getWindow().getDecorView()).contains("疗效"));
        // The chart asks for detail on record 88 with Type 3; 88 is also the id that j89 sends for
        // 奥希替尼.
        assertEquals("88", sent("/api/v1/mycasehistory/chartdetail").get("Id"));
        assertEquals("3", sent("/api/v1/mycasehistory/chartdetail").get("Type"));
    }

    @Test
    public void j88AddRadiotherapy() {
        Activity myCase = myCase("mycase_bt_cure");
        Support.click(myCase, "fg_mycase_bt_chemotherapy");
        Activity chemo = Support.follow(myCase);
        Support.click(chemo, "chemo_layout_type");
        // Row 1 of the type wheel is sent below as TeletherapyMolds 2.
        wheel(1);
        Support.click(chemo, "chemo_layout_fuzuoyon");
        Activity effects = Support.follow(chemo);
        Support.clickText(effects.getWindow().getDecorView(), "放射性肺炎");
        Support.click(effects, "byeffect_iv_ensure");
        Support.back(chemo, effects);
        assertEquals("放射性肺炎", Support.text(chemo, "chemo_tv_fuzuoyon"));
        Support.click(chemo, "chemo_tv_ensure");
        assertEquals("提交成功", Support.toast());
        assertEquals("2", sent("/api/v1/casehistory/addteletherapy").get("TeletherapyMolds"));
        // 放射性肺炎 is sent as side effect id 3.
        assertEquals("3", sent("/api/v1/casehistory/addteletherapy").get("ByeffectMoldIds"));
    }

    @Test
    public void addChemoAndFlByeffectCheckTheirChoices() {
        Activity myCase = myCase("mycase_bt_cure");
        Support.click(myCase, "fg_mycase_bt_chemotherapy");
        Activity chemo = Support.follow(myCase);
        Support.click(chemo, "chemo_tv_ensure");
        assertEquals("放疗类型为必填项", Support.toast());
        Support.click(chemo, "chemo_layout_fuzuoyon");
        Activity effects = Support.follow(chemo);
        Support.click(effects, "byeffect_iv_ensure");
        assertEquals("请选择后再确定", Support.toast());
        assertEquals(null, server.last("/api/v1/casehistory/addteletherapy"));
    }

    @Test
    public void j89AddADrugCourse() {
        Activity myCase = myCase("mycase_bt_cure");
        Support.click(myCase, "fg_mycase_bt_medicine");
        Activity medicine = Support.follow(myCase);
        Support.click(medicine, "medicine_layout_name");
        Activity names = Support.follow(medicine);
        Support.clickText(names.getWindow().getDecorView(), "奥希替尼");
        Support.click(names, "medicineNew_iv_ensure");
        Support.back(medicine, names);
        Support.click(medicine, "medicine_layout_fuzuoyong");
        Activity effects = Support.follow(medicine);
        // The side-effect screen loads the effects for the chosen medicine id 88.
        assertEquals("88", sent("/api/v1/casehistory/sideeffects").get("Ids"));
        Support.clickText(effects.getWindow().getDecorView(), "乏力");
        Support.click(effects, "medByeffect_iv_ensure");
        Support.back(medicine, effects);
        Support.click(medicine, "medicine_tv_ensure");
        assertEquals("提交成功", Support.toast());
        Map<String, String> sent = sent("/api/v1/casehistory/addusedosage");
        assertEquals("88", sent.get("MedicineIds"));
        assertEquals("1", sent.get("SideEffectIds"));
        assertEquals("true", sent.get("StateMolds"));
    }

    @Test
    public void drugCourseScreensCheckTheirChoices() {
        Activity myCase = myCase("mycase_bt_cure");
        Support.click(myCase, "fg_mycase_bt_medicine");
        Activity medicine = Support.follow(myCase);
        Support.click(medicine, "medicine_tv_ensure");
        assertEquals("药物名称为必填项", Support.toast());
        Support.click(medicine, "medicine_layout_fuzuoyong");
        // Side effects cannot be opened before a medicine is chosen.
        assertEquals("请至少选择一项药物名称", Support.toast());
        Support.click(medicine, "medicine_layout_name");
        Activity names = Support.follow(medicine);
        Support.click(names, "medicineNew_iv_ensure");
        assertEquals("请选择后再确定", Support.toast());
        // Starts the side-effect screen directly with medicine 90, skipping the name check on the
        // form.
        Intent intent = new Intent(medicine, MedicineByeffectActivity.class);
        Activity effects = Support.start(MedicineByeffectActivity.class, intent.putExtra("medicineIds", "90"));
        // Typed free text does not count; at least one effect has to be picked from the list.
        Support.type(effects, "medByeffect_et_deal", "手足综合征");
        Support.click(effects, "medByeffect_iv_ensure");
        assertEquals("您还没有选择副作用", Support.toast());
        assertEquals(null, server.last("/api/v1/casehistory/addusedosage"));
    }

    @Test
    public void j90ChangeThenDeleteAnotherTherapy() {
        Activity myCase = myCase("mycase_bt_cure");
        // The other-therapy row sits at the end of the list, so the list is scrolled there before
        // the click, and again after coming back.
        scrollToEnd(myCase);
        Support.click(myCase, "item_caseOther_layout_content");
        Activity other = Support.follow(myCase);
        Support.type(other, "other_et_name", "中药调理");
        Support.click(other, "other_layout_result");
        // Row 1 of the result wheel is sent below as EffectMolds 2.
        wheel(1);
        Support.click(other, "other_tv_ensure");
        assertEquals("修改成功", Support.toast());
        assertEquals("中药调理", sent("/api/v1/casehistory/modifyothertreat").get("Name"));
        assertEquals("2", sent("/api/v1/casehistory/modifyothertreat").get("EffectMolds"));
        Support.back(myCase, other);
        scrollToEnd(myCase);
        Support.click(myCase, "item_caseOther_layout_content");
        Activity again = Support.follow(myCase);
        Support.click(again, "other_iv_trash");
        Support.clickText(Support.dialog(), "确定");
        assertEquals("删除成功", Support.toast());
        // The delete sends 5301, the id of the therapy record that was edited.
        assertEquals("5301", sent("/api/v1/casehistory/removeothertreat").get("Id"));
    }

    @Test
    public void addOtherRequiresTheName() {
        Activity myCase = myCase("mycase_bt_cure");
        Support.click(myCase, "fg_mycase_bt_other");
        Activity other = Support.follow(myCase);
        Support.click(other, "other_tv_ensure");
        assertEquals("请填写名称", Support.toast());
        assertEquals(null, server.last("/api/v1/casehistory/addothertreat"));
    }

    @Test
    public void j91ReplyToAnEvaluationOfMyCase() {
        Activity myCase = myCase("mycase_bt_appraise");
        assertTrue(Support.texts(myCase.getWindow().getDecorView()).contains("您的治疗方案很有参考价值，请问服药多久出现耐药？"));
        Support.click(myCase, "item_commit_tv_reply");
        Intent sentIntent = Support.next(myCase);
        // Type 9 marks a reply to a comment on the case.
        assertEquals(9, sentIntent.getIntExtra("type", 0));
        Activity reply = Support.start(ReplyActivity.class, sentIntent);
        Support.type(reply, "comment_et_content", "大约一年半，之后换了三代药");
        Support.click(reply, "comment_tv_send");
        // One idle round lets the reply request finish so the toast is up.
        Support.idle(1);
        assertEquals("回复成功", Support.toast());
        Map<String, String> sent = sent("/api/v1/person/casehistorycommit2");
        assertEquals("7301", sent.get("RecivesCommitId"));
        assertEquals("大约一年半，之后换了三代药", sent.get("Content"));
        Support.back(myCase, reply);
        // Two loads of comments: one when the tab opened and one after coming back from the reply.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/api/v1/mycasehistory/commits")).count());
    }

    @Test
    public void j92CasePrivacySettings() {
        Activity myCase = myCase(null);
        Support.click(myCase, "mycase_iv_setting");
        Activity settings = Support.follow(myCase);
        Support.click(settings, "caseSet_tb_caseCommit");
        // Each toggle flips its setting and sends IsAllow false together with a sign field.
        assertEquals("false", sent("/api/v1/member/commitcasehistory").get("IsAllow"));
        assertTrue(sent("/api/v1/member/commitcasehistory").containsKey("sign"));
        Support.click(settings, "caseSet_tb_caseInfo");
        assertEquals("false", sent("/api/v1/member/sharecasehistory").get("IsAllow"));
        assertTrue(sent("/api/v1/member/sharecasehistory").containsKey("sign"));
        // Three requests to the settings path in all, over opening the screen and the two toggles.
        assertEquals(3, server.requests().stream().filter(r -> r.path.equals("/api/v1/mycasehistory/setting")).count());
    }
}
