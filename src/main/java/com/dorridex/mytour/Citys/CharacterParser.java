/*
 * Turns Chinese text into lowercase, toneless pinyin through pinyin4j, with one shared instance
 * for all callers. getInstance builds that instance lazily, and its constructor fixes the output
 * format once. convert then walks the text one char at a time, and getSpelling is the same call
 * under another name.
 */
package com.dorridex.mytour.Citys;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调，多音字取第一个读音），其它字符原样保留。如 "北京" → "beijing"。
 */
public class CharacterParser {

	private static CharacterParser instance;
	/**
	 * Configured only in the constructor and then reused for every char of every call.
	 */
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	public String convert(String text) {
		StringBuilder builder = new StringBuilder();
		// Text must not be null. Each char is looked up on its own, and a char with no reading is
		// kept as it is, so "A1京" gives "A1jing".
		for (char c : text.toCharArray()) {
			String[] spellings = null;
			try {
				spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// A null or empty result, including one left after a format exception, keeps the
			// original char.
			if (spellings != null && spellings.length > 0) {
				builder.append(spellings[0]);
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	public String getSpelling(String text) {
		return convert(text);
	}
}
