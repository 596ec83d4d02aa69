package com.solreno.testpaper.ui.video.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomLists {

    /**
     * Picks count elements of list at random, each element at most once, in random order. The
     * source list is left unchanged. When count is not below the size, the whole list comes back
     * shuffled; a null list or a count of 0 or less gives an empty list.
     */
    public static <T> List<T> newRandomList(List<T> list, int count) {
        List<T> result = new ArrayList<>();
        if (list == null || count <= 0) {
            return result;
        }
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        result.addAll(copy.subList(0, Math.min(count, copy.size())));
        return result;
    }
}
