/*
 * Represents a list of withdrawal records with a separately set total; each nested record holds
 * four text values, including an amount and a date, with no parsing or checks.
 */
package com.fentazo.wsd.kangaibang.bean.person.balance;

import java.util.List;

public class Withdraw {

    /**
     * Not derived from the Withdraws list, so it may differ from its size.
     */
    private int Total;
    private List<WithdrawsBean> Withdraws;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<WithdrawsBean> getWithdraws() {
        return Withdraws;
    }

    public void setWithdraws(List<WithdrawsBean> Withdraws) {
        this.Withdraws = Withdraws;
    }

    public static class WithdrawsBean {

        /**
         * Amount and WithdrawDate are text, so sums or date ordering need the caller to parse
         * them; a null amount passes through unchanged.
         */
        private String Amount;
        private String ExchangeSate;
        private String Name;
        private String WithdrawDate;

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getExchangeSate() {
            return ExchangeSate;
        }

        public void setExchangeSate(String ExchangeSate) {
            this.ExchangeSate = ExchangeSate;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getWithdrawDate() {
            return WithdrawDate;
        }

        public void setWithdrawDate(String WithdrawDate) {
            this.WithdrawDate = WithdrawDate;
        }
    }
}
