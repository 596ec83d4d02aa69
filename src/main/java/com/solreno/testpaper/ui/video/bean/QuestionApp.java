/*
 * Serializable question with a string id, content and answer, plus a list of Listening entries.
 * Each entry holds a url and an Integer duration. QuestionDataApp carries a list of these together
 * with a count.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionApp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String content;
    private String answer;
    /**
     * Starts null and is stored as given, so an unset list reads as null, not as empty.
     */
    private List<Listening> listeningList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<Listening> getListeningList() {
        return listeningList;
    }

    public void setListeningList(List<Listening> listeningList) {
        this.listeningList = listeningList;
    }

    /**
     * Static nested, so it exists without an outer instance. It needs its own Serializable for a
     * QuestionApp holding a list of them to serialize.
     */
    public static class Listening implements Serializable {
        private static final long serialVersionUID = 1L;
        private String url;
        private Integer duration;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Boxed, so an absent duration is null rather than 0.
         */
        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }
    }
}
