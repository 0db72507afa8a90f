/*
 * Keeps one loading dialog per fragment, shown by showPg and hidden by dismissPg; calling
 * dismissPg before any showPg does nothing.
 */
package com.fentazo.wsd.kangaibang.utils.base;

import androidx.fragment.app.Fragment;

import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

    private LoadingDialog progress;

    //显示加载框
    protected void showPg(String msg) {
        // The dialog is built from the activity on the first call and reused after that.
        if (progress == null) {
            progress = Utils.getProgress(getActivity());
        }
        progress.show();
        // If msg is empty, the dialog keeps whatever message it had before.
        if (Utils.isNotEmpty(msg)) {
            progress.setmMessage(msg);
        }
    }

    protected void dismissPg() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
