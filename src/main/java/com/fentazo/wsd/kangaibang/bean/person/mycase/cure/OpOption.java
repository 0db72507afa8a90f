/*
 * Groups three option lists, Accept, Effect and Surgery, each of a nested type pairing an int Key
 * with a String Value. The nested types share their shape with MedicineOption's but are separate
 * classes, so the two holders' lists are not interchangeable. Lists are stored and returned by
 * reference and are null until set.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

import java.util.List;

public class OpOption {

    private List<AcceptBean> Accept;
    private List<EffectBean> Effect;
    private List<SurgeryBean> Surgery;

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

    public List<SurgeryBean> getSurgery() {
        return Surgery;
    }

    public void setSurgery(List<SurgeryBean> Surgery) {
        this.Surgery = Surgery;
    }

    /**
     * Key reads 0 and Value reads null when they are never set.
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
     * Unrelated to MyCure's SurgeryBean despite the shared name. It holds only an int Key and a
     * String Value.
     */
    public static class SurgeryBean {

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
