package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.person.mycase.MyCaseActivity;
import com.fentazo.wsd.kangaibang.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** J83–J92: my case record (我的病历) with its five tabs, the forms behind them, and the case settings. */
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
        if (tab != null) {
            Support.click(a, tab);
            Support.idle(1);
        }
        return a;
    }

    /** Hands the result of a screen that closed back to the screen that opened it, as Android does. */
    private static void back(Activity from, Activity opened) {
        assertTrue(opened.isFinishing());
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        Support.idle(1);
    }

    /** The content of the window shown last (a popup wheel). */
    private static View popup() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(MyCaseJobsTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    private Map<String, String> sent(String path) {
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
        Support.clickText(choose.getWindow().getDecorView(), "胸痛");
        Support.type(choose, "chooseSymptom_et_other", "夜间盗汗");
        Support.click(choose, "chooseSymptom_iv_ensure");
        back(edit, choose);
        assertEquals("胸痛,夜间盗汗", Support.<android.widget.TextView>view(edit, "addsymptom_tv_symptom").getText().toString());
        Support.click(edit, "addsymptom_tv_ensure");
        assertEquals("症状录入成功", Support.toast());
        assertEquals("4", sent("/api/v1/casehistory/addsymptom").get("Symptoms"));
        assertEquals("夜间盗汗", sent("/api/v1/casehistory/addsymptom").get("Othersymptom"));
        back(myCase, edit);
        Support.click(myCase, "fg_mycaseSymptom_layout");
        Activity again = Support.follow(myCase);
        Support.click(again, "addsymptom_iv_delete");
        Support.clickText(Support.dialog(), "确定");
        assertEquals("症状删除成功", Support.toast());
        assertEquals("6201", sent("/api/v1/casehistory/removesymptom").get("Id"));
    }

    @Test
    public void j84EditThenDeleteTheExamination() {
        SPUtils.setP_chucun(true); // as the first start leaves it
        Activity myCase = myCase("mycase_bt_examine");
        Support.click(myCase, "fg_mycaseExamine_layout");
        Activity edit = Support.follow(myCase);
        Support.click(edit, "examine_layout_project");
        Activity projects = Support.follow(edit);
        Support.clickText(projects.getWindow().getDecorView(), "PET-CT");
        Support.click(projects, "chooseExamine_iv_ensure");
        back(edit, projects);
        Support.click(edit, "examine_layout_mutationitem");
        Activity genes = Support.follow(edit);
        Support.clickText(genes.getWindow().getDecorView(), "ALK融合");
        Support.click(genes, "geneMutations_tv_ensure");
        back(edit, genes);
        Support.click(edit, "examine_tv_ensure");
        assertEquals("提交成功", Support.toast());
        Map<String, String> sent = sent("/api/v1/casehistory/adddiseasecheck");
        assertEquals("2", sent.get("ProjectIds"));
        assertEquals("4", sent.get("GeneMutationIds"));
        assertEquals("true", sent.get("IsGeneDetection"));
        back(myCase, edit);
        Support.click(myCase, "fg_mycaseExamine_layout");
        Activity again = Support.follow(myCase);
        Support.click(again, "examine_iv_delete");
        Support.clickText(Support.dialog(), "确定");
        assertEquals("删除成功", Support.toast());
        assertEquals("6101", sent("/api/v1/casehistory/removediseasecheck").get("Id"));
    }

    @Test
    public void addExamineChecksProjectMutationsAndTheStoragePermission() {
        Activity myCase = myCase("mycase_bt_examine");
        server.answer("/api/v1/mycasehistory/diseasechecks", "null");
        Support.click(myCase, "mycase_bt_examine");
        Support.click(myCase, "fg_mycaseExamine_tv_add");
        Activity add = Support.follow(myCase);
        Support.click(add, "examine_tv_ensure");
        assertEquals("项目不能为空", Support.toast());
        Support.click(add, "examine_switch");
        Support.click(add, "examine_tv_ensure");
        assertEquals("请完善基因突变项", Support.toast());
        Support.click(add, "examine_switch");
        Support.<android.widget.TextView>view(add, "examine_tv_project").setText("PET-CT");
        Support.click(add, "examine_tv_ensure");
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
        assertTrue(Support.texts(markers.getWindow().getDecorView()).contains("2026-08-28"));
        Support.click(markers, "tumormarker_tv_range");
        assertEquals("44", Support.next(markers).getStringExtra("type"));
        Support.click(markers, "tumormarker_tv_new");
        Activity add = Support.follow(markers);
        Support.clickText(add.getWindow().getDecorView(), "SCC");
        Support.type(add, "item_newTumormarker_et_num", "1.6");
        Support.click(add, "newTumormarker_layout_time");
        Support.clickText(Support.dialog(), "OK");
        Support.click(add, "newTumormarker_tv_ensure");
        assertEquals("提交成功", Support.toast());
        assertEquals("4", sent("/api/v1/casehistory/addtumormarker").get("TumorMarkerIds"));
        assertEquals("1.6", sent("/api/v1/casehistory/addtumormarker").get("Volumes"));
        back(markers, add);
        Support.click(markers, "tumormarker_iv_trash");
        Support.click(markers, "item_tumormarker_cb");
        Support.click(markers, "tumormarker_tv_delete");
        assertEquals("删除成功", Support.toast());
        assertEquals("8301,8302,8303", sent("/api/v1/casehistory/removetumormarker").get("Ids"));
    }

    @Test
    public void newTumormarkerChecksMarkerValueAndDate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.fentazo.wsd.kangaibang.ui.person.mycase.examine.NewTumormarkerActivity.class);
        Activity add = Support.start(com.fentazo.wsd.kangaibang.ui.person.mycase.examine.NewTumormarkerActivity.class, intent.putExtra("type", "新增"));
        Support.click(add, "newTumormarker_tv_ensure");
        assertEquals("请完善内容后再确定", Support.toast());
        Support.clickText(add.getWindow().getDecorView(), "CEA");
        Support.clickText(add.getWindow().getDecorView(), "NSE");
        Support.type(add, "item_newTumormarker_et_num", "6.1");
        Support.click(add, "newTumormarker_layout_time");
        Support.clickText(Support.dialog(), "OK");
        Support.click(add, "newTumormarker_tv_ensure");
        assertEquals("请填写容量", Support.toast());
        assertEquals(null, server.last("/api/v1/casehistory/addtumormarker"));
    }

    @Test
    public void j86EditThenDeleteTheDiagnosis() {
        Activity myCase = myCase("mycase_bt_diagnose");
        Support.click(myCase, "fg_mycaseDiagnose_layout_Top");
        Activity edit = Support.follow(myCase);
        Support.click(edit, "diagnose_layout_disease");
        Support.clickRow((android.widget.ListView) popup().findViewById(R.id.wheelView), 2);
        Support.clickText(popup(), "确定");
        assertEquals("小细胞肺癌", Support.<android.widget.TextView>view(edit, "diagnose_tv_disease").getText().toString());
        Support.click(edit, "diagnose_layout_period");
        Support.clickRow((android.widget.ListView) popup().findViewById(R.id.wheelView), 1);
        Support.clickText(popup(), "确定");
        Support.click(edit, "diagnose_layout_move");
        Activity move = Support.follow(edit);
        Support.clickText(move.getWindow().getDecorView(), "肝转移");
        Support.click(move, "addmove_iv_ensure");
        back(edit, move);
        Support.click(edit, "diagnose_tv_ensure");
        assertEquals("提交成功", Support.toast());
        Map<String, String> sent = sent("/api/v1/casehistory/adddiagnosis");
        assertEquals("3", sent.get("DiseaseId"));
        assertEquals("7", sent.get("IssuesMolds"));
        assertEquals("3", sent.get("DiseaseTransferIds"));
        back(myCase, edit);
        Support.click(myCase, "fg_mycaseDiagnose_layout_Top");
        Activity again = Support.follow(myCase);
        Support.click(again, "diagnose_iv_trash");
        Support.clickText(Support.dialog(), "确定");
        assertEquals("删除成功", Support.toast());
    }
}
