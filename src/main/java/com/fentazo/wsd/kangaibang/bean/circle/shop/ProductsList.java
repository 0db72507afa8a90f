/*
 * Holds a list of ProductsBean entries with an int Total that is stored as received, not counted
 * from the list.
 */
package com.fentazo.wsd.kangaibang.bean.circle.shop;

import java.util.List;

public class ProductsList {

    private List<ProductsBean> Products;
    private int Total;

    public List<ProductsBean> getProducts() {
        return Products;
    }

    public void setProducts(List<ProductsBean> Products) {
        this.Products = Products;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * ProductsBean is a separate type from the shop Product class: it adds ProductId and IsCoupon
     * and lacks ImageUrl and Intro, so turning one into the other means copying the shared fields
     * by hand.
     */
    public static class ProductsBean {

        private String ImageUrlSmall;
        private int Integral;
        private boolean IsCoupon;
        private int ProductId;
        private String ProductName;

        public String getImageUrlSmall() {
            return ImageUrlSmall;
        }

        public void setImageUrlSmall(String ImageUrlSmall) {
            this.ImageUrlSmall = ImageUrlSmall;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int Integral) {
            this.Integral = Integral;
        }

        /**
         * The "is" prefix on the field IsCoupon gives the getter the name isIsCoupon.
         */
        public boolean isIsCoupon() {
            return IsCoupon;
        }

        public void setIsCoupon(boolean IsCoupon) {
            this.IsCoupon = IsCoupon;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }
    }
}
