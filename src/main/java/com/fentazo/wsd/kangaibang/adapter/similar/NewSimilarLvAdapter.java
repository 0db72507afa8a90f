/*
 * Binds similar-user entries to rows showing an avatar, nickname, a summary line, a level icon, an
 * exchanged marker and a nested grid of option strings. Avatar taps are forwarded with the user's
 * id to an IconCallBack, which may be set at any time because it is read only when the tap
 * happens.
 */
package com.fentazo.wsd.kangaibang.adapter.similar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarFriend;
import com.fentazo.wsd.kangaibang.callback.IconCallBack;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewSimilarLvAdapter extends MyBaseAdapter<SimilarFriend.InfosBean> {
	private ViewHolder holder;
	private Context context;

	private IconCallBack callBack;

	public void setCallBack(IconCallBack callBack) {
		this.callBack = callBack;
	}

	public NewSimilarLvAdapter(List<SimilarFriend.InfosBean> infosBeen, Context context) {
		super(infosBeen, context);
		this.context = context;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		if (converView==null) {
			converView=getInflater().inflate(R.layout.item_similar_lv, null);
			holder=new ViewHolder(converView);
			converView.setTag(holder);
		}else {
			holder=(ViewHolder) converView.getTag();
		}
		final SimilarFriend.InfosBean item = getItem(position);
		holder.item_similar_tv_name.setText(item.getNickName());
		// Sex, age and location are joined with three spaces, while the province and city names
		// run together with no separator.
		holder.item_similar_tv_msg.setText(
				item.getSex() + "   " + item.getAge() + "   " + item.getProviceName() + item.getCityName());

		List<String> options = item.getOption();
		// With no options the grid is emptied, so a recycled row shows no other user's options.
		if (options != null && options.size() != 0) {
			SimilarMsgGvAdapter msgGvAdapter = new SimilarMsgGvAdapter(new ArrayList<String>(), context);
			holder.item_similar_gv.setAdapter(msgGvAdapter);
			msgGvAdapter.addAll(options);
		} else {
			holder.item_similar_gv.setAdapter(null);
		}

		// Glide is given the application context rather than the adapter's context, so the load is
		// not tied to an activity's lifecycle.
		Glide.with(context.getApplicationContext()).load(item.getAvatar()).into(holder.item_similar_cv_icon);
		holder.item_similar_cv_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (callBack != null) {
					// The item is captured per bind, so the id reported is that of the user this
					// row showed when it was last bound.
					int userId = item.getUserId();
					callBack.iconClick(view, userId);
				}
			}
		});
		// Grade numbers start at 1: grade 1 uses Flag.level[0], so the grade must lie between 1
		// and the array length.
		holder.item_similar_iv_level.setImageResource(Flag.level[item.getGradeNum() - 1]);

		if (item.isHasExchange()) {
			holder.item_similar_iv_changed.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the marker takes up no space when the user has no
			// exchange.
			holder.item_similar_iv_changed.setVisibility(View.GONE);
		}
		return converView;
	}

	class ViewHolder {
		private CircleImageView item_similar_cv_icon;
		private TextView item_similar_tv_name;
		private TextView item_similar_tv_msg;
		private ImageView item_similar_iv_level;
		private ImageView item_similar_iv_changed;
		private GridView item_similar_gv;

		public ViewHolder(View convertView) {
			this.item_similar_cv_icon = (CircleImageView) convertView.findViewById(R.id.item_similar_cv_icon);
			this.item_similar_tv_name = (TextView) convertView.findViewById(R.id.item_similar_tv_name);
			this.item_similar_tv_msg = (TextView) convertView.findViewById(R.id.item_similar_tv_msg);
			this.item_similar_iv_level = (ImageView) convertView.findViewById(R.id.item_similar_iv_level);
			this.item_similar_iv_changed = (ImageView) convertView.findViewById(R.id.item_similar_iv_changed);
			this.item_similar_gv = (GridView) convertView.findViewById(R.id.item_similar_gv);
			// The nested grid is made non-clickable and disabled so that it only displays the
			// options and does not handle presses itself.
			item_similar_gv.setClickable(false);
			item_similar_gv.setPressed(false);
			item_similar_gv.setEnabled(false);
		}
	}
}
