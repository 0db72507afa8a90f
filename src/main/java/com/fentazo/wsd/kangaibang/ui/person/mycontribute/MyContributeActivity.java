/*
 * Hosts three fragments in one frame layout and switches which one is visible when a radio button
 * is clicked. onCreate looks each fragment up by its tag in the fragment manager and creates a new
 * instance only when none is found, so a recreated activity reuses its restored fragments instead
 * of duplicating them. Only a fresh start adds the rule fragment. After that, onClick builds one
 * transaction per click that shows the chosen fragment, adding it first if it is not attached yet,
 * and hides the other two.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycontribute;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.fragment.person.mycontribute.DetailFragment;
import com.fentazo.wsd.kangaibang.fragment.person.mycontribute.NewRuleFragment;
import com.fentazo.wsd.kangaibang.fragment.person.mycontribute.RecordFragment;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

/**
 * 我的贡献
 */
public class MyContributeActivity extends BaseActivity {

    /**
     * Rebuilt on every onClick, because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    private FragmentManager manager;
    private RadioButton mycontribute_bt_rule;
    private RecordFragment recordFragment;
    private DetailFragment detailFragment;
    private NewRuleFragment newRuleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contribute);

        mycontribute_bt_rule = (RadioButton) findViewById(R.id.mycontribute_bt_rule);
        // Checks the rule button to match the rule fragment added below, so the selected tab and
        // the visible content agree on first display.
        mycontribute_bt_rule.setChecked(true);
        manager = getSupportFragmentManager();
        newRuleFragment = (NewRuleFragment) manager.findFragmentByTag("rule");
        if (newRuleFragment == null) newRuleFragment = new NewRuleFragment();
        detailFragment = (DetailFragment) manager.findFragmentByTag("detail");
        if (detailFragment == null) detailFragment = new DetailFragment();
        recordFragment = (RecordFragment) manager.findFragmentByTag("record");
        if (recordFragment == null) recordFragment = new RecordFragment();

        // A non-null bundle means the manager has already restored its fragments, so adding again
        // would stack a second copy under the same tag.
        if (savedInstanceState == null) {
            transaction = manager.beginTransaction();
            transaction.add(R.id.mycontribute_framelayout,newRuleFragment,"rule").show(newRuleFragment).commit();
        }

    }


    public void onClick(View v) {
        transaction = manager.beginTransaction();
        switch (v.getId()){
            case R.id.mycontribute_bt_rule:
                // isAdded stops the same instance from being added twice. The tag passed to add
                // must match the one looked up in onCreate, or after recreation a fresh instance
                // would be created and added alongside the restored one.
                if (newRuleFragment.isAdded()){
                    transaction.show(newRuleFragment).hide(detailFragment).hide(recordFragment);
                }else {
                    transaction.add(R.id.mycontribute_framelayout, newRuleFragment, "rule").show(newRuleFragment).hide(detailFragment).hide(recordFragment);
                }
                break;
            case R.id.mycontribute_bt_detail:
                if (detailFragment.isAdded()){
                    transaction.show(detailFragment).hide(newRuleFragment).hide(recordFragment);
                }else {
                    transaction.add(R.id.mycontribute_framelayout, detailFragment, "detail").show(detailFragment).hide(newRuleFragment).hide(recordFragment);
                }
                break;
            case R.id.mycontribute_bt_record:
                if (recordFragment.isAdded()){
                    transaction.show(recordFragment).hide(detailFragment).hide(newRuleFragment);
                }else {
                    transaction.add(R.id.mycontribute_framelayout, recordFragment, "record").show(recordFragment).hide(detailFragment).hide(newRuleFragment);
                }
                break;

            case R.id.mycontribute_iv_back:
                finish();
                break;
        }
        // Runs for every click, including the back icon, so that case commits a transaction with
        // no operations.
        transaction.commit();
    }
}
