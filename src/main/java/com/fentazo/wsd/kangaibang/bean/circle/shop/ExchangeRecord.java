/*
 * Holds a list of OrdersBean entries and an int Total. Each order wraps a shop Product together
 * with a courier number string and a reviewed flag. Total is not derived from the list.
 */
package com.fentazo.wsd.kangaibang.bean.circle.shop;

import java.util.List;

public class ExchangeRecord {

    private List<OrdersBean> Orders;
    private int Total;

    public List<OrdersBean> getOrders() {
        return Orders;
    }

    public void setOrders(List<OrdersBean> Orders) {
        this.Orders = Orders;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public static class OrdersBean {

        private String CourierNumber;
        /**
         * The field named Product has the type Product from this same package; Java resolves the
         * type name and the field name separately.
         */
        private Product Product;
        /**
         * Reads false until setReviewed runs.
         */
        private boolean Reviewed;

        public String getCourierNumber() {
            return CourierNumber;
        }

        public void setCourierNumber(String CourierNumber) {
            this.CourierNumber = CourierNumber;
        }

        public Product getProduct() {
            return Product;
        }

        public void setProduct(Product Product) {
            this.Product = Product;
        }

        public boolean isReviewed() {
            return Reviewed;
        }

        public void setReviewed(boolean Reviewed) {
            this.Reviewed = Reviewed;
        }
    }
}
