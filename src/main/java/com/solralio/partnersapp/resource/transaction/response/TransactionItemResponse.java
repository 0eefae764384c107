/*
 * Represents one line of a transaction list decoded from short JSON keys: serial number, type, a
 * date in epoch milliseconds and an amount. isValid requires both strings to be non-empty and the
 * date to be positive; the amount is not checked.
 */
package com.solralio.partnersapp.resource.transaction.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import org.joda.time.DateTime;

public class TransactionItemResponse extends KtBaseApiResponse {
	@SerializedName("sn")
	private String serialNo;

	@SerializedName("tt")
	private String transactionType;

	@SerializedName("cd")
	private long date;

	@SerializedName("amt")
	private double amount;

	@Override
	public boolean isValid(final String schemaId,
			final boolean loggingEnabled) {

		boolean valid = true;
		valid = valid && !StringUtilsKt.isNullOrEmpty(serialNo);
		valid = valid && !StringUtilsKt.isNullOrEmpty(transactionType);
		valid = valid && date > 0;

		return valid;
	}

	public double getAmount() {
		return amount;
	}

	public DateTime getDate() {
		// Creates a new DateTime in the default time zone on each call.
		return new DateTime(date);
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
}
