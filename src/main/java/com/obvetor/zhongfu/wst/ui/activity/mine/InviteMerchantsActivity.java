/*
 * Reuses the parent's whole poster setup and swaps only the title and name text, which works
 * because super.initData runs before the overwrite.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import app.util.SpUtils;

/**
 * Invite page for merchants: the same QR poster as {@link InviteagentsActivity} (built from the
 * stored agent code and id, saved or shared the same way), under the merchants' heading.
 */
public class InviteMerchantsActivity extends InviteagentsActivity {

    @Override
    public void initData() {
        super.initData();
        titlebarView.setTitle("邀请商户");
        name.setText("扫码入驻" + SpUtils.getString("agencyName"));
    }
}
