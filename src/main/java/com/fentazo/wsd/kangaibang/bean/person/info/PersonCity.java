/*
 * Represents one named entry with a list of child key and value pairs; the parent has only a text
 * value while each child adds an int key.
 */
package com.fentazo.wsd.kangaibang.bean.person.info;

import java.util.List;

public class PersonCity {

    /**
     * Null until set and stored by reference; an empty list and a null list are both possible.
     */
    private List<ChildrenBean> Children;
    private String Value;

    public List<ChildrenBean> getChildren() {
        return Children;
    }

    public void setChildren(List<ChildrenBean> Children) {
        this.Children = Children;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public static class ChildrenBean {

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
