/*
 * Value holder pairing a deal id with a verification time in milliseconds; equality and hashing
 * both compare the two fields together.
 */
package app.deal.model

class OtpValidationRecord(
    private val dealId : Int,
    val otpveVerifyTimemillis : Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OtpValidationRecord) return false

        return dealId == other.dealId &&
                otpveVerifyTimemillis == other.otpveVerifyTimemillis
    }

    override fun hashCode(): Int {
        // For dealId 2 and time 5 this gives 31*2 + 5 = 67.
        return 31 * dealId +
                otpveVerifyTimemillis.hashCode()
    }

    override fun toString(): String {
        return "DoorStepOtpModel(dealId=$dealId," +
                " otpveVerifyTimemillis=$otpveVerifyTimemillis)"
    }


}
