/*
 * Holds a list of MedicinesBean and an int Total; MedicinesBean is not imported, so it must sit in
 * this same package.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.medicine;

import java.util.List;

public class Medicine {

    private List<MedicinesBean> Medicines;
    private int Total;

    public List<MedicinesBean> getMedicines() {
        return Medicines;
    }

    public void setMedicines(List<MedicinesBean> Medicines) {
        this.Medicines = Medicines;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
