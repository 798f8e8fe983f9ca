/*
 * Runs the bank and settlement screens of a BankIncomeView. Each public method starts one AgentApi
 * request (regions, bank names, card check, branches, auth book and template, OCR of cards,
 * OssBean settings, income read and update) and reports back through an anonymous BaseSubscriber.
 * Every subscriber follows one pattern: bindSubscription shows a progress text through onError,
 * onResult passes the typed result or its JSON string to a view method chosen per request,
 * onFailure reports the error, and onFinished calls onStart3. No state is kept, so the methods can
 * be called in any order.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.BankIncomeView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.BankModel;
import com.obvetor.zhongfu.wst.model.BookModel;
import com.obvetor.zhongfu.wst.model.GBank;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.OcrBankModel;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;

import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Every view call in this class sits behind a null check on getView. A callback that runs with no
 * view attached returns without touching anything.
 */
public class MerchantPresenter2 extends BasePresenter<BankIncomeView> {

    // 各省市区
    public void loadAddresses(String channelCode, final int level) {
        // Region lookup keyed by channelCode and level; the result list goes to onAddressList
        // unchanged, so an empty list reaches the view as is.
        AgentApi.getRegionInfo(channelCode, level)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<List<AddressModel>>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                // onStart3 is called from onFinished in every method of this class, so the view
                // has one common hook for the end of a request.
                getView().onStart3();
            }

            @Override
            public void onResult(List<AddressModel> models) {
                if (getView() == null) {
                    return;
                }
                getView().onAddressList(models);
            }

