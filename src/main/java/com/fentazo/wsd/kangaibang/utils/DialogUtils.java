/*
 * Builds the app's modal dialogs and a dimming popup. msgDialog and yinsiDialog each inflate a
 * layout into a Dialog with the transparentDialog style. They wire two buttons that call the
 * optional callback and then dismiss, and show the dialog centred at full width, where a touch
 * outside does not close it. yinsiDialog also stores the user's choice through SPUtils before the
 * callback and, on agreement, reports the grant to MobSDK; its policy text opens WebviewActivity
 * and leaves the dialog up. initEasyPop only builds and returns the popup, so the caller decides
 * when to show it.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mob.MobSDK;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.zyyoona7.lib.EasyPopup;

/**
 * Dialog 工具类
 */
public class DialogUtils {

    //自定义弹框
    public static void msgDialog(Activity activity, String title, String content, String leftText, String rightText, final OnMsgCallback callback){
        final Dialog dialog = new Dialog(activity, R.style.transparentDialog);
        // The layout is inflated without a parent because the Dialog becomes its container through
        // setContentView.
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_msg, null);
        TextView dialogMsg_tv_title = (TextView) view.findViewById(R.id.dialogMsg_tv_title);
        TextView dialogMsg_tv_content = (TextView) view.findViewById(R.id.dialogMsg_tv_content);
        TextView dialogMsg_tv_left = (TextView) view.findViewById(R.id.dialogMsg_tv_left);
        TextView dialogMsg_tv_right = (TextView) view.findViewById(R.id.dialogMsg_tv_right);
        dialogMsg_tv_title.setText(title);
        dialogMsg_tv_left.setText(leftText);
        dialogMsg_tv_right.setText(rightText);
        dialogMsg_tv_content.setText(content);

        dialogMsg_tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; the dialog closes either way.
                if(callback!=null){
                    callback.leftClick();
                }
                // Dismiss comes after the callback, so the callback runs while the dialog is still
                // showing.
                dialog.dismiss();
            }
        });
        dialogMsg_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.rightClick();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//点击弹框外部弹框不消失
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The width is written into the window attributes and applied by setAttributes, which
        // makes the dialog span the screen width while staying centred.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);//设置弹框宽
        dialog.show();
    }

    //自定义隐私弹框
    public static void yinsiDialog(final Activity activity, final OnMsgCallback callback){
        final Dialog dialog = new Dialog(activity, R.style.transparentDialog);
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_yinsi, null);
        TextView dialogYinsi_tv_left = (TextView) view.findViewById(R.id.dialogYinsi_tv_left);
        TextView dialogYinsi_tv_right = (TextView) view.findViewById(R.id.dialogYinsi_tv_right);
        TextView dialogYinsi_tv_jieshao = (TextView) view.findViewById(R.id.dialogYinsi_tv_jieshao);
        TextView dialogYinsi_tv_tiaokuan = (TextView) view.findViewById(R.id.dialogYinsi_tv_tiaokuan);
        dialogYinsi_tv_jieshao.setText("欢迎使用肺癌帮！我们非常重视您的个人信息和隐私保护。未来更好的保障您的个人权益，在使用我们的产品前，请务必审慎阅读下方隐私政策所有条款，我们将严格按照经您同意的条款使用您的个人信息，以便为您提供更好的服务。");
        dialogYinsi_tv_tiaokuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page in WebviewActivity with its url and title; the dialog is
                // not dismissed, so it is still there when the user returns.
                Intent intent = new Intent(activity,WebviewActivity.class);
                intent.putExtra("type","45");
                intent.putExtra("url","http://www.app.example/privacy.html");
                intent.putExtra("title","肺癌帮隐私政策");
                activity.startActivity(intent);
            }
        });
        dialogYinsi_tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal is stored before the callback runs, so code in leftClick that reads
                // SPUtils already sees false.
                SPUtils.setYinsiAgree(false);
                if(callback!=null){
                    callback.leftClick();
                }
                dialog.dismiss();
            }
        });
        dialogYinsi_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is stored and the grant is reported to MobSDK before rightClick runs;
                // refusal makes no MobSDK call.
                SPUtils.setYinsiAgree(true);
                MobSDK.submitPolicyGrantResult(true, null);
                if(callback!=null){
                    callback.rightClick();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//点击弹框外部弹框不消失
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);//设置弹框宽
        dialog.show();
    }

    //初始化弹出窗
    public static EasyPopup initEasyPop(Activity activity, int layoutId, ViewGroup view, final OnDisPopCallback callback) {
        // setFocusAndOutsideEnable lets a touch outside close the popup. The dim is applied to the
        // given view at 0.3 black, and a null callback is allowed.
        return new EasyPopup(activity)
                .setContentView(layoutId)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(callback!=null){
                            callback.onDismiss();
                        }
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.3f)//背景暗度
                .setDimColor(Color.BLACK)//背景颜色
                .setDimView(view)//变暗的视图
                .createPopup();
    }

    /**
     * Called from the popup's dismiss listener, whatever closed it.
     */
    public interface OnDisPopCallback {
        void onDismiss();
    }

    /**
     * leftClick and rightClick map to the left and right buttons; in yinsiDialog left means refuse
     * and right means agree.
     */
    public interface OnMsgCallback {
        void leftClick();

        void rightClick();
    }

}
