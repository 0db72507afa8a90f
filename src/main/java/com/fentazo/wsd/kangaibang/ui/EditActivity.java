/*
 * Lets the user enter a nickname in one text field, with an input filter that blocks space and
 * newline input. On confirm it trims the text, rejects it if empty or longer than 30 bytes in GBK,
 * and otherwise returns it to the caller under the "content" extra with RESULT_OK. The back
 * control finishes without setting a result.
 */
package com.fentazo.wsd.kangaibang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.io.UnsupportedEncodingException;

/**
 * @ClassName: EditActivity
 * @Description: 昵称修改
 */
public class EditActivity extends BaseActivity {

    private EditText edit_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        edit_et = findViewById(R.id.edit_et);

        // The filter is an instance field initializer, so it already exists when onCreate runs
        // even though it is declared below.
        edit_et.setFilters(new InputFilter[]{filter});
    }

    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,

                                   int dstart, int dend) {

            // Returning "" drops the inserted text only when the whole inserted chunk is exactly
            // one space or one newline; returning null at the end keeps the input as typed.
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {

                return "";

            }

            return null;

        }

    };

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_tv_ensure:
                //点击保存
                try {
                    // Trimming first means text made only of spaces fails the empty check below.
                    String content = edit_et.getText().toString().trim();
                    if (Utils.isNotEmpty(content)) {
                        //判断字数是不是大于30
                        byte[] bte = content.getBytes("GBK");
                        Log.i("ruin", "长度--- " + bte.length);
                        if (bte.length > 30) {
                            Toast.makeText(EditActivity.this, "昵称不能大于30个字符", Toast.LENGTH_SHORT).show();
                            return;

                        }
                        Intent intent = new Intent();
                        intent.putExtra("content", content);


                        // The result must be set before finish() so the calling activity receives
                        // it.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(EditActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    // If GBK is not available, the stack trace is logged and the activity stays
                    // open with no result set.
                    e.printStackTrace();
                }
                break;
            case R.id.edit_iv_back:
                finish();
                break;
        }

    }
}
