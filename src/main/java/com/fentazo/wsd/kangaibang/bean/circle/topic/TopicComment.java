/*
 * Holds a list of PostsesBean, imported from the bean package, and an int Total stored separately
 * from that list. Both read as their defaults until set.
 */
package com.fentazo.wsd.kangaibang.bean.circle.topic;

import com.fentazo.wsd.kangaibang.bean.PostsesBean;

import java.util.List;

public class TopicComment {

    private List<PostsesBean> Postses;
    private int Total;

    public List<PostsesBean> getPostses() {
        return Postses;
    }

    public void setPostses(List<PostsesBean> Postses) {
        this.Postses = Postses;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
