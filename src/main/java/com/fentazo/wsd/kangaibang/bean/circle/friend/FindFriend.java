/*
 * Holds a count Total and a list of UsersBean entries, each with a user's id, nickname, avatar,
 * grade and two free-text strings. The class only stores what its setters receive.
 */
package com.fentazo.wsd.kangaibang.bean.circle.friend;

import java.util.List;

public class FindFriend {

    /**
     * Total is stored on its own and never computed from Users, so it can differ from
     * Users.size().
     */
    private int Total;
    /**
     * Null until setUsers runs, which is different from an empty list.
     */
    private List<UsersBean> Users;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<UsersBean> getUsers() {
        return Users;
    }

    public void setUsers(List<UsersBean> Users) {
        this.Users = Users;
    }

    /**
     * UserId is held as a String, and GradeNum as an int that reads 0 when never set. DiseaseNames
     * and Medals are each a single string, not a list.
     */
    public static class UsersBean {

        private String DiseaseNames;
        private int GradeNum;
        private String Medals;
        private String NickName;
        private String UserAvatarSmall;
        private String UserId;

        public String getDiseaseNames() {
            return DiseaseNames;
        }

        public void setDiseaseNames(String DiseaseNames) {
            this.DiseaseNames = DiseaseNames;
        }

        public int getGradeNum() {
            return GradeNum;
        }

        public void setGradeNum(int GradeNum) {
            this.GradeNum = GradeNum;
        }

        public String getMedals() {
            return Medals;
        }

        public void setMedals(String Medals) {
            this.Medals = Medals;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserAvatarSmall() {
            return UserAvatarSmall;
        }

        public void setUserAvatarSmall(String UserAvatarSmall) {
            this.UserAvatarSmall = UserAvatarSmall;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }
    }
}
