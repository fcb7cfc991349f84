package com.framework.pages;

public class NewOrExistingExpRpt {

	/**
	 * Starts a builder with the name; withExpenceBody then sets dates and description and returns
	 * the same object, and save() saves the report.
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

		/** Saves the report with the name, dates and description given to the builder. */
		public void save() {

			NewExpenseReportPage.ExpenceReport.ExpenceReportData.saveExpenceWithValidData(expenceReportName, startDate,
					endDate, desc);
		}

	}
}
