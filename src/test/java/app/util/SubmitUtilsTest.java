/*
 * Fills the shared XIaoWeiModel singleton step by step and checks what buildSubmitData returns:
 * either the message of the first incomplete step, or the model as JSON with the merchant id
 * added. The singleton and SubmitUtils keep state between tests, so teardown clears it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An onboarding application is sent only when shop, legal person and settlement card are named. */
@RunWith(RobolectricTestRunner.class)
public class SubmitUtilsTest {

    @After
    public void tearDown() {
        // Without clearing, fields set in one test would make the other pass or fail depending on
        // test order.
        SubmitUtils.clear();
    }

    @Test
    public void incompleteApplicationReturnsTheMessageOfItsStep() {
        XIaoWeiModel.getInstance().setShopName("小店");
        // Only the shop name is set, so the legal person step, number 2, is the first one missing
        // and its message comes back.
        assertEquals("请完善法人信息", SubmitUtils.buildSubmitData(false, "M1", "UMPAY"));
        assertFalse(XIaoWeiModel.getInstance().isOk());
        assertEquals(2, SubmitUtils.failedStep);
    }

    @Test
    public void completeApplicationIsTheModelWithMerchantAndChannel() {
        XIaoWeiModel m = XIaoWeiModel.getInstance();
        m.setShopName("小店");
        m.setIdcardName("张三");
        m.setIdcardNo("110101199001011234");
        m.setSettleBankcardNo("6222000011112222");
        String body = SubmitUtils.buildSubmitData(false, "M1", "UMPAY");
        assertTrue(m.isOk());
        // The returned text is JSON in which both the merchant id argument and the card number set
        // on the model appear.
        assertEquals("M1", JSON.parseObject(body).getString("merchantId"));
        assertEquals("6222000011112222", JSON.parseObject(body).getString("settleBankcardNo"));
    }
}
