/*
 * Wraps one list of hospital entries, typed elsewhere, stored by reference and null until its
 * setter runs.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.abroadcure;

import com.fentazo.wsd.kangaibang.bean.service2.HospitalsBean;

import java.util.List;

public class ServiceHospital {

    private List<HospitalsBean> Hospitals;

    public List<HospitalsBean> getHospitals() {
        return Hospitals;
    }

    public void setHospitals(List<HospitalsBean> Hospitals) {
        this.Hospitals = Hospitals;
    }
}
