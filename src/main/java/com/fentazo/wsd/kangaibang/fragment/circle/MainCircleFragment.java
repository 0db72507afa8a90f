/*
 * Switches between two child fragments that share the fg_circle2_fl container, using two radio
 * buttons. Child fragments are first looked up by tag, so after recreation the existing instances
 * are reused instead of being added again. Only the list fragment is added at start; the bankuai
 * fragment is added the first time its button is tapped. After that, taps only hide one fragment
 * and show the other, so each keeps its state.
 */
package com.fentazo.wsd.kangaibang.fragment.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;

public class MainCircleFragment extends BaseFragment implements View.OnClickListener{
	private ListCircleFragement listCircleFragement;
	private BankuaiFragment bankuaiFragment;

	private FragmentManager manager;
	private FragmentTransaction transaction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_circle, null);
		initView(rootView);

		manager = getChildFragmentManager();
		// These tags must match the ones used in onClick's add calls for the lookups to find the
		// fragments.
		listCircleFragement = (ListCircleFragement) manager.findFragmentByTag("listCircle");
		bankuaiFragment = (BankuaiFragment) manager.findFragmentByTag("bankuai");
		if (bankuaiFragment == null) {
			bankuaiFragment = new BankuaiFragment();
		}
		if (listCircleFragement == null) {
			listCircleFragement = new ListCircleFragement();
			// Added and committed only when no fragment with that tag exists, so a restored list
			// fragment is not added twice.
			transaction = manager.beginTransaction();
			transaction.add(R.id.fg_circle2_fl, listCircleFragement, "listCircle").show(listCircleFragement).commit();
		}

		return rootView;
	}
	private void initView(View rootView) {
		RadioButton button1 = (RadioButton) rootView.findViewById(R.id.fg_circle2_bt_circle);
		RadioButton button2 = (RadioButton) rootView.findViewById(R.id.fg_circle2_bt_bankuai);
		// Checked to match the list fragment that is shown at start.
		button1.setChecked(true);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// A fresh transaction for each tap, committed at the end even when the id matches neither
		// button and the transaction holds no operations.
		transaction = manager.beginTransaction();
		switch (v.getId()) {
		case R.id.fg_circle2_bt_circle:
			if (listCircleFragement.isAdded()) {
				transaction.hide(bankuaiFragment).show(listCircleFragement);
			} else {
				transaction.add(R.id.fg_circle2_fl, listCircleFragement, "listCircle").hide(bankuaiFragment)
						.show(listCircleFragement);
			}
			break;
		case R.id.fg_circle2_bt_bankuai:
			// isAdded decides between adding the fragment the first time and a plain hide-and-show
			// swap.
			if (bankuaiFragment.isAdded()) {
				transaction.hide(listCircleFragement).show(bankuaiFragment);
			} else {
				transaction.add(R.id.fg_circle2_fl, bankuaiFragment, "bankuai").hide(listCircleFragement)
						.show(bankuaiFragment);
			}
			break;

		default:
			break;
		}
		transaction.commit();
	}

}
