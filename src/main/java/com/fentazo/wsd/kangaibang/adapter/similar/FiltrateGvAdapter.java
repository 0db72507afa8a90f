/*
 * Binds a list of BaseValue items to checkbox cells, restores each cell's checked state from a
 * position-keyed map the caller supplies, and forwards check changes with the cell's position to
 * an optional OnCheckedListener. getView reads the map and the listener on every bind, so both
 * should be set before the grid draws.
 */
package com.fentazo.wsd.kangaibang.adapter.similar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

public class FiltrateGvAdapter extends MyBaseAdapter<BaseValue>{
	private ViewHolder holder;
	/**
	 * Keyed by adapter position; once set it needs an entry for every position, because getView
	 * unboxes the looked-up value directly.
	 */
	private Map<Integer, Boolean> isCheckedMap;
	//监听
	private OnCheckedListener listener;
	
	public FiltrateGvAdapter(List<BaseValue> baseValues, Context context) {
		super(baseValues, context);
	}

	public void setListener(OnCheckedListener listener) {
		this.listener = listener;
	}
	
	public void setIsCheckedMap(Map<Integer, Boolean> isCheckedMap){
		this.isCheckedMap=isCheckedMap;
	}
	
	@Override
	public View getView(final int position, View converView, ViewGroup parent) {
		if (converView==null) {
			converView=getInflater().inflate(R.layout.item_pop_gray, null);
			holder=new ViewHolder(converView);
			converView.setTag(holder);
		}else {
			holder=(ViewHolder) converView.getTag();
		}
		final BaseValue value=getItem(position);
		holder.item_pop_graycb.setTag(position);
		holder.item_pop_graycb.setText(value.getValue());
		// The old listener is cleared first so that restoring the checked state on a recycled cell
		// does not report a change for the row it showed before.
		holder.item_pop_graycb.setOnCheckedChangeListener(null);
		if (isCheckedMap!=null) {
			holder.item_pop_graycb.setChecked(isCheckedMap.get(position));
		}
		
		if (listener!=null) {
			holder.item_pop_graycb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					listener.checkedChange(buttonView, isChecked, position);
				}
			});
		}
		return converView;
	}
	
	class ViewHolder{
		private CheckBox item_pop_graycb;
		
		public ViewHolder(View v){
			item_pop_graycb=(CheckBox) v.findViewById(R.id.item_pop_graycb);
		}
	}
	
	public interface OnCheckedListener{
		/**
		 * Receives the checkbox, its new state and the adapter position captured when the cell was
		 * bound.
		 */
		public void checkedChange(CompoundButton button,boolean isChecked,int position);
	}

}
