/*
 * Holds a named group of int-Key/String-Value entries together with a HasInLine flag.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

import java.util.List;

public class NewMedicine {

    /**
     * DataBean here means the nested NewMedicine.DataBean, which shadows the package-level
     * DataBean inside this class, so entries have an int Key and a String Value.
     */
    private List<DataBean> Data;
    private String GroupName;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean HasInLine;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public boolean isHasInLine() {
        return HasInLine;
    }

    public void setHasInLine(boolean HasInLine) {
        this.HasInLine = HasInLine;
    }

    public static class DataBean {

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
