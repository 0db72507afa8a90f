/*
 * Holds one page of exchange records together with the page's counts, all as plain mutable fields
 * read and written through getters and setters. The outer object carries Total, PageSize and
 * PageIndex, and its list holds one ExchangesBean per record. Nothing links the counts to the
 * list, so each is only as right as the code that set it. Field names copy the capitalized keys in
 * the sample comments letter for letter, which a name-based JSON mapper depends on.
 */
package com.fentazo.wsd.kangaibang.bean.person.balance;

import java.util.List;

public class BuyRecord {

    /**
     * Exchanges : [{"NickName":"用户","UserId":1}]
     * Total : 1
     * PageSize : 10
     * PageIndex : 1
     */

    private int Total;
    /**
     * PageSize and PageIndex are stored as given; with the sample's Total 1 and PageSize 10, the
     * single record fits within PageIndex 1.
     */
    private int PageSize;
    private int PageIndex;

    /**
     * Stays null until setExchanges is called; the setter keeps the caller's list reference rather
     * than a copy, so later changes to that list show through getExchanges.
     */
    private List<ExchangesBean> Exchanges;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<ExchangesBean> getExchanges() {
        return Exchanges;
    }

    public void setExchanges(List<ExchangesBean> Exchanges) {
        this.Exchanges = Exchanges;
    }

    /**
     * One exchange record; only NickName and UserId appear in the sample, and every other field
     * stays at its default (null for text, 0 for Molds) until set.
     */
    public static class ExchangesBean {
        /**
         * NickName : 用户
         * UserId : 1
         */

        private String NickName;
        private int UserId;
        private String DiseaseName;

        private  String ByStagesName;
        private String Hospital;
        /**
         * Amount is text, not a number, so arithmetic on it needs parsing first.
         */
        private String Amount;
        private String ExchangeDate;
        private  String ExchangeName;

        private String Icon;
        private int Molds;
        private String Url;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getDiseaseName() {
            return DiseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            DiseaseName = diseaseName;
        }

        public String getByStagesName() {
            return ByStagesName;
        }

        public void setByStagesName(String byStagesName) {
            ByStagesName = byStagesName;
        }

        public String getHospital() {
            return Hospital;
        }

        public void setHospital(String hospital) {
            Hospital = hospital;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getExchangeDate() {
            return ExchangeDate;
        }

        public void setExchangeDate(String exchangeDate) {
            ExchangeDate = exchangeDate;
        }

        public String getExchangeName() {
            return ExchangeName;
        }

        public void setExchangeName(String exchangeName) {
            ExchangeName = exchangeName;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        public int getMolds() {
            return Molds;
        }

        public void setMolds(int molds) {
            Molds = molds;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
