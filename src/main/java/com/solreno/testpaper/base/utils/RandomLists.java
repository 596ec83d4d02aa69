package com.solreno.testpaper.base.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomLists {

    /**
     * Up to count elements of list, picked at random without repeats. list itself is not changed.
     */
    public static <T> List<T> newRandomList(List<T> list, int count) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return new ArrayList<>(copy.subList(0, Math.min(count, copy.size())));
    }
}
