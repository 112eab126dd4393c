package com.torvovio.forsnapchat.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's contact messages. is_replied is the text "true" or "false".
 */
public class Contact_US_Response {
    public static class Data_Msg {
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("message_replied")
        @Expose
        private String messageReplied;
        @SerializedName("is_replied")
        @Expose
        private String isReplied;

        public String getMessage() {
            return message;
        }

        public String getMessageReplied() {
            return messageReplied;
        }

        public String getIsReplied() {
            return isReplied;
        }
    }

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Data_Msg> data = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Data_Msg> getData() {
        return data;
    }
}
