/*
 * Carries one payment record decoded from short JSON keys, plus two invoice UI flags that have no
 * serialized names. Getters shape values for display: a missing cheque number becomes a localized
 * resource string, and the credit gets a sign chosen by transaction type. isValid requires the
 * mode, type, status and account text, a non-negative id and a positive date. It leaves amount,
 * credit, remark and cheque number unchecked.
 */
package com.solralio.partnersapp.resource.transaction.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import app.constants.Constants;

import org.joda.time.DateTime;

public class PaymentResponse extends KtBaseApiResponse {
	@SerializedName("pid")
	private int paymentId;

	@SerializedName("cd")
	private long paymentDate;

	@SerializedName("cr")
	private double credit;

	@SerializedName("r")
	private String remark;

	@SerializedName("m")
	private String mode;

	@SerializedName("amt")
	private double amount;

	@SerializedName("pa")
	private String paymentAccount;

	@SerializedName("s")
	private String status;

	@SerializedName("tt")
	private String transactionType;

	@SerializedName("cn")
	private String chequeNo;

	@SerializedName("idr")
	private boolean canDownloadReceipt;

	/**
	 * For handling invoice download status
	 */
	private boolean enableDownloadInvoice;

	/**
	 * For handling invoice view/progress status
	 */
	private boolean viewInvoiceInprogress;

	public String getChequeNo() {
		// Both null and "" fall back to the resource string, which needs MainApplication.context
		// to be initialized before this is called.
		if (chequeNo == null || chequeNo.isEmpty()) {
			return MainApplication.context.getString(R.string.csh_mkp_na);
		}
		return chequeNo;
	}

	public String getCredit() {
		// Credit entries show a minus sign, and every other type, including a null type, shows a
		// plus. For example, credit 50.0 with the CREDIT value in any letter case gives "-50.0",
		// otherwise "+50.0".
		if (transactionType != null && transactionType.equalsIgnoreCase(Constants.TransactionType.CREDIT.getValue())) {
			return "-" + credit;
		} else {
			return "+" + credit;
		}
	}

	@Override
	public boolean isValid(final String schemaId,
			final boolean loggingEnabled) {

		boolean valid = true;
		valid = valid && !StringUtilsKt.isNullOrEmpty(mode);
		valid = valid && !StringUtilsKt.isNullOrEmpty(transactionType);
		// Zero is accepted here, unlike paymentDate, which must be strictly positive.
		valid = valid && paymentId >= 0;
		valid = valid && paymentDate > 0;
		valid = valid && !StringUtilsKt.isNullOrEmpty(status);
		valid = valid && !StringUtilsKt.isNullOrEmpty(paymentAccount);
		return valid;
	}

	public double getAmount() {
		return amount;
	}

	public boolean getCanDownloadReceipt() {
		return canDownloadReceipt;
	}

	public String getMode() {
		return mode;
	}

	public String getPaymentAccount() {
		return paymentAccount;
	}

	public DateTime getPaymentDate() {
		// Stored as epoch milliseconds and read in the default time zone.
		return new DateTime(paymentDate);
	}

	public int getPaymentId() {
		return paymentId;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}

	public boolean isEnableDownloadInvoice() {
		return enableDownloadInvoice;
	}

	public boolean isViewInvoiceInprogress() {
		return viewInvoiceInprogress;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public void setEnableDownloadInvoice(boolean enableDownloadInvoice) {
		this.enableDownloadInvoice = enableDownloadInvoice;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setPaymentAccount(String paymentAccount) {
		this.paymentAccount = paymentAccount;
	}

	public void setPaymentDate(DateTime paymentDate) {
		// Null throws, as getMillis is called on it.
		this.paymentDate = paymentDate.getMillis();
	}

	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setViewInvoiceInprogress(boolean viewInvoiceInprogress) {
		this.viewInvoiceInprogress = viewInvoiceInprogress;
	}
}
