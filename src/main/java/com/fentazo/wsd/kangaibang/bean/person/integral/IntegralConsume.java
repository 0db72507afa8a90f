/*
 * Holds one page of integral records: page counts plus a list of IntegralConsumesBean, each of
 * which may nest an IntegralRuleBean. Values are plain fields read and written through getters and
 * setters, with no computation. Integral amounts are signed ints, so an entry such as the sample's
 * -100 is stored as a negative number rather than with a separate sign flag. The entry and its
 * nested rule each carry their own RuleName, IsDeleted and AddDate, and these are set
 * independently.
 */
package com.fentazo.wsd.kangaibang.bean.person.integral;

import java.util.List;

public class IntegralConsume {

    /**
     * IntegralConsumes : [{"IsDeleted":false,"IntegralRule":{"IntegralRuleId":7,"RuleName":"积分兑换","RuleIntegral":-100,"Molds":2,"RuleDesc":"","Times":0,"IsDeleted":false,"AddDate":"2016-10-13T15:02:16.003"},"IntegralSumeId":5,"PointsFor":2,"PointsForId":"6","UserId":2,"Integral":-100,"RuleName":"积分兑换","RuleType":"1","AddDate":"2016-11-18T15:14:39.543"}]
     * Total : 1
     * PageSize : 10
     * PageIndex : 1
     */

    private int Total;
    /**
     * The sample's Total 1 with PageSize 10 fits within PageIndex 1; these counts are stored as
     * given and not checked against the list.
     */
    private int PageSize;
    private int PageIndex;
    /**
     * Null until setIntegralConsumes runs; the setter stores the caller's list itself, so the two
     * share later changes.
     */
    private List<IntegralConsumesBean> IntegralConsumes;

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

    public List<IntegralConsumesBean> getIntegralConsumes() {
        return IntegralConsumes;
    }

    public void setIntegralConsumes(List<IntegralConsumesBean> IntegralConsumes) {
        this.IntegralConsumes = IntegralConsumes;
    }

    /**
     * One integral entry; IntegralRule is null unless a nested rule object was set.
     */
    public static class IntegralConsumesBean {
        /**
         * IsDeleted : false
         * IntegralRule : {"IntegralRuleId":7,"RuleName":"积分兑换","RuleIntegral":-100,"Molds":2,"RuleDesc":"","Times":0,"IsDeleted":false,"AddDate":"2016-10-13T15:02:16.003"}
         * IntegralSumeId : 5
         * PointsFor : 2
         * PointsForId : 6
         * UserId : 2
         * Integral : -100
         * RuleName : 积分兑换
         * RuleType : 1
         * AddDate : 2016-11-18T15:14:39.543
         */

        private boolean IsDeleted;
        private IntegralRuleBean IntegralRule;
        private int IntegralSumeId;
        private int PointsFor;
        /**
         * Declared Object, so it holds whatever value was set, text or number; callers must check
         * its type before use. The sample shows a quoted digit in the list form.
         */
        private Object PointsForId;
        private int UserId;
        /**
         * Signed integral change; in the sample it equals the nested rule's RuleIntegral of -100.
         */
        private int Integral;
        private String RuleName;
        /**
         * RuleType is text, quoted in the sample, unlike the int Molds on the rule.
         */
        private String RuleType;
        /**
         * AddDate is kept as the raw timestamp text, not parsed into a date type.
         */
        private String AddDate;

        public int getIntegralSumeId() {
            return IntegralSumeId;
        }

        public void setIntegralSumeId(int IntegralSumeId) {
            this.IntegralSumeId = IntegralSumeId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getPointsFor() {
            return PointsFor;
        }

        public void setPointsFor(int PointsFor) {
            this.PointsFor = PointsFor;
        }

        public Object getPointsForId() {
            return PointsForId;
        }

        public void setPointsForId(Object PointsForId) {
            this.PointsForId = PointsForId;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int Integral) {
            this.Integral = Integral;
        }

        public String getRuleName() {
            return RuleName;
        }

        public void setRuleName(String RuleName) {
            this.RuleName = RuleName;
        }

        public String getRuleType() {
            return RuleType;
        }

        public void setRuleType(String RuleType) {
            this.RuleType = RuleType;
        }

        /**
         * The boolean getter puts the is prefix on top of the field name, which gives isIsDeleted;
         * renaming it changes the accessor that callers use.
         */
        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public IntegralRuleBean getIntegralRule() {
            return IntegralRule;
        }

        public void setIntegralRule(IntegralRuleBean IntegralRule) {
            this.IntegralRule = IntegralRule;
        }

        /**
         * Rule object nested in each entry; its RuleIntegral is signed like the entry's Integral,
         * and RuleDesc may be an empty string, as in the sample.
         */
        public static class IntegralRuleBean {
            /**
             * IntegralRuleId : 7
             * RuleName : 积分兑换
             * RuleIntegral : -100
             * Molds : 2
             * RuleDesc :
             * Times : 0
             * IsDeleted : false
             * AddDate : 2016-10-13T15:02:16.003
             */

            private int IntegralRuleId;
            private String RuleName;
            private int RuleIntegral;
            private int Molds;
            private String RuleDesc;
            /**
             * Times is an int, so the sample value of 0 reads the same as never set.
             */
            private int Times;
            private boolean IsDeleted;
            /**
             * Raw timestamp text, like the entry's own AddDate.
             */
            private String AddDate;

            public int getIntegralRuleId() {
                return IntegralRuleId;
            }

            public void setIntegralRuleId(int IntegralRuleId) {
                this.IntegralRuleId = IntegralRuleId;
            }

            public String getRuleName() {
                return RuleName;
            }

            public void setRuleName(String RuleName) {
                this.RuleName = RuleName;
            }

            public int getRuleIntegral() {
                return RuleIntegral;
            }

            public void setRuleIntegral(int RuleIntegral) {
                this.RuleIntegral = RuleIntegral;
            }

            public int getMolds() {
                return Molds;
            }

            public void setMolds(int Molds) {
                this.Molds = Molds;
            }

            public String getRuleDesc() {
                return RuleDesc;
            }

            public void setRuleDesc(String RuleDesc) {
                this.RuleDesc = RuleDesc;
            }

            public int getTimes() {
                return Times;
            }

            public void setTimes(int Times) {
                this.Times = Times;
            }

            public boolean isIsDeleted() {
                return IsDeleted;
            }

            public void setIsDeleted(boolean IsDeleted) {
                this.IsDeleted = IsDeleted;
            }

            public String getAddDate() {
                return AddDate;
            }

            public void setAddDate(String AddDate) {
                this.AddDate = AddDate;
            }
        }
    }
}
