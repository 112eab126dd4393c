/*
 * Gson-mapped model for a response whose "payment_coin" array lists entries that each pair an id
 * and a product_id with a "doller" string and a coin count. Gson fills the private fields by
 * reflection through their @SerializedName keys, and callers read them back through the getters.
 * Nothing here is validated or computed.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payment_Response  {
    /**
     * Static nested, so Gson can build it without an outer Payment_Response. Boxed id and coin
     * stay null when their keys are missing, so unboxing either to int throws
     * NullPointerException.
     */
    public static class PaymentCoin{
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("product_id")
        @Expose
        private String product_id;
        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        @SerializedName("doller")
        @Expose
        private String doller;
        @SerializedName("coin")
        @Expose
        private Integer coin;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getDoller() {
            return doller;
        }

        public void setDoller(String doller) {
            this.doller = doller;
        }

        public Integer getCoin() {
            return coin;
        }

        public void setCoin(Integer coin) {
            this.coin = coin;
        }

    }


    @SerializedName("payment_coin")
    @Expose
    private List<PaymentCoin> paymentCoin = null;

    public List<PaymentCoin> getPaymentCoin() {
        return paymentCoin;
    }

    public void setPaymentCoin(List<PaymentCoin> paymentCoin) {
        this.paymentCoin = paymentCoin;
    }
}
