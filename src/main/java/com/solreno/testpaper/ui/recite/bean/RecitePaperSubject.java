/*
 * Wraps a list of RecitePaper with a count and a recite question count, and supports Java
 * serialization.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecitePaperSubject implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible edits, and
     * changing it makes them fail to load.
     */
    private static final long serialVersionUID = -6044684762103301593L;

    private Integer count;
    /**
     * Serialization succeeds only if each RecitePaper in list is itself serializable.
     */
    private List<RecitePaper> list;
    private Integer reciteQuestionCount;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<RecitePaper> getList() {
        // A null field returns a fresh empty list that is not stored, so additions to it are lost.
        return (null == list) ? new ArrayList<>() : list;
    }

    public void setList(List<RecitePaper> list) {
        this.list = list;
    }

    public Integer getReciteQuestionCount() {
        return reciteQuestionCount;
    }

    public void setReciteQuestionCount(Integer reciteQuestionCount) {
        this.reciteQuestionCount = reciteQuestionCount;
    }
}
