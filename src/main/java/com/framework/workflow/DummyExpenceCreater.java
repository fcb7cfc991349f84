/*
 * Builds random placeholder text from two fixed word lists: create stores a fresh title and
 * description in shared static fields, each made of random word-article-word groups followed by a
 * ",title" or ",body" suffix.
 */
package com.framework.workflow;

import java.util.Random;

public class DummyExpenceCreater {
	public static String previousReportName, previousDesc;

	public static void create() {
		previousReportName = createReportTitle();
		previousDesc = createDesc();
	}

	public static String createReportTitle() {
		return createRandomString() + ",title";
	}

	public static String createDesc() {
		return createRandomString() + ",body";
	}

	private static String createRandomString() {

		StringBuilder string = new StringBuilder();
		Random random = new Random();
		// nextInt(6) gives 0 to 5 groups, each ending in a space; with 0 groups a title is only
		// ",title".
		int cycle = random.nextInt(6);
		for (int index = 0; index < cycle; index++) {
			string.append(Words[random.nextInt(Words.length)]);
			string.append(" ");
			string.append(Articles[random.nextInt(Articles.length)]);
			string.append(" ");
			string.append(Words[random.nextInt(Words.length)]);
			string.append(" ");
		}
		return string.toString();
	}

	private static String Words[] = { "boy", "cat", "dacumentry", "selenium", "java", "tool", "sql", "find", "scan",
			"page", "object", "company", "TCS", "IBM", "techM" };
	private static String Articles[] = { "the", "an", "and", "a", "of", "to", "it", "as", "is" };

}
