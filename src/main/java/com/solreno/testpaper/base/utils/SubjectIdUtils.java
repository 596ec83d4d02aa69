/*
 * Converts between the app's subject and grade encodings: subject names, a ten-value subject id
 * (1–10), a combined stage-and-subject id (1–23, with 5 left to the defaults), grade names and
 * grade numbers 1–12. gradeToCategory turns a grade number into a stage code "1001", "1002" or
 * "1003", and subjectIdToAllId takes that code plus a subject id to give the combined id.
 * allSubjectIdToSubjectId and the text lookups go back the other way. Every method falls back to a
 * fixed value on unknown non-null input instead of failing, and none keeps state.
 */
package com.solreno.testpaper.base.utils;

public class SubjectIdUtils {
	/**
	 * Maps a bare subject name to its 1–10 id, the numbering getSubjectText reverses; an unlisted
	 * name returns 1, the same as "语文", and a null name throws NullPointerException from the
	 * string switch.
	 */
	public static int getSubjectId(String categroy){
		switch (categroy){
			case "语文":
				return 1;
			case "数学":
				return 2;
			case "英语":
				return 3;
			case "物理":
				return 4;
			case "化学":
				return 5;
			case "生物":
				return 6;
			case "政治":
				return 7;
			case "历史":
				return 8;
			case "地理":
				return 9;
			case "科学":
				return 10;
			default:
				return 1;
		}
	}

	/**
	 * 全科的id
	 * @param categroy
	 * @return
	 */
	public static int getAllSubjectId(String categroy){
		// Names must carry the stage prefix; a bare name such as "数学", like any unknown name,
		// falls to 5, which getAllSubjectText shows as "初中数学" because 5 has no case of its own.
		switch (categroy){
			case "小学语文":
				return 1;
			case "小学数学":
				return 2;
			case "小学英语":
				return 3;
			case "小学科学":
				return 4;
			case "初中物理":
				return 6;
			case "初中化学":
				return 7;
			case "初中生物":
				return 8;
			case "初中科学":
				return 9;
			case "初中语文":
				return 10;
			case "初中英语":
				return 11;
			case "初中历史":
				return 12;
			case "初中地理":
				return 13;
			case "初中政治":
				return 14;
			case "高中数学":
				return 15;
			case "高中物理":
				return 16;
			case "高中化学":
				return 17;
			case "高中生物":
				return 18;
			case "高中语文":
				return 19;
			case "高中英语":
				return 20;
			case "高中政治":
				return 21;
			case "高中历史":
				return 22;
			case "高中地理":
				return 23;
			default:
				return 5;
		}
	}

	public static int gradeText2Number(String gradeText){
		// Starts at 1, so "一年级", which has no case, and any unlisted text both give grade 1. Only
		// the 七年级–九年级 spellings are accepted, so "初二" from gradeNumber2TextNew comes back as 1,
		// not 8.
		int grade = 1;
		switch (gradeText){
			case "高一":
				grade=10;
				break;
			case "高二":
				grade=11;
				break;
			case "高三":
				grade=12;
				break;
			case "八年级":
				grade=8;
				break;
			case "七年级":
				grade=7;
				break;
			case "六年级":
				grade=6;
				break;
			case "五年级":
				grade=5;
				break;
			case "四年级":
				grade=4;
				break;
			case "三年级":
				grade=3;
				break;
			case "二年级":
				grade=2;
				break;
			case "九年级":
				grade = 9;
				break;
		}
		return grade;
	}

	/**
	 * subjectid 转换成全科的id
	 * @param subjectId
	 * @param gradeId
	 * @return
	 */
	public static int subjectIdToAllId( String subjectId, int gradeId) {
		// The second argument is matched in getSubjectId numbering rather than as a grade: with
		// "1003", 2 (数学) gives 15, which getAllSubjectText shows as "高中数学".
		switch (subjectId) {
			case "1001":
				// With "1001", values 1–3 come back unchanged, 10 (science) becomes 4, and other
				// values above 3 become 2.
				if (gradeId <=3 || gradeId == 10){
					if (gradeId == 10){
						return 4;
					}
					return gradeId;
				}else {
					return 2;
				}
			// Any code other than "1001" and "1003" shares this table; for example ("1002", 2)
			// gives 5, and unmatched subject numbers also give 5.
			case "1002":
			default:
				if (gradeId == 1){
					return 10;
				} else if (gradeId == 2){
					return 5;
				} else if (gradeId == 3){
					return 11;
				} else if (gradeId == 4){
					return 6;
				} else if (gradeId == 5){
					return 7;
				} else if (gradeId == 6){
					return 8;
				} else if (gradeId == 7){
					return 14;
				} else if (gradeId == 8){
					return 12;
				} else if (gradeId == 9){
					return 13;
				} else if (gradeId == 10){
					return 9;
				}
				return 5;
			// An unmatched subject number here, including 10, returns 15, this stage's maths id,
			// rather than 5.
			case "1003":
				if (gradeId == 1){
					return 19;
				} else if (gradeId == 2){
					return 15;
				} else if (gradeId == 3){
					return 20;
				} else if (gradeId == 4){
					return 16;
				} else if (gradeId == 5){
					return 17;
				} else if (gradeId == 6){
					return 18;
				} else if (gradeId == 7){
					return 21;
				} else if (gradeId == 8){
					return 22;
				} else if (gradeId == 9){
					return 23;
				}else {
					return 15;
				}
		}

	}

