/*
 * Holds a list of user entries in Infos beside a separate int Total. Nothing checks that Total
 * equals the size of Infos, so three entries with a Total of 40 is an accepted state. Each
 * InfosBean only stores the profile fields it is given.
 */
package com.fentazo.wsd.kangaibang.bean.similar;

import java.util.List;

public class SimilarFriend {

    private List<InfosBean> Infos;
    private int Total;

    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public static class InfosBean {

        /**
         * Age is a String rather than a number, so it is stored exactly as supplied, and any
         * arithmetic on it needs parsing by the caller.
         */
        private String Age;
        private String Avatar;
        private String CityName;
        private int GradeNum;
        /**
         * HasExchange defaults to false until setHasExchange is called.
         */
        private boolean HasExchange;
        private String NickName;
        /**
         * Option is a list of plain Strings, unlike the Key/Value choice lists in other classes,
         * so its entries carry no numeric key.
         */
        private List<String> Option;
        private String ProviceName;
        /**
         * Sex, GradeNum and UserId are ints that default to 0 when unset, and no code here maps
         * them to other values.
         */
        private int Sex;
        private int UserId;

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public int getGradeNum() {
            return GradeNum;
        }

        public void setGradeNum(int GradeNum) {
            this.GradeNum = GradeNum;
        }

        public boolean isHasExchange() {
            return HasExchange;
        }

        public void setHasExchange(boolean HasExchange) {
            this.HasExchange = HasExchange;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public List<String> getOption() {
            return Option;
        }

        public void setOption(List<String> Option) {
            this.Option = Option;
        }

        public String getProviceName() {
            return ProviceName;
        }

        public void setProviceName(String ProviceName) {
            this.ProviceName = ProviceName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }
    }
}
