/*
 * Groups four option lists named Accept, Effect, Statu and StopReason. Three of the element types
 * pair an int Key with a String Value, while StatuBean carries only a boolean Key. Each accessor
 * only stores or returns the list reference, so callers share the list with this object, and an
 * unset list is null.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

import java.util.List;

public class MedicineOption {

    private List<AcceptBean> Accept;
    private List<EffectBean> Effect;
    private List<StatuBean> Statu;
    private List<StopReasonBean> StopReason;

    public List<AcceptBean> getAccept() {
        return Accept;
    }

    public void setAccept(List<AcceptBean> Accept) {
        this.Accept = Accept;
    }

    public List<EffectBean> getEffect() {
        return Effect;
    }

    public void setEffect(List<EffectBean> Effect) {
        this.Effect = Effect;
    }

    public List<StatuBean> getStatu() {
        return Statu;
    }

    public void setStatu(List<StatuBean> Statu) {
        this.Statu = Statu;
    }

    public List<StopReasonBean> getStopReason() {
        return StopReason;
    }

    public void setStopReason(List<StopReasonBean> StopReason) {
        this.StopReason = StopReason;
    }

    /**
     * Has the same shape as EffectBean and StopReasonBean but is a distinct type, so a list of one
     * cannot be assigned to a field typed as another.
     */
    public static class AcceptBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public static class EffectBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    /**
     * Unlike its siblings it has no Value, and its getter is isKey, so code that walks all four
     * lists cannot treat them the same way.
     */
    public static class StatuBean {

        private boolean Key;

        public boolean isKey() {
            return Key;
        }

        public void setKey(boolean Key) {
            this.Key = Key;
        }
    }

    /**
     * Its int Key has the same type as the StopReason field of MyCure's UseDosageBean, but no code
     * here links the two.
     */
    public static class StopReasonBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
