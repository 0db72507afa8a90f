/*
 * Binds a list of AddressBean objects to address-management rows, each showing the recipient name,
 * mobile number and a "location content" address line, plus a radio button, a delete action and an
 * edit action. The radio button's checked state comes from a position-to-Boolean map handed in
 * through setStates, and taps on the button, delete and edit are passed out with the row position
 * through three small listener interfaces. setStates and the three listeners must all be set
 * before rows are drawn and tapped, because getView reads the map and the click handlers call the
 * listeners without checking them.
 */
package com.fentazo.wsd.kangaibang.adapter.circle.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.circle.shop.AddressBean;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;

import java.util.HashMap;
import java.util.List;

public class AddressManagerLvAdapter extends MyBaseAdapter<AddressBean> {
    private AddressManagerViewHolder holder;
    /**
     * Keyed by row position; getView only consults it when it is non-empty, so a caller that fills
     * it should hold an entry for every position it shows.
     */
    private HashMap<Integer, Boolean> states;           //声明一个集合，用于保存点击当前条目后的状态
    private RadioButtonClickListener listener;
    private DeleteListener deleteListener;
    private EditListener editListener;

    public AddressManagerLvAdapter(List<AddressBean> mList, Context context) {
        super(mList, context);
    }

    public void setStates(HashMap<Integer, Boolean> states) {
        this.states = states;
    }
   //设置点击监听器
    public void setListener(RadioButtonClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_address_lv, null);
            holder = new AddressManagerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressManagerViewHolder) convertView.getTag();
        }
        AddressBean bean = getItem(position);
        // An empty map leaves the radio button as it is, so the adapter can be shown before any
        // selection exists.
        if (states.size() != 0) {
            holder.item_address_checkbox.setChecked(states.get(position));
        }
        //单选按钮点击事件
        holder.item_address_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(v, position);
            }
        });
        holder.item_address_tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.deleteListener(v, position);
            }
        });
        holder.item_address_tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.editListener(v, position);
            }
        });
        holder.item_address_tv_name.setText(bean.getPersonalName());
        holder.item_address_tv_tel.setText(bean.getMobile());
        // Location and content are joined by a single space, e.g. location "L" and content "C"
        // display as "L C".
        holder.item_address_tv_address.setText(bean.getLocation() + " " + bean.getContent());
        return convertView;
    }

    /**
     * 单选按钮接口
     */
    public interface RadioButtonClickListener {
        void onClickListener(View v, int position);
    }

    public interface DeleteListener {
        void deleteListener(View v, int position);
    }

    public interface EditListener {
        void editListener(View v, int position);
    }

    /**
     * Holds the six child views of one inflated item_address_lv row, found once in the constructor
     * and stored as the row's tag.
     */
    class AddressManagerViewHolder {
        public TextView item_address_tv_name;       //收件人
        public TextView item_address_tv_tel;        //联系方式
        public TextView item_address_tv_address;    //地址
        public TextView item_address_tv_delete;     //删除
        public TextView item_address_tv_edit;       //编辑
        public RadioButton item_address_checkbox;   //单选按钮

        public AddressManagerViewHolder(View v) {
            item_address_tv_name = v.findViewById(R.id.item_address_tv_name);
            item_address_tv_tel = v.findViewById(R.id.item_address_tv_tel);
            item_address_tv_address = v.findViewById(R.id.item_address_tv_address);
            item_address_tv_delete = v.findViewById(R.id.item_address_tv_delete);
            item_address_tv_edit = v.findViewById(R.id.item_address_tv_edit);
            item_address_checkbox = v.findViewById(R.id.item_address_checkbox);
        }
    }
}
