/*
 * Checks SubjectIdUtils in three ways: grade numbers and their texts convert in both directions,
 * grades map to category codes, and primary subject ids map to all-subject ids and back with
 * matching texts.
 */
package com.solreno.testpaper.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grade and category rules that the paper filters and the grade choosers rest on. */
@RunWith(RobolectricTestRunner.class)
public class SubjectIdUtilsTest {

    @Test
    public void gradeTextAndNumberRoundTrip() {
        for (int grade = 1; grade <= 12; grade++) {
            // Each grade from 1 to 12 must go to text and back to the same number.
            assertEquals(grade, SubjectIdUtils.gradeText2Number(SubjectIdUtils.gradeNumber2Text(grade)));
        }
    }

    @Test
    public void gradeFallsIntoItsSchoolStage() {
        // Grade 6 is the highest grade checked for 1001. Grades 7 and 9 bound 1002, and grades 10
        // and 12 bound 1003.
        assertEquals("1001", SubjectIdUtils.gradeToCategory(6));
        assertEquals("1002", SubjectIdUtils.gradeToCategory(7));
        assertEquals("1002", SubjectIdUtils.gradeToCategory(9));
        assertEquals("1003", SubjectIdUtils.gradeToCategory(10));
        assertEquals("1003", SubjectIdUtils.gradeToCategory(12));
    }

    @Test
    public void primarySubjectsMapToTheirAllSubjectIds() {
        for (int subject : new int[] {1, 2, 3, 10}) {
            // With category 1001, subject 1 gives an all-subject id that turns back into 1. Its
            // text must be the subject's own text prefixed with 小学.
            int all = SubjectIdUtils.subjectIdToAllId("1001", subject);
            assertEquals(subject, SubjectIdUtils.allSubjectIdToSubjectId(all));
            assertEquals("小学" + SubjectIdUtils.getSubjectText(subject), SubjectIdUtils.getAllSubjectText(all));
        }
    }
}
