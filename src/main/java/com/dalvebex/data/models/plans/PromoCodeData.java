/*
 * One coupon entry of the promo code answer: the code string and an Integer usage value, each null
 * when its key is missing.
 */
package com.dalvebex.data.models.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeData {

    @SerializedName("couponCode")
    @Expose
    private String couponCode;
    @SerializedName("couponUsage")
    @Expose
    private Integer couponUsage;

    public String getCouponCode() {
        return couponCode;
    }

    public Integer getCouponUsage() {
        return couponUsage;
    }
}
