package com.fentazo.wsd.kangaibang.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fentazo.wsd.kangaibang.bean.ourservice.abroadcure.ServiceHospital;

/**
 * Tap on a hospital row; serviceHp is the group the row belongs to.
 */
public interface ServiceHpListener {
    void clickHp(AdapterView<?> parent, View view, int position, long id, ServiceHospital serviceHp);
}
