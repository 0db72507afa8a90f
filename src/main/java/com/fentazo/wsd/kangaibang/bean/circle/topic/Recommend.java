/*
 * Holds four string values for one recommended product category, set and read through plain
 * accessors with no checks or conversion.
 */
package com.fentazo.wsd.kangaibang.bean.circle.topic;

public class Recommend {

    /**
     * All four fields start null and stay so until their setter runs; each getter returns its
     * field unchanged.
     */
    private String ProductCategoryId;
    private String ProductCategoryImageUrl;
    private String ProductCategoryName;
    /**
     * Topics is a single String, not a list, so any structure inside it is left to the caller to
     * parse.
     */
    private String Topics;

    public String getProductCategoryName() {
        return ProductCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        ProductCategoryName = productCategoryName;
    }

    public String getProductCategoryId() {
        return ProductCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        ProductCategoryId = productCategoryId;
    }

    public String getProductCategoryImageUrl() {
        return ProductCategoryImageUrl;
    }

    public void setProductCategoryImageUrl(String productCategoryImageUrl) {
        ProductCategoryImageUrl = productCategoryImageUrl;
    }

    public String getTopics() {
        return Topics;
    }

    public void setTopics(String topics) {
        Topics = topics;
    }
}
