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

    public static class SubjectQuestion {
        private Long questionCount;

        public Long getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(Long questionCount) {
            this.questionCount = questionCount;
        }
    }
}
