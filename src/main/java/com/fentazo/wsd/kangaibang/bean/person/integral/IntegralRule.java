/*
 * Describes a points standing between two named grades, with a list of task entries. The numeric
 * fields are all supplied from outside and none is computed here, so Percent, SurplusIntegral and
 * the begin and end bounds are not checked against each other.
 */
package com.fentazo.wsd.kangaibang.bean.person.integral;

import java.util.List;

public class IntegralRule {

    private String BeginGradeName;
    private int BeginIntegral;
    private int CumulateIntegral;
    private String EndGradeName;
    private int EndIntegral;
    private int Integral;
    /**
     * Plain int supplied from outside; nothing here derives it from Integral or the begin and end
     * bounds, so a caller relying on a relation between them must compute or check it itself.
     */
    private int Percent;
    /**
     * Also stored as given; it is not recomputed when EndIntegral or Integral changes through
     * their setters.
     */
    private int SurplusIntegral;
    private List<TasksBean> Tasks;

    public String getBeginGradeName() {
        return BeginGradeName;
    }

    public void setBeginGradeName(String BeginGradeName) {
        this.BeginGradeName = BeginGradeName;
    }

    public int getBeginIntegral() {
        return BeginIntegral;
    }

    public void setBeginIntegral(int BeginIntegral) {
        this.BeginIntegral = BeginIntegral;
    }

    public int getCumulateIntegral() {
        return CumulateIntegral;
    }

    public void setCumulateIntegral(int CumulateIntegral) {
        this.CumulateIntegral = CumulateIntegral;
    }

    public String getEndGradeName() {
        return EndGradeName;
    }

    public void setEndGradeName(String EndGradeName) {
        this.EndGradeName = EndGradeName;
    }

    public int getEndIntegral() {
        return EndIntegral;
    }

    public void setEndIntegral(int EndIntegral) {
        this.EndIntegral = EndIntegral;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public int getPercent() {
        return Percent;
    }

    public void setPercent(int Percent) {
        this.Percent = Percent;
    }

    public int getSurplusIntegral() {
        return SurplusIntegral;
    }

    public void setSurplusIntegral(int SurplusIntegral) {
        this.SurplusIntegral = SurplusIntegral;
    }

    public List<TasksBean> getTasks() {
        return Tasks;
    }

    public void setTasks(List<TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    /**
     * Each task keeps Integral as text, unlike the outer int Integral, so summing task points
     * needs each string parsed first, for example text 10 and 5 giving 15.
     */
    public static class TasksBean {

        private String Img;
        private String Integral;
        private String Name;
        private String Time;
        /**
         * Int code stored as given, defaulting to 0 when unset.
         */
        private int Type;

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getIntegral() {
            return Integral;
        }

        public void setIntegral(String Integral) {
            this.Integral = Integral;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }
    }
}
