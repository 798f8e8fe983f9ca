/*
 * Callbacks that deliver one agreement model, a signing tip and error text.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.AgreementModel;

public interface AgreementView {
    void onStart();

    void onError(String msg);

    void onAgreement(AgreementModel models);

    void onSigned(String tip);
}
