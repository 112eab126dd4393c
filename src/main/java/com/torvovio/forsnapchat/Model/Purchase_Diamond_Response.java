/*
 * Read-only Gson model of a purchase reply: coin and message come from the JSON keys of the same
 * name and are exposed only through getters.
 */
package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * coin is the user's new total.
 */
public class Purchase_Diamond_Response {
    @SerializedName("coin")
    @Expose
    private String coin;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCoin() {
        return coin;
    }

    public String getMessage() {
        return message;
    }
}
