package com.torvovio.forsnapchat.InstaLikeFollower.Model;

public class FollowersCommon {
    private String userName;
    private String fullName;
    private String profileImage;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
