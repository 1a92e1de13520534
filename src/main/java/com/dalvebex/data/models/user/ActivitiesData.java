/*
 * Plain Gson model for one activity entry: an order and subscription pair with a title, a modified
 * value kept as raw text, a count of tickets used and a nested list of ActivitiesInnerData. Gson
 * fills each field from the JSON key in its SerializedName, and the getters and setters only read
 * and replace those fields.
 */
package com.dalvebex.data.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivitiesData {

    private final static long serialVersionUID = 5989546574663038763L;
    /**
     * Numbers are boxed Integers, so a missing JSON key leaves null, and unboxing one into an int
     * throws NullPointerException.
     */
    @SerializedName("orderId")
    @Expose
    private Integer orderId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subscriptionId")
    @Expose
    private Integer subscriptionId;
    @SerializedName("modified")
    @Expose
    private String modified;
    @SerializedName("ticketUtilized")
    @Expose
    private Integer ticketUtilized;
    /**
     * Stays null when the response has no data key, so callers of getData must check for null.
     */
    @SerializedName("data")
    @Expose
    private List<ActivitiesInnerData> data = null;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public Integer getTicketUtilized() {
        return ticketUtilized;
    }

    public void setTicketUtilized(Integer ticketUtilized) {
        this.ticketUtilized = ticketUtilized;
    }

    public List<ActivitiesInnerData> getData() {
        return data;
    }

    public void setData(List<ActivitiesInnerData> data) {
        this.data = data;
    }
}
