/*
 * Runs the wallet-related server calls for an AddressBankUploadView: region lists, Alipay
 * certification, bank card lookup, branch lists, bank card OCR, the OSS configuration, and
 * submitting Alipay accounts, bank cards and settlement cards. Every method builds the same chain:
 * the API observable, the scheduler transformer, the response-data transformer typed to the
 * expected result, and a BaseSubscriber whose callbacks report to the view only when getView() is
 * non-null. The two lists and the OssBean go to typed view methods. The other replies are
 * serialized with fastjson and passed as strings. Every method reports failures through onMessage
 * and calls onStart from onFinished.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.AddressBankUploadView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.OcrBankModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class WalletPresenter extends BasePresenter<AddressBankUploadView> {


    /**
     * Adds nothing to the BasePresenter constructor. The view is reached later through getView()
     * inside each callback.
     */
    public WalletPresenter() {
        super();
    }

    /**
     * 获取省市区数据
     *
     * @param channelCode
     * @param level
     */
    public void loadAddressList(String channelCode, int level) {
        // Fetches the regions for channelCode at the given level; the list is handed to the view
        // as is, so an empty reply reaches onAddressList as an empty list.
        AgentApi.getRegionInfo(channelCode, level).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<List<AddressModel>>handleResponseData())
                .subscribe(new BaseSubscriber<List<AddressModel>>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        // Every callback in this class starts with this check. When no view is
                        // attached, the event is dropped; for onFinished, this means onStart is
                        // not called either.
                        if (getView() == null) {
                            return;
                        }
                        // Sent on every region request, with no flag to suppress it. Each call
                        // with a new level therefore produces another loading call on the view.
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // On failure the subscriber's text goes to onMessage unchanged, and
                        // onAddressList is not called from this callback.
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(List<AddressModel> data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onAddressList(data);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        // This class reports completion through onStart, not the onStart5 used by
                        // the CommonView presenters.
                        getView().onStart();
                    }
                });
    }

    /**
     * 保存支付宝
     *
     * @param httpParams
     */
    public void certifyAgentAlipay(HttpParams httpParams) {
        // The chain is typed to Object because the reply is only forwarded as JSON text.
        // httpParams is passed to the API as given.
        AgentApi.certifyAgentAlipay(httpParams).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<Object>handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void bindSubscription(Disposable disposable) {
                if (getView() == null) {
                    return;
                }
                getView().onError("加载中...");
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onMessage(msg);
            }

            @Override
            public void onResult(Object data) {
                if (getView() == null) {
                    return;
                }
                // The untyped reply is serialized back to a JSON string before it reaches onSaved.
                // onSaved is used only by this method.
                getView().onSaved(JSON.toJSONString(data));
            }

            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart();
            }
        });
    }

    /**
     * Looks up the channel bank card after removing every space from cardNo. For example, "1234
     * 5678 9012" is sent as "123456789012". Only the space character is removed, so tabs or other
     * whitespace pass through. A null cardNo throws NullPointerException before any request is
     * made.
     */
    public void verifyBankCard(String cardNo) {
        AgentApi.queryChannelBankCard(cardNo.replaceAll(" ", "")).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<Object>handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }
                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }
                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        // The lookup result reaches onDetail as a JSON string. No other method in
                        // this class calls onDetail.
                        getView().onDetail(JSON.toJSONString(data));
                    }
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart();
                    }
                });
    }

    /**
     * 获取支行列表
     * @param json
     */
    public void loadBankList(String json) {
        // Fetches the branches json asks for; the typed list goes straight to onBankList.
        AgentApi.querySubbranchInfo(json).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<List<BankInfoModel>>handleResponseData())
                .subscribe(new BaseSubscriber<List<BankInfoModel>>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(List<BankInfoModel> data) {
                        if (getView() == null) {
                            return;
                        }
                        // The typed list goes to onBankList without serialization, the same way
                        // loadAddressList handles its list.
                        getView().onBankList(data);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart();
                    }
                });
    }

    /**
     * Sends the OCR request json for bank card recognition, showing an uploading text rather than
     * a loading one.
     */
    public void recognizeBankCard(String json) {
        AgentApi.recognizeBankCard(json).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<OcrBankModel>handleResponseData())
                .subscribe(new BaseSubscriber<OcrBankModel>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        // This method sends the uploading text instead of the loading text;
                        // loadOssConfig sends the same text.
                        getView().onError("上传中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // msg is dropped here. The view receives the fixed string inputBankCard
                        // for every recognition failure, so the server's reason never reaches it
                        // from this method.
                        getView().onMessage("inputBankCard");
                    }

                    @Override
                    public void onResult(OcrBankModel data) {
                        if (getView() == null) {
                            return;
                        }
                        // The reply is parsed to OcrBankModel but then serialized back to JSON for
                        // onUploaded, so the view has to read fields from the string.
                        getView().onUploaded(JSON.toJSONString(data));
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart();
                    }
                });
    }

    /**
     * Takes no arguments and fetches the OSS settings. On subscription it sends the uploading
     * text, and on success it passes the OssBean as an object to onOssLoaded.
     */
    public void loadOssConfig() {
        AgentApi.getOssInfo().compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<OssBean>handleResponseData())
                .subscribe(new BaseSubscriber<OssBean>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("上传中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(OssBean data) {
                        if (getView() == null) {
                            return;
                        }
                        // OssBean is the only single model this class hands over as an object;
                        // OcrBankModel is serialized first.
                        getView().onOssLoaded(data);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart();
                    }
                });
    }

    /**
     * 提交账号
     * @param account
     * @param realname
     * @param type
     */
    public void addAlipayAccount(String account, String realname, int type) {
        // Adds an Alipay account for the given type.
        AgentApi.addAlipayAccount(account, realname, type).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<Object>handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        // All three submit methods, addAlipayAccount, addBankCard and
                        // addSettlementCard, send the same submitting text here.
                        getView().onError("提交中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // A rejected submission arrives only as text through onMessage. There is
                        // no separate callback for it.
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        // addAlipayAccount, addBankCard and addSettlementCard all report success
                        // through onRemoved, so the view cannot tell from the callback alone which
                        // of them finished.
                        getView().onRemoved(JSON.toJSONString(data));
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart();
                    }
                });
    }

    /**
     * 提交卡信息
     *
     * @param bankReservedMobile
     * @param bankCardImg
     * @param bankCardNo
     * @param bankCardType
     * @param bankName
     * @param type
     */
    public void addBankCard(String bankReservedMobile,String bankCardImg,String bankCardNo,int bankCardType,String bankName,int type) {
        // Adds a bank card; bankCardType and type are sent as ints exactly as given.
        AgentApi.addBankCard(bankReservedMobile,bankCardImg,bankCardNo,bankCardType,bankName,type).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<Object>handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("提交中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // As with the other submit methods, a failure produces onMessage and never
                        // onRemoved.
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRemoved(JSON.toJSONString(data));
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart();
                    }
                });
    }

    /**
     * 进件
     * @param bankReservedMobile
     * @param bankCardImg
     * @param bankCardNo
     * @param bankCardType
     * @param bankName
     * @param type
     * @param settleCityCode
     * @param settleCityName
     * @param settleProvinceCode
     * @param settleProvinceName
     * @param subBranchCode
     * @param subBranchName
     */
    public void addSettlementCard(String bankReservedMobile,String bankCardImg,String bankCardNo,int bankCardType,String bankName,int type,
                               String settleCityCode,String settleCityName,String settleProvinceCode,String settleProvinceName,String subBranchCode,String subBranchName) {
        // Submits the settlement card together with its settlement region and sub-branch fields;
        // the arguments keep the order the API call expects.
        AgentApi.addSettlementCard(bankReservedMobile,bankCardImg,bankCardNo,bankCardType,bankName,type,settleCityCode,settleCityName,settleProvinceCode,settleProvinceName,subBranchCode,subBranchName)
                .compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<Object>handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("提交中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        // The view receives the serialized server reply, not the twelve values
                        // that were submitted. Anything it needs from the form has to be kept on
                        // the view's side.
                        getView().onRemoved(JSON.toJSONString(data));
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        // As in every method here, onStart runs from onFinished only if a view is
                        // attached at that moment.
                        getView().onStart();
                    }
                });
    }
}
