/*
 * Builds the data object for the paper study page, but only for paper sets in the junior or high
 * period. It returns null when the set, its category or the paper is missing, or when the category
 * matches neither code. Otherwise it copies the IDs, the category and the four lists into a new
 * PaperStudyH5Data.
 */
package com.solreno.testpaper.ui.testpaper.utils;

import com.solreno.testpaper.base.constant.StudentPeriodConstant;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperStudyH5Data;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;

import java.util.ArrayList;
import java.util.List;

public class PaperStudyH5Util {
    public static PaperStudyH5Data getPaperStudyH5Data(PaperSet paperSet,
                                                       Paper paper,
                                                       List<MediaContent> mediaContents,
                                                       List<VideoContent> videoContents,
                                                       List<String> mediaStudyData,
                                                       List<String> videoStudyData) {
        if (paperSet == null ||paperSet.getCategory() == null || paper == null) {
            return null;
        }
        // Both comparisons unbox the category, and every other category falls through to the final
        // null.
        if (paperSet.getCategory().intValue() == StudentPeriodConstant.JUNIOR_CODE||paperSet.getCategory().intValue() == StudentPeriodConstant.HIGH_CODE) {
            // Null study-record lists are replaced with empty ones, so the result never carries
            // null for them; the two content lists are stored as given and may still be null.
            if (mediaStudyData == null) {
                mediaStudyData = new ArrayList<>();
            }
            if (videoStudyData == null) {
                videoStudyData = new ArrayList<>();
            }
            PaperStudyH5Data params = new PaperStudyH5Data();
            // getSetId and getPaperId must be non-null here, because intValue is called on them.
            params.setPaperSetId(paperSet.getSetId().intValue());
            params.setPaperId(paper.getPaperId().intValue());
            // The category is stored as text, so a category of 3 becomes "3".
            params.setCategory(String.valueOf(paperSet.getCategory()));
            params.setMediaContents(mediaContents);
            params.setVideoContents(videoContents);
            params.setVideoStudyData(videoStudyData);
            params.setMediaStudyData(mediaStudyData);

            return params;
        }
        return null;
    }
}
