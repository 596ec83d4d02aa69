/*
 * Attaches per-subject question and recitation figures to a subject id. The nested SubjectQuestion
 * holds eight Long counters and times, all boxed, so each stays null until its setter runs.
 * Unboxing a null one into a long throws NullPointerException, so readers should check before
 * doing arithmetic.
 */
package com.solreno.testpaper.ui.video.bean;

public class SubjectQuestionEntity {
    private Integer subjectId;
    private SubjectQuestion subjectQuestion;

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public SubjectQuestion getSubjectQuestion() {
        return subjectQuestion;
    }

    public void setSubjectQuestion(SubjectQuestion subjectQuestion) {
        this.subjectQuestion = subjectQuestion;
    }

    /**
     * Static nested, so it can be created and filled without an enclosing SubjectQuestionEntity.
     */
    public static class SubjectQuestion {
        private Long doQuestionTime;
        private Long questionCount;
        /**
         * The count and total pairs (questionCount with questionTotalCount, reciteCount with
         * reciteTotalCount) are set independently, and nothing checks that a count stays at or
         * below its total.
         */
        private Long questionTotalCount;
        private Long reciteCount;
        private Long reciteTime;
        private Long reciteTotalCount;
        /**
         * Like every other field here, rightCount gets a value only from its setter and has no
         * default.
         */
        private Long rightCount;
        private Long wrongPointCount;

        public Long getDoQuestionTime() {
            return doQuestionTime;
        }

        public void setDoQuestionTime(Long doQuestionTime) {
            this.doQuestionTime = doQuestionTime;
        }

        public Long getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(Long questionCount) {
            this.questionCount = questionCount;
        }

        public Long getQuestionTotalCount() {
            return questionTotalCount;
        }

        public void setQuestionTotalCount(Long questionTotalCount) {
            this.questionTotalCount = questionTotalCount;
        }

        public Long getReciteCount() {
            return reciteCount;
        }

        public void setReciteCount(Long reciteCount) {
            this.reciteCount = reciteCount;
        }

        public Long getReciteTime() {
            return reciteTime;
        }

        public void setReciteTime(Long reciteTime) {
            this.reciteTime = reciteTime;
        }

        public Long getReciteTotalCount() {
            return reciteTotalCount;
        }

        public void setReciteTotalCount(Long reciteTotalCount) {
            this.reciteTotalCount = reciteTotalCount;
        }

        public Long getRightCount() {
            return rightCount;
        }

        public void setRightCount(Long rightCount) {
            this.rightCount = rightCount;
        }

        public Long getWrongPointCount() {
            return wrongPointCount;
        }

        public void setWrongPointCount(Long wrongPointCount) {
            this.wrongPointCount = wrongPointCount;
        }
    }
}
