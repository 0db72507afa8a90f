package com.fentazo.wsd.kangaibang.ui.person.mycase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.fragment.person.mycase.CureFragment;
import com.fentazo.wsd.kangaibang.fragment.person.mycase.DiagnoseFragment;
import com.fentazo.wsd.kangaibang.fragment.person.mycase.ExamineFragment;
import com.fentazo.wsd.kangaibang.fragment.person.mycase.PingjiaFragment;
import com.fentazo.wsd.kangaibang.fragment.person.mycase.SymptomFragment;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

public class MyCaseActivity extends BaseActivity {

    private RadioButton mycase_bt_symptom;
    private SymptomFragment symptomFragment;
    private ExamineFragment examineFragment;
    private CureFragment cureFragment;
    private DiagnoseFragment diagnoseFragment;
    private PingjiaFragment pingjiaFragment;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_case);

        mycase_bt_symptom = findViewById(R.id.mycase_bt_symptom);
        mycase_bt_symptom.setChecked(true);

        symptomFragment = new SymptomFragment();
        examineFragment = new ExamineFragment();
        diagnoseFragment = new DiagnoseFragment();
        cureFragment = new CureFragment();
        pingjiaFragment = new PingjiaFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.mycase_framelayout) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.mycase_framelayout, symptomFragment).commit();
    }

    public void onClick(View view) {
        transaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.mycase_iv_back:
                finish();
                break;
            case R.id.mycase_bt_symptom:
                if (symptomFragment.isAdded()) {
                    transaction.hide(examineFragment).hide(diagnoseFragment).hide(cureFragment).hide(pingjiaFragment).show(symptomFragment);
                    symptomFragment.reLoad();
                } else {
                    transaction.add(R.id.mycase_framelayout, symptomFragment).show(symptomFragment).hide(examineFragment).hide(diagnoseFragment).hide(cureFragment).hide(pingjiaFragment);
                }
                break;
            case R.id.mycase_bt_examine:
                if (examineFragment.isAdded()) {
                    transaction.hide(symptomFragment).hide(diagnoseFragment).hide(cureFragment).hide(pingjiaFragment).show(examineFragment);
                    examineFragment.okLoadExmine();
                } else {
                    transaction.add(R.id.mycase_framelayout, examineFragment).show(examineFragment).hide(symptomFragment).hide(diagnoseFragment).hide(cureFragment).hide(pingjiaFragment);
                }
                break;
            case R.id.mycase_bt_diagnose:
                if (diagnoseFragment.isAdded()) {
                    transaction.hide(symptomFragment).hide(examineFragment).hide(cureFragment).hide(pingjiaFragment).show(diagnoseFragment);
                    diagnoseFragment.okLoadDiagnose();
                } else {
                    transaction.add(R.id.mycase_framelayout, diagnoseFragment).show(diagnoseFragment).hide(symptomFragment).hide(examineFragment).hide(cureFragment).hide(pingjiaFragment);
                }
                break;
            case R.id.mycase_bt_cure:
                if (cureFragment.isAdded()) {
                    transaction.hide(symptomFragment).hide(examineFragment).hide(diagnoseFragment).hide(pingjiaFragment).show(cureFragment);
                    cureFragment.reLoad();
                } else {
                    transaction.add(R.id.mycase_framelayout, cureFragment).show(cureFragment).hide(symptomFragment).hide(examineFragment).hide(diagnoseFragment).hide(pingjiaFragment);
                }
                break;
            case R.id.mycase_bt_appraise:
                if (pingjiaFragment.isAdded()) {
                    transaction.hide(symptomFragment).hide(examineFragment).hide(cureFragment).hide(diagnoseFragment).show(pingjiaFragment);
                } else {
                    transaction.add(R.id.mycase_framelayout, pingjiaFragment).show(pingjiaFragment).hide(symptomFragment).hide(examineFragment).hide(cureFragment).hide(diagnoseFragment);
                }
                break;
            case R.id.mycase_iv_setting:
                startActivity(new Intent(this, CaseSettingActivity.class));
                break;
            default:
                break;
        }
        transaction.commit();
    }
}
