/*
 * Turns Chinese text into toneless lower-case pinyin through pinyin4j, for use as a sort key. One
 * shared instance holds an output format set once in the private constructor. convertToPinyin
 * walks the text one character at a time, asks PinyinHelper for that character's readings and
 * appends the first one, or the character itself when no reading comes back.
 */
package com.lanritec.xingcoming.view.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (through pinyin4j).
 */
public class CharacterParser {
	private static CharacterParser instance;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	/**
	 * Created on the first call and reused after that.
	 */
	public static CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * Each Chinese character becomes its (first) pinyin in lower case without tone, e.g. "刘德华" →
	 * "liudehua"; other characters are kept as they are.
	 */
	public String convertToPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] pinyins = null;
			try {
				// pinyin4j gives null for a character with no Chinese reading, and several
				// readings for a character that has more than one.
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (pinyins != null && pinyins.length > 0) {
				// Only the first reading is kept.
				sb.append(pinyins[0]);
			} else {
				// Also reached when pinyin4j rejects the format, so the character is kept as it
				// is.
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
