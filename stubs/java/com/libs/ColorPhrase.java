/*
 * Stand-in for the ColorPhrase text-colouring library the app bundled; not served by any registry.
 * Only the members the app calls: the text between the separator's opening and closing characters
 * takes the inner colour, the rest the outer colour, and the separators are dropped.
 */
package com.libs;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class ColorPhrase {
	private final CharSequence source;
	private char openChar = '{';
	private char closeChar = '}';
	private int outerColor = 0xFF000000;
	private int innerColor = 0xFFFF0000;

	private ColorPhrase(CharSequence source) {
		this.source = source == null ? "" : source;
	}

	public static ColorPhrase from(CharSequence source) {
		return new ColorPhrase(source);
	}

	/**
	 * The first character opens an inner part, the second closes it. A one-character separator
	 * both opens and closes.
	 */
	public ColorPhrase withSeparator(String separator) {
		if(null == separator || separator.length() == 0) {
			throw new IllegalArgumentException("separator must not be empty");
		}
		openChar = separator.charAt(0);
		closeChar = separator.length() > 1 ? separator.charAt(1) : openChar;
		return this;
	}

	public ColorPhrase outerColor(int color) {
		outerColor = color;
		return this;
	}

	public ColorPhrase innerColor(int color) {
		innerColor = color;
		return this;
	}

	public CharSequence format() {
		SpannableStringBuilder result = new SpannableStringBuilder();
		boolean inner = false;
		int partStart = 0;
		int length = source.length();
		for(int i = 0; i <= length; i++) {
			boolean atEnd = i == length;
			char c = atEnd ? 0 : source.charAt(i);
			boolean separator = !atEnd && (inner ? c == closeChar : c == openChar);
			if(atEnd || separator) {
				appendPart(result, source.subSequence(partStart, i), inner ? innerColor : outerColor);
				partStart = i + 1;
				if(separator) {
					inner = !inner;
				}
			}
		}
		return result;
	}

	private static void appendPart(SpannableStringBuilder builder, CharSequence part, int color) {
		if(part.length() == 0) {
			return;
		}
		int start = builder.length();
		builder.append(part);
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