            @Override
            public void bindSubscription(Disposable d) {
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
                // Failures in this class mostly go to onDeleted with the server message. The
                // exceptions are loadIncome, which uses onSubmitted, and recognizeBankCard, which
                // sends a fixed text.
                getView().onDeleted(msg);
            }
        });
    }

    // 银行名称
    public void loadBankList(GBank model) {
        // The GBank request object is passed to queryBankNames as given. The BankModel list goes
        // to onBankList without filtering, so an empty list reaches the view unchanged.
        AgentApi.queryBankNames(model).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<List<BankModel>>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart3();
            }

            @Override
            public void onResult(List<BankModel> models) {
                if (getView() == null) {
                    return;
                }
                getView().onBankList(models);
            }

            @Override
            public void bindSubscription(Disposable d) {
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
                getView().onDeleted(msg);
            }
        });
    }

    // 校验银行卡
    public void checkBankCard(String bankCardNo) {
        // Spaces are stripped from the card number before sending, e.g. "6222 0000 1111" becomes
        // "622200001111"; a null bankCardNo throws before any request starts.
        AgentApi.queryChannelBankCard(bankCardNo.replaceAll(" ", "")).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart3();
            }

            @Override
            public void onResult(Object model) {
                if (getView() == null) {
                    return;
                }
                // The check result is typed Object and serialised with fastjson, so onDetail
                // always receives a JSON string, whatever shape the response has.
                getView().onDetail(JSON.toJSONString(model));
            }

            @Override
            public void bindSubscription(Disposable d) {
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
                getView().onDeleted(msg);
            }
        });
    }

    // 开户银行
    public void loadBankInfo(String json) {
        // json is forwarded to querySubbranchInfo unchanged, so the caller must build it. The
        // BankInfoModel list goes straight to onBankInfoList.
        AgentApi.querySubbranchInfo(json).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<List<BankInfoModel>>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart3();
            }

            @Override
            public void onResult(List<BankInfoModel> model) {
                if (getView() == null) {
                    return;
                }
                getView().onBankInfoList(model);
            }

            @Override
            public void bindSubscription(Disposable d) {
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
                getView().onDeleted(msg);
            }
        });
    }

    // 电子合同
    public void loadBook(String channelCode) {
        // Here handleResponseData is composed before applySchedulers. That is the reverse of the
        // other methods in this class except loadAuthBookTemplate, which uses the same order.
        AgentApi.queryAuthBook(channelCode).compose(ResponseDataTransformer.handleResponseData()).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<BookModel>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart3();
                    }

                    @Override
                    public void onResult(BookModel s) {
                        if (getView() == null) {
                            return;
                        }
                        // The BookModel object itself goes to onBook, not a JSON string.
                        getView().onBook(s);
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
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
                        getView().onDeleted(msg);
                    }
                });
    }

    /**
     * Queries the auth book template for channelCode and hands the raw result to onResult.
     */
    public void loadAuthBookTemplate(String channelCode) {
        AgentApi.queryAuthBookTemplate(channelCode).compose(ResponseDataTransformer.handleResponseData()).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart3();
                    }

                    @Override
                    public void onResult(Object s) {
                        if (getView() == null) {
                            return;
                        }
                        // The template result arrives as Object and is passed on through toString
                        // rather than serialised with fastjson as in checkBankCard. The view gets
                        // whatever text that object's toString yields.
                        getView().onResult(s.toString());
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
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
                        getView().onDeleted(msg);
                    }
                });
    }

    /**
     * OCR of a bank card from the request json; progress text reads as uploading rather than
     * loading.
     */
    public void recognizeBankCard(String json) {
        // recognizeBankCard and recognizeIdCard both report success through onUploaded as JSON
        // text. The view receives OcrBankModel or OcrCardModel through the same method and must
        // track which request it made.
        AgentApi.recognizeBankCard(json).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<OcrBankModel>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart3();
            }

            @Override
            public void onResult(OcrBankModel model) {
                if (getView() == null) {
                    return;
                }
                getView().onUploaded(JSON.toJSONString(model));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                // This method, recognizeIdCard and loadOssConfig show the uploading text, while
                // the lookup methods show the loading text.
                getView().onError("上传中...");
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null) {
                    return;
                }
                // The fixed text "inputBankCard" goes to onDeleted in place of msg. Every failure
                // of this request gives the view that same value, whatever the server returned.
                getView().onDeleted("inputBankCard");
            }
        });
    }

    /**
     * Same flow as recognizeBankCard but typed to OcrCardModel, and its failures pass the server
     * message to onDeleted.
     */
    public void recognizeIdCard(String json) {
        AgentApi.recognizeIdCard(json).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<OcrCardModel>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart3();
            }

            @Override
            public void onResult(OcrCardModel model) {
                if (getView() == null) {
                    return;
                }
                getView().onUploaded(JSON.toJSONString(model));
            }

            @Override
            public void bindSubscription(Disposable d) {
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
                getView().onDeleted(msg);
            }
        });
    }

    /**
     * Takes no arguments. The OssBean is handed to onOssLoaded as an object rather than
     * serialised, and the progress text is the same uploading text used by the OCR calls.
     */
    public void loadOssConfig() {
        AgentApi.getOssInfo().compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<OssBean>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart3();
            }

            @Override
            public void onResult(OssBean model) {
                if (getView() == null) {
                    return;
                }
                getView().onOssLoaded(model);
            }

            @Override
            public void bindSubscription(Disposable d) {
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
                getView().onDeleted(msg);
            }
        });
    }

    // 商户结算银行卡信息
    public void loadIncome(String json) {
        // json is forwarded to getIncome unchanged. Success delivers the InComeModel object to
        // onIncome. This is the only method here that shows the submitting text and routes
        // failures to onSubmitted instead of onDeleted.
        AgentApi.getIncome(json).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<InComeModel>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart3();
            }

            @Override
            public void onResult(InComeModel model) {
                if (getView() == null) {
                    return;
                }
                getView().onIncome(model);
            }

            @Override
            public void bindSubscription(Disposable d) {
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
                getView().onSubmitted(msg);
            }
        });
    }

    // 修改信息
    public void updateInfo(String params) {
        // params is sent to updateMerchantIncome as given. On success the result is serialised to
        // JSON and passed to onCodeResult with code 2; failures go to onDeleted like the lookups.
        AgentApi.updateMerchantIncome(params).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart3();
            }

            @Override
            public void onResult(Object model) {
                if (getView() == null) {
                    return;
                }
                getView().onCodeResult(2, JSON.toJSONString(model));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                // The progress text here is the modifying text, separate from the loading,
                // uploading and submitting texts used elsewhere in this class.
                getView().onError("修改中...");
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onDeleted(msg);
            }
        });
    }
}
