/*
 * Holds a two-level tree: a node with an int Id, a Text label and a Children list of ChildrenBean.
 * ChildrenBean carries only Id and Text and no list of its own, so the structure never goes deeper
 * than two levels.
 */
package com.fentazo.wsd.kangaibang.bean.login;

import java.util.List;

public class ChooseDisease {

    /**
     * Null until setChildren runs.
     */
    private List<ChildrenBean> Children;
    private int Id;
    private String Text;

    public List<ChildrenBean> getChildren() {
        return Children;
    }

    public void setChildren(List<ChildrenBean> Children) {
        this.Children = Children;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public static class ChildrenBean {

        private int Id;
        private String Text;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }
    }
}
