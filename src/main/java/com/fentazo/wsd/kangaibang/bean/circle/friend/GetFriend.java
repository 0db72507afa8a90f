/*
 * Holds one relationship record plus a nested profile of another user, as plain mutable fields
 * behind getters and setters. Nothing here computes or checks values: primitives start at 0 or
 * false and references at null until a setter runs. The nested PostUserBean is reached through
 * getPostUser, which returns the held instance itself, so edits made through it change this
 * record.
 */
package com.fentazo.wsd.kangaibang.bean.circle.friend;

public class GetFriend {

    /**
     * FansId, UserId and PostsUserId are primitive ints, so an id that was never set reads as 0,
     * not null.
     */
    private int FansId;
    private int UserId;
    /**
     * Stored apart from PostUser's own UserId; no setter keeps the two equal, so a caller
     * comparing them must read both.
     */
    private int PostsUserId;
    private boolean IsDeleted;
    private String AddDate;
    private PostUserBean PostUser;

    public int getFansId() {
        return FansId;
    }

    public void setFansId(int fansId) {
        FansId = fansId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getPostsUserId() {
        return PostsUserId;
    }

    public void setPostsUserId(int postsUserId) {
        PostsUserId = postsUserId;
    }

    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public PostUserBean getPostUser() {
        return PostUser;
    }

    public void setPostUser(PostUserBean postUser) {
        PostUser = postUser;
    }

    /**
     * Static nested type, so it can be created without a GetFriend instance and holds no link back
     * to the record that contains it.
     */
    public static class PostUserBean {
        private int UserId;
        /**
         * NickName, UserAvatar and UserAvatarSmall are Strings that stay null until set; nothing
         * here falls back from one avatar to the other.
         */
        private String NickName;
        private int Symptoms;
        private String UserAvatar;
        private int GradeNum;
        private String UserAvatarSmall;
        private String diseaseNames;
        private boolean HasFollow;
        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public int getSymptoms() {
            return Symptoms;
        }

        public void setSymptoms(int symptoms) {
            Symptoms = symptoms;
        }

        public Object getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            UserAvatar = userAvatar;
        }

        public int getGradeNum() {
            return GradeNum;
        }

        public void setGradeNum(int gradeNum) {
            GradeNum = gradeNum;
        }

        public String getUserAvatarSmall() {
            return UserAvatarSmall;
        }

        public void setUserAvatarSmall(String userAvatarSmall) {
            UserAvatarSmall = userAvatarSmall;
        }

        public String getDiseaseNames() {
            return diseaseNames;
        }

        public void setDiseaseNames(String diseaseNames) {
            this.diseaseNames = diseaseNames;
        }
        public boolean isHasFollow() {
            return HasFollow;
        }

        public void setHasFollow(boolean hasFollow) {
            HasFollow = hasFollow;
        }
    }
}
