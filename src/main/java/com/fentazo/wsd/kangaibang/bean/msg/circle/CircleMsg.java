/*
 * Holds two nested records, one reached through getRecives() and one through getRemind(). Each
 * record is a few strings plus one int count. Every accessor reads or writes its field directly,
 * with no checks, copies or derived values. A new CircleMsg starts with both nested references
 * null, so a caller must test each getter's result before reading through it.
 */
package com.fentazo.wsd.kangaibang.bean.msg.circle;

public class CircleMsg {

    /**
     * Field names start with a capital letter and keep their exact spelling. Any mapping that
     * matches on field names binds to them as written, so renaming a field changes what gets
     * filled.
     */
    private RecivesBean Recives;
    private RemindBean Remind;

    public RecivesBean getRecives() {
        return Recives;
    }

    public void setRecives(RecivesBean Recives) {
        this.Recives = Recives;
    }

    public RemindBean getRemind() {
        return Remind;
    }

    public void setRemind(RemindBean Remind) {
        this.Remind = Remind;
    }

    /**
     * Static nested, so it can be created without an outer CircleMsg. RecivesCount is a primitive
     * int, so an unset count reads as 0 and cannot be told apart from an explicit zero.
     */
    public static class RecivesBean {

        private String RecivesUser;
        private String RecivesContent;
        private String RecivesDate;
        private int RecivesCount;

        public String getRecivesUser() {
            return RecivesUser;
        }

        public void setRecivesUser(String RecivesUser) {
            this.RecivesUser = RecivesUser;
        }

        public String getRecivesContent() {
            return RecivesContent;
        }

        public void setRecivesContent(String RecivesContent) {
            this.RecivesContent = RecivesContent;
        }

        public String getRecivesDate() {
            return RecivesDate;
        }

        public void setRecivesDate(String RecivesDate) {
            this.RecivesDate = RecivesDate;
        }

        public int getRecivesCount() {
            return RecivesCount;
        }

        public void setRecivesCount(int RecivesCount) {
            this.RecivesCount = RecivesCount;
        }
    }

    /**
     * Same shape as RecivesBean with NiciName added. Its strings stay null until set, and
     * RemindCount defaults to 0.
     */
    public static class RemindBean {

        private String NiciName;
        private String RemindUser;
        private String RemindContent;
        private String RemindDate;
        private int RemindCount;

        public String getNiciName() {
            return NiciName;
        }

        public void setNiciName(String NiciName) {
            this.NiciName = NiciName;
        }

        public String getRemindUser() {
            return RemindUser;
        }

        public void setRemindUser(String RemindUser) {
            this.RemindUser = RemindUser;
        }

        public String getRemindContent() {
            return RemindContent;
        }

        public void setRemindContent(String RemindContent) {
            this.RemindContent = RemindContent;
        }

        public String getRemindDate() {
            return RemindDate;
        }

        public void setRemindDate(String RemindDate) {
            this.RemindDate = RemindDate;
        }

        public int getRemindCount() {
            return RemindCount;
        }

        public void setRemindCount(int RemindCount) {
            this.RemindCount = RemindCount;
        }
    }
}
