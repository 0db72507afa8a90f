/*
 * Carries a list of titled messages together with a count; the outer class holds the list and the
 * total, and the nested type holds each entry's title and content.
 */
package com.fentazo.wsd.kangaibang.bean.msg;

import java.util.List;

public class SystemMsg {

    /**
     * Stored and returned by reference, not copied, so edits made through the returned list change
     * this object; null until set.
     */
    private List<MessagesBean> Messages;
    private int Total;

    public List<MessagesBean> getMessages() {
        return Messages;
    }

    public void setMessages(List<MessagesBean> Messages) {
        this.Messages = Messages;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public static class MessagesBean {

        private String Content;
        private String Title;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