	/**
	 * 全科ID转成subjectId
	 * @param allSubjectId
	 * @return
	 */
	public static int allSubjectIdToSubjectId (int allSubjectId) {
		// Reverses subjectIdToAllId but drops the stage: 1–3 pass through (0 and negatives too),
		// both 4 and 9 give 10, and 5 or anything past 23 gives 2.
		if (allSubjectId <= 3) {
			return allSubjectId;
		}else if (allSubjectId == 4){
			return 10;
		}else if (allSubjectId == 5){
			return 2;
		}else if (allSubjectId == 6){
			return 4;
		}else if (allSubjectId == 7){
			return 5;
		}else if (allSubjectId == 8){
			return 6;
		}else if (allSubjectId == 9){
			return 10;
		}else if (allSubjectId == 10){
			return 1;
		}else if (allSubjectId == 11){
			return 3;
		}else if (allSubjectId == 12){
			return 8;
		}else if (allSubjectId == 13){
			return 9;
		}else if (allSubjectId == 14){
			return 7;
		}else if (allSubjectId == 15){
			return 2;
		}else if (allSubjectId == 16){
			return 4;
		}else if (allSubjectId == 17){
			return 5;
		}else if (allSubjectId == 18){
			return 6;
		}else if (allSubjectId == 19){
			return 1;
		}else if (allSubjectId == 20){
			return 3;
		}else if (allSubjectId == 21){
			return 7;
		}else if (allSubjectId == 22){
			return 8;
		}else if (allSubjectId == 23){
			return 9;
		}else{
			return 2;
		}
	}

	/**
	 * 获取科目的名称
	 * 例子： 初中语文
	 * @return
	 */
	public static String getAllSubjectText (int allSubjectId){
		// 5 is the fallback of getAllSubjectId and of the "1002" table, and with no case here it
		// lands on the default "初中数学", as does any other unlisted number.
		switch (allSubjectId){
			case 1:
				return "小学语文";
			case 2:
				return "小学数学";
			case 3:
				return "小学英语";
			case 4:
				return "小学科学";
			case 6:
				return "初中物理";
			case 7:
				return "初中化学";
			case 8:
				return "初中生物";
			case 9:
				return "初中科学";
			case 10:
				return "初中语文";
			case 11:
				return "初中英语";
			case 12:
				return "初中历史";
			case 13:
				return "初中地理";
			case 14:
				return "初中政治";
			case 15:
				return "高中数学";
			case 16:
				return "高中物理";
			case 17:
				return "高中化学";
			case 18:
				return "高中生物";
			case 19:
				return "高中语文";
			case 20:
				return "高中英语";
			case 21:
				return "高中政治";
			case 22:
				return "高中历史";
			case 23:
				return "高中地理";
			default:
				return "初中数学";
		}
	}

	/**
	 * 获取科目的名称
	 * @return
	 */
	public static String getSubjectText (int subjectId){
		// Reverses getSubjectId; an unlisted id yields "语文", the same as 1.
		switch (subjectId) {
			case 1:
				return "语文";
			case 2:
				return "数学";
			case 3:
				return "英语";
			case 4:
				return "物理";
			case 5:
				return "化学";
			case 6:
				return "生物";
			case 7:
				return "政治";
			case 8:
				return "历史";
			case 9:
				return "地理";
			case 10:
				return "科学";
			default:
				return "语文";
		}
	}

	public static String gradeNumber2Text(int grade) {
		// Any number outside 2–12, including 0, keeps this default.
		String text = "一年级";
		switch (grade) {
			case 2:
				text = "二年级";
				break;
			case 3:
				text = "三年级";
				break;
			case 4:
				text = "四年级";
				break;
			case 5:
				text = "五年级";
				break;
			case 6:
				text = "六年级";
				break;
			case 7:
				text = "七年级";
				break;
			case 8:
				text = "八年级";
				break;
			case 9:
				text = "九年级";
				break;
			case 10:
				text = "高一";
				break;
			case 11:
				text = "高二";
				break;
			case 12:
				text = "高三";
				break;
		}
		return text;
	}

	public static String gradeNumber2TextNew(int grade) {
		// Same mapping as gradeNumber2Text except grades 7–9 take the 初一–初三 names.
		String text = "一年级";
		switch (grade) {
			case 2:
				text = "二年级";
				break;
			case 3:
				text = "三年级";
				break;
			case 4:
				text = "四年级";
				break;
			case 5:
				text = "五年级";
				break;
			case 6:
				text = "六年级";
				break;
			case 7:
				text = "初一";
				break;
			case 8:
				text = "初二";
				break;
			case 9:
				text = "初三";
				break;
			case 10:
				text = "高一";
				break;
			case 11:
				text = "高二";
				break;
			case 12:
				text = "高三";
				break;
		}
		return text;
	}

	/**
	 * 科目的分类
	 * @return
	 */
	public static String gradeToCategory(int gradeId){
		String category = "";
		// 10–12 give "1003", 1–6 give "1001", and everything else, 7–9 but also 0, negatives and
		// 13 or more, gives "1002"; for example 8 gives "1002".
		if (gradeId > 9 && gradeId < 13){
			category ="1003";//高中
		}else if (gradeId > 0 && gradeId < 7) {
			category = "1001";//小学
		}else {
			category = "1002";//初中
		}
		return category;
	}
	public static String gradeToCategoryText(int gradeId){
		// Uses the same ranges as gradeToCategory, so for any grade its text matches that method's
		// code.
		String category = "";
		if (gradeId > 9 && gradeId < 13){
			category ="高中";//高中
		}else if (gradeId > 0 && gradeId < 7) {
			category = "小学";//小学
		}else {
			category = "初中";//初中
		}
		return category;
	}
}
