package com.torvovio.forsnapchat.InstaLikeFollower.Model;

public class FollowBackData {
    private String userName;
    private String fullName;
    private String profileImage;
    private String userId;
    private String is_private;
    private String is_requested;
    private String is_followed_by_viewer;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public void setIs_requested(String is_requested) {
        this.is_requested = is_requested;
    }

    public void setIs_followed_by_viewer(String is_followed_by_viewer) {
        this.is_followed_by_viewer = is_followed_by_viewer;
    }
}
