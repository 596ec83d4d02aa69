/*
 * Builds a string of the given length in which each character is, with even odds, a digit or an
 * ASCII letter of either case; a length of 0 or less gives "".
 */
package com.solreno.testpaper.base.utils;

import java.util.Random;

/**
 * 
 * ClassName: StringRandom
 */
// 生成随机数字和字母,  
public class StringRandom {

	public static String getStringRandom(int length) {

		String val = "";
		Random random = new Random();

		// 参数length，表示生成几位随机数
		for (int i = 0; i < length; i++) {

			String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
			// 输出字母还是数字
			if ("char".equalsIgnoreCase(charOrNum)) {
				// 输出是大写字母还是小写字母
				int letterBase = random.nextInt(2) % 2 == 0 ? 65 : 97;
				// 65 and 97 are the codes of 'A' and 'a'.
				val += (char) (random.nextInt(26) + letterBase);
			} else if ("num".equalsIgnoreCase(charOrNum)) {
				val += String.valueOf(random.nextInt(10));
			}
		}
		return val;
	}
}
