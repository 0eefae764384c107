/*
 * Holds one credit-ledger entry decoded from short JSON keys, with an optional deal and an
 * optional payment attached. amount() takes its value from one of the two according to the
 * transaction type. isValid checks the scalar fields first and then also validates any nested
 * deal. The creation time is stored as epoch milliseconds and turned into a Joda DateTime on every
 * read.
 */
package com.solralio.partnersapp.resource.transaction.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.entity.Payment;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import org.joda.time.DateTime;

/**
 * Credit related information returned by the service
 */
public class CreditInfoResponse extends KtBaseApiResponse {

	@SerializedName("ti")
	private int id;

	@SerializedName("ca")
	private long created_at;

	@SerializedName("tt")
	private String transactionType;

	@SerializedName("dcr")
	private double credits;

	@SerializedName("isa")
	private boolean isApproved;

	@SerializedName("dd")
	private DealResponse deal;

	@SerializedName("pd")
	private Payment payment;

	@SerializedName("at")
	private String accountType;

	private String approvalStatus;

	@SerializedName("pn")
	private String partnerName;

	/**
	 * Only the exact, case-sensitive type "debit" reads the payment amount, so "Debit" falls
	 * through to the deal's quoted price. A missing payment or deal gives 0.0. transactionType
	 * must be non-null here, since equals is called on it.
	 */
	public double amount () {
		if (getTransactionType ().equals ("debit")) {
			return getPayment () != null ? getPayment ().getAmount () : 0.0;
		}
		return getDeal () != null ? getDeal ().getQuotedPrice () : 0.0;
	}

	public String getAccountType () {
		return accountType;
	}

	public String getApprovalStatus () {
		return approvalStatus;
	}

	public DateTime getCreated_at () {
		return new DateTime (created_at);
	}

	public double getCredits () {
		return credits;
	}

	public DealResponse getDeal () {
		return deal;
	}

	public String getDealTitle () {
		if (getDeal () != null) {
			return getDeal ().getTitle ();
		}
		return "";
	}

	/**
	 * Returns the primitive boxed; setId unboxes its argument, so passing null there throws
	 * NullPointerException.
	 */
	public Integer getId () {
		return id;
	}

	public String getPartnerName () {
		return partnerName;
	}

	public Payment getPayment () {

		return payment;
	}

	public String getPaymentTitle () {
		return "";
	}

	public String getTransactionType () {
		return transactionType;
	}

	public boolean isApproved () {
		return isApproved;
	}

	@Override
	public boolean isValid (final String schemaId, final boolean loggingEnabled) {
		boolean valid = true;

		// Example: an id of 0 makes the result false even when every other field is filled.
		valid = valid && id > 0;
		valid = valid && credits >= 0;

		valid = valid && !StringUtilsKt.isNullOrEmpty (transactionType);

		valid = valid && created_at > 0;

		/** the nested deal block must be valid too, when present **/
		if (deal != null) {
			// The single & still calls deal.isValid after an earlier check has failed, and it
			// passes a fixed schema id and logging flag rather than this method's arguments.
			valid = valid & deal.isValid ("_deal_txn", true);
		}

		return valid;
	}

	public void setAccountType (String accountType) {
		this.accountType = accountType;
	}

	public void setApprovalStatus (String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public void setCreated_at (DateTime created_at) {
		// A null argument throws, because getMillis is called on it.
		this.created_at = created_at.getMillis ();
	}

	public void setCredits (double credits) {
		this.credits = credits;
	}

	public void setDeal (DealResponse deal) {
		this.deal = deal;
	}

	public void setId (Integer id) {
		this.id = id;
	}

	public void setIsApproved (boolean isApproved) {
		this.isApproved = isApproved;
	}

	public void setPartnerName (String partnerName) {
		this.partnerName = partnerName;
	}

	public void setPayment (Payment payment) {
		this.payment = payment;
	}

	public void setTransactionType (String transactionType) {
		this.transactionType = transactionType;
	}

	public DateTime transactionDate () {
		return getCreated_at ();
	}
}
