/*
 * Maps each of nine bill amounts to one of three settle types. The total, subordinates' and net
 * amounts of one kind share a code, so getType alone cannot tell them apart.
 */
package profit.lowerlevel.type;

/**
 * The amounts a profit bill shows per settlement type: total, subordinates' and net cashback of
 * transactions, merchant compliance and device compliance. {@link #getType()} is the
 * settleType of the bill's detail line the amount is read from.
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
