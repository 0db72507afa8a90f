/*
 * Holds six named String values with plain accessors. Every field, including those with plural
 * names, is a single String rather than a list or typed bean, so callers receive raw text.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.news;

public class NewsList {

    private String News;
    private String Medicines;
    private String Services;
    private String ServiceGroup;
    private String Mp3;
    /**
     * Services1 is a separate field from Services, and setting one leaves the other unchanged.
     */
    private String Services1;

    public String getServices1() {
        return Services1;
    }

    public void setServices1(String Services1) {
        this.Services1 = Services1;
    }

    public String getServiceGroup() {
        return ServiceGroup;
    }

    public void setServiceGroup(String ServiceGroup) {
        this.ServiceGroup = ServiceGroup;
    }

    public String getMp3() {
        return Mp3;
    }

    public void setMp3(String Mp3) {
        this.Mp3 = Mp3;
    }

    public String getNews() {
        return News;
    }

    public void setNews(String News) {
        this.News = News;
    }

    public String getMedicines() {
        return Medicines;
    }

    public void setMedicines(String Medicines) {
        this.Medicines = Medicines;
    }

    public String getServices() {
        return Services;
    }

    public void setServices(String Services) {
        this.Services = Services;
    }
}
