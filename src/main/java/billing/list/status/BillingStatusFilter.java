/*
 * Pairs each billing status display name with the code string sent as paymentStatus; ALL carries a
 * null code. getStateType maps a name to its code and getStateName maps a code to its name; both
 * scan the constants and do not use the receiver. The setters change constants that the whole app
 * shares.
 */
package billing.list.status;

import java.util.Arrays;
import java.util.List;

/**
 * 账单状态筛选data<br/>
 * 0待打款、1打款成功、2打款失败、3待处理
 */
public enum BillingStatusFilter {
    ALL("全部", null),
    PENDING_PAYMENT("待打款", "0"),
    PENDING_SUCCESSFUL("打款成功", "1"),
    PENDING_FAIL("打款失败", "2"),
    TOBE_PROCESSED("待处理", "3");

    private String name;
    private String type;

    /**
     * name2 is the display name and name3 the status code.
     */
    BillingStatusFilter(String name2, String name3) {
        this.name = name2;
        this.type = name3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String name) {
        this.type = name;
    }


    /**
     * ALL is left out, so a code never maps back to "全部"; an unknown code gives "", and a null
     * argument throws on equals.
     */
    public String getStateName(String name) {
        List<BillingStatusFilter> list = Arrays.asList(PENDING_PAYMENT, PENDING_SUCCESSFUL, PENDING_FAIL, TOBE_PROCESSED);
        for (BillingStatusFilter temp : list) {
            if (name.equals(temp.getType())) {
                return temp.getName();
            }
        }
        return "";
    }

    /**
     * An unknown name falls back to ALL's null code; a null name throws on equals.
     */
    public String getStateType(String name) {
        List<BillingStatusFilter> list = Arrays.asList(ALL, PENDING_PAYMENT, PENDING_SUCCESSFUL, PENDING_FAIL, TOBE_PROCESSED);
        for (BillingStatusFilter temp : list) {
            if (name.equals(temp.getName())) {
                return temp.getType();
            }
        }
        return ALL.getType();
    }
}
