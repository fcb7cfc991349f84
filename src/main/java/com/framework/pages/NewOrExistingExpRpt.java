package com.framework.pages;

public class NewOrExistingExpRpt {

	/**
	 * Starts a builder with the name; withExpenceBody then sets dates and description and returns
	 * the same object.
	 */
	public static NewExpences withExpenceName(String expenceName) {

		return new NewExpences(expenceName);
	}

	public static class NewExpences {


		private String expenceReportName;
		private String startDate;
		private String endDate;
		private String desc;

		public NewExpences(String expenceName) {

			expenceReportName = expenceName;
		}

		public NewExpences withExpenceBody(String sDate, String eDate, String dec) {

			this.startDate = sDate;
			this.endDate = eDate;
			this.desc = dec;
			
			return this;

		}

	}
}
