/*
 * Holds four lists of numbered choices under the Accept, Byeffect, Effect and Statu properties,
 * each entry pairing an int Key with a String Value. The four entry classes have the same shape
 * but are separate nested types, so a list built for one property cannot be passed to another
 * property's setter without copying it into the right type. Nothing is computed: each getter
 * returns whatever its setter last stored.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

import java.util.List;

public class TeletherapyOption {

    /**
     * Each list stays null until its setter runs, so a caller must check for null before iterating
     * any of the four.
     */
    private List<AcceptBean> Accept;
    private List<ByeffectBean> Byeffect;
    private List<EffectBean> Effect;
    private List<StatuBean> Statu;

    public List<AcceptBean> getAccept() {
        return Accept;
    }

    /**
     * The list is stored by reference, not copied, so later changes made through the caller's
     * list, or through the list returned by getAccept, show up in this object.
     */
    public void setAccept(List<AcceptBean> Accept) {
        this.Accept = Accept;
    }

    public List<ByeffectBean> getByeffect() {
        return Byeffect;
    }

    public void setByeffect(List<ByeffectBean> Byeffect) {
        this.Byeffect = Byeffect;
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

    public static class AcceptBean {

        /**
         * Key defaults to 0 when never set, so a 0 read here looks the same as an entry whose Key
         * was never assigned.
         */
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

    public static class ByeffectBean {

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

    public static class StatuBean {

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
