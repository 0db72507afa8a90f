/*
 * Represents a list of medicine entries with a separately supplied total; each nested entry holds
 * three text values. No method reads anything beyond its own field.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.hkmed;

import java.util.List;

public class HKMedicine {

    private List<MedicinesBean> Medicines;
    /**
     * Set independently of Medicines, so it need not match the list size; for example Total may be
     * 40 while the list holds 20.
     */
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

    public static class MedicinesBean {

        private String Diseases;
        private String MedicineName;
        private String SmallPicture;

        public String getDiseases() {
            return Diseases;
        }

        public void setDiseases(String Diseases) {
            this.Diseases = Diseases;
        }

        public String getMedicineName() {
            return MedicineName;
        }

        public void setMedicineName(String MedicineName) {
            this.MedicineName = MedicineName;
        }

        public String getSmallPicture() {
            return SmallPicture;
        }

        public void setSmallPicture(String SmallPicture) {
            this.SmallPicture = SmallPicture;
        }
    }
}
