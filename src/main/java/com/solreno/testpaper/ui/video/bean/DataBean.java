/*
 * Holds points in two ways: directly, and grouped under thematics, each of which carries its own
 * points and a question count. Both lists and the boxed ids may be null when absent, and the int
 * counts default to 0.
 */
package com.solreno.testpaper.ui.video.bean;

import java.util.List;

public class DataBean {
    private List<PointsBean> points;
    private List<ThematicsBean> thematics;

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    public List<ThematicsBean> getThematics() {
        return thematics;
    }

    public void setThematics(List<ThematicsBean> thematics) {
        this.thematics = thematics;
    }

    /**
     * A named group of points. distinctQuestionCount is stored as given and is not derived from
     * the points list.
     */
    public static class ThematicsBean {
        private String name;
        private int distinctQuestionCount;
        private List<PointsBean> points;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDistinctQuestionCount() {
            return distinctQuestionCount;
        }

        public void setDistinctQuestionCount(int distinctQuestionCount) {
            this.distinctQuestionCount = distinctQuestionCount;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }
    }

    /**
     * One point, with a boxed id that may be null and a wrong count that defaults to 0.
     */
    public static class PointsBean {
        private Integer id;
        private String name;
        private int distinctWrongCount;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDistinctWrongCount() {
            return distinctWrongCount;
        }

        public void setDistinctWrongCount(int distinctWrongCount) {
            this.distinctWrongCount = distinctWrongCount;
        }
    }
}
