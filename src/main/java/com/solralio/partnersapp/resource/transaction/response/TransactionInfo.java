/*
 * Describes one transaction with signed credit figures, a coded account type and status, and a
 * timestamp, all decoded from short JSON keys. CREDIT entries show a minus sign and all other
 * types a plus. Four date patterns format any DateTime passed in, with or without the year and in
 * 12- or 24-hour form. Each formatter returns null for null input.
 */
package com.solralio.partnersapp.resource.transaction.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import app.constants.Constants;

import org.joda.time.DateTime;

public class TransactionInfo extends KtBaseApiResponse {
	@SerializedName("tt")
	private String transactionType;

	@SerializedName("cr")
	private double credit;

	@SerializedName("td")
	private long transactionDate;

	@SerializedName("ac")
	private double approveCredit;

	@SerializedName("r")
	private String remark;

	@SerializedName("at")
	private int accountType;

	@SerializedName("s")
	private int status;

	private static final String DATE_TIME_FORMAT_FULL = "d MMM yyyy, hh:mm a";

	private static final String DATE_TIME_24HRFORMAT_FULL = "d MMM yyyy, HH:mm";

	private String DATE_TIME_FORMAT = "d MMM, hh:mm a";

	/**
	 * The 24-hour pattern without the year, used by get24HrFormatedDate.
	 */
	private String DATE_TIME_24HRFORMAT = "d MMM, HH:mm";

	/**
	 * transactionType is dereferenced without a null check, so it must already be set; isValid
	 * only passes when it is non-empty. Example: approveCredit 20.0 with a non-credit type gives
	 * "+20.0".
	 */
	public String getApproveCredit() {
		if (transactionType.equalsIgnoreCase(Constants.TransactionType.CREDIT
				.getValue())) {
			return "-" + approveCredit;
		} else {
			return "+" + approveCredit;
		}

	}

	public String getCredits() {
		if (transactionType.equalsIgnoreCase(Constants.TransactionType.CREDIT
				.getValue())) {
			return "-" + credit;
		} else {
			return "+" + credit;
		}
	}

	/**
	 * Formats with Joda's DateTime.toString and the default locale for month names. An hour of 14
	 * prints as "14" here, but as "02" with a PM marker in getFormattedDate.
	 */
	public String get24HrFormatedDate(DateTime dateTime) {
		if (dateTime != null)
			return dateTime.toString(DATE_TIME_24HRFORMAT);
		else
			return null;
	}

	public String get24HrFormatedFullDate(DateTime dateTime) {
		if (dateTime != null)
			return dateTime.toString(DATE_TIME_24HRFORMAT_FULL);
		else
			return null;
	}

	/**
	 * Maps the raw integer code through the enum's search method; what an unknown code yields
	 * depends on that method.
	 */
	public Constants.AccountType2 getAccountType() {
		return Constants.AccountType2.search(accountType);
	}

	@Override
	public String getFormattedDate(DateTime dateTime) {
		if (dateTime != null)
			return dateTime.toString(DATE_TIME_FORMAT);
		else
			return null;
	}

	public String getFormattedFullDate(DateTime dateTime) {
		if (dateTime != null)
			return dateTime.toString(DATE_TIME_FORMAT_FULL);
		else
			return null;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public Constants.VerificationStatus getStatusValue() {
		return Constants.VerificationStatus.search(status);
	}

	public DateTime getTransactionDate() {
		return new DateTime(transactionDate);
	}

	public String getTransactionType() {
		return transactionType;
	}

	@Override
	public boolean isValid(final String schemaId,
			final boolean loggingEnabled) {

		boolean valid = true;
		valid = valid && !StringUtilsKt.isNullOrEmpty(transactionType);
		// Only the type and date are checked; credits, status and account type may hold any value.
		valid = valid && transactionDate > 0;

		return valid;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTransactionDate(DateTime transactionDate) {
		this.transactionDate = transactionDate.getMillis();
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
}
