package com.lanritec.xingcoming.view.sortlistview;

import java.util.Comparator;

import app.entity.StoreInfo;

/**
 * Orders stars by sort letter (StoreInfo.getSortLetter: "A".."Z", "#" last), then by the pinyin of
 * their names; equal ones keep their order.
 */
public class PinyinComparator implements Comparator<StoreInfo> {

	@Override
	public int compare(StoreInfo o1, StoreInfo o2) {
		String letter1 = o1.getSortLetter();
		String letter2 = o2.getSortLetter();
		if (letter1.equals(letter2)) {
			CharacterParser parser = CharacterParser.getInstance();
			return parser.convertToPinyin(o1.storeName).compareToIgnoreCase(parser.convertToPinyin(o2.storeName));
		}
		if (letter1.equals("#")) {
			return 1;
		}
		if (letter2.equals("#")) {
			return -1;
		}
		return letter1.compareTo(letter2);
	}
}
