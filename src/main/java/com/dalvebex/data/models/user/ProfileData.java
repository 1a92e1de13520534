/*
 * The same record type is the list element of both the sign-in and the profile answers, so a key
 * added here is read by both. Gson fills id as an Integer and every other field as a raw string.
 */
package com.dalvebex.data.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The user record. */
public class ProfileData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * The value is kept exactly as the JSON gives it; nothing here parses or checks it as a date.
     */
    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;
    @SerializedName("sex")
    @Expose
    private String sex;
    /**
     * The value is used as sent; nothing here checks what form it has.
     */
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Both ticket counts are text, so turning them into numbers needs parsing, which throws on a
     * null or non-numeric value.
     */
    @SerializedName("ticketsUtilized")
    @Expose
    private String ticketsUtilized;
    @SerializedName("ticketsAvailable")
    @Expose
    private String ticketsAvailable;

    public Integer getId() {
        return id;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getSex() {
        return sex;
    }

    public String getPicture() {
        return picture;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTicketsUtilized() {
        return ticketsUtilized;
    }

    public String getTicketsAvailable() {
        return ticketsAvailable;
    }
}
