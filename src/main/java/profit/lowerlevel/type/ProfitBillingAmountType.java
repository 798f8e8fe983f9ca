package profit.lowerlevel.type;

/**
 * Amount columns of a profit bill: for each settlement type (1 transaction profit, 2 merchant
 * compliance cashback, 3 device compliance cashback) its total, the part passed to subordinates,
 * and the net amount. {@link #getType()} is the settlement type a bill detail carries.
 */
public enum ProfitBillingAmountType {
    TRANS_TOTAL_CASHBACK(1),
    TRANS_SUB_CASHBACK(1),
    TRANS_NET_CASHBACK(1),
    MER_COMPLIANCE_TOTAL_CASHBACK(2),
    MER_COMPLIANCE_SUB_CASHBACK(2),
    MER_COMPLIANCE_NET_CASHBACK(2),
    DEVICE_COMPLIANCE_TOTAL_CASHBACK(3),
    DEVICE_COMPLIANCE_SUB_CASHBACK(3),
    DEVICE_COMPLIANCE_NET_CASHBACK(3);

    private final int type;

    ProfitBillingAmountType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
