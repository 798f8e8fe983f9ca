/*
 * Runs a fingerprint check inside a transparent dialog and logs the user in when it succeeds. The
 * host must be a LoginActivity. onResume starts authentication with the cipher given through
 * setCipher, and onPause or the cancel button stops it through a CancellationSignal. The cancelled
 * flag, set on cancel and cleared on each start, keeps error callbacks that arrive after a cancel
 * from touching the UI or dismissing. Results go to statusText, to toasts, or to
 * loginActivity.autoLogin().
 */
package app.ui.dialog;

import androidx.fragment.app.DialogFragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;

import app.util.DensityUtils;
import app.util.ToastUtil2;

import javax.crypto.Cipher;

/**
 * 当前指纹对话框Fragment
 */
@TargetApi(23)
public class FingerprintDialogFragment extends DialogFragment {

    public Cipher cipher;

    public LoginActivity loginActivity;// 登录Activity

    public FingerprintManager fingerprintManager;//指纹管理器

    public CancellationSignal cancellationSignal;// 取消指纹信号

    /**
     * Set true by cancelAuthentication so that late onAuthenticationError callbacks are ignored,
     * and reset to false by each startAuthentication.
     */
    public boolean cancelled;// 取消指纹验证

    public TextView statusText;// 文本提示框



    /**
     * 开始指纹认证
     *
     */
    public final void startAuthentication(Cipher cipher) {
        // A new signal is created per attempt because a cancelled CancellationSignal cannot be
        // reused.
        cancelled = false;
        cancellationSignal = new CancellationSignal();
        // Wraps the cipher in a CryptoObject, passes 0 as flags, and passes a null handler,
        // leaving callback delivery to the framework default.
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher),
                cancellationSignal,0, new FingerprintManager.AuthenticationCallback(){

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        //如果取消验证，则不再回调处理
                        if(!cancelled){
                            statusText.setText(errString);
                            switch (errorCode) {
                                case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                                    ToastUtil2.showToast(loginActivity,"\u9a8c\u8bc1\u8d85\u65f6");
                                    dismiss();
                                    break;
                                case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                                    ToastUtil2.showToast(loginActivity,"\u53ef\u7528\u7a7a\u95f4\u4e0d\u8db3");
                                    dismiss();
                                    break;
                                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                                    //由于累计的错误次数过多，指纹验证被锁定
                                    ToastUtil2.showToast(loginActivity,"\u5931\u8d255\u6b21\uff0c\u5df2\u9501\u5b9a\uff0c\u8bf730\u79d2\u540e\u5728\u8bd5");
                                    dismiss();
                                    break;
                                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                                    ToastUtil2.showToast(loginActivity,"\u5931\u8d25\u6b21\u6570\u592a\u591a\uff0c\u6307\u7eb9\u9a8c\u8bc1\u5df2\u9501\u5b9a\uff0c\u8bf7\u6539\u7528\u5bc6\u7801\u65b9\u5f0f\u89e3\u9501");
                                    dismiss();
                                    break;
                                case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                                    dismiss();
                                    break;
                                // Error code 13 keeps the dialog open, although statusText has
                                // already been updated above.
                                case 13:
                                    //该错误码不关闭弹框
                                    break;
                                // Error code 14 shows a toast and closes the dialog, like the
                                // lockout cases.
                                case 14:
                                    ToastUtil2.showToast(loginActivity,"\u5c1a\u672a\u8bbe\u7f6e\u5bc6\u7801\uff0c\u56fe\u6848\u7b49\u89e3\u9501\u65b9\u5f0f");
                                    dismiss();
                                    break;
                                // Any error code not listed, for example a hardware error, closes
                                // the dialog without a toast.
                                default:
                                    dismiss();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        statusText.setText(helpString);
                    }

                    // The dialog is dismissed before autoLogin so that it does not stay on top of
                    // whatever the login leads to.
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        //去掉对话框
                        dismiss();
                        //直接登录
                        loginActivity.autoLogin();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A single unrecognised finger only updates the text; the sensor keeps
                        // listening until an error or a success ends the attempt.
                        statusText.setText("\u6307\u7eb9\u8ba4\u8bc1\u5931\u8d25\uff0c\u8bf7\u518d\u8bd5\u4e00\u6b21");
                    }

                }, null
        );
    }

    /**
     * Safe to call repeatedly: the null check turns a second call into a no-op, so the cancel
     * button followed by onPause cancels only once.
     */
    public final void cancelAuthentication() {
        if(cancellationSignal != null){
            cancellationSignal.cancel();
            cancellationSignal = null;
            cancelled = true;
        }
    }

    //生命周期----------------------------------------------------------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Sizes the dialog to 80% of the screen width, so a 1080 px screen gives 864 px, with the
        // height wrapping its content.
        int with = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.8);
        window.setLayout(with, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is shown from any activity other
        // than LoginActivity.
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is fetched once here and reused by every startAuthentication.
        fingerprintManager = getContext().getSystemService(FingerprintManager.class);
        //设置样式：透明色
        setStyle(DialogFragment.STYLE_NORMAL, R.style.transparentFrameWindowStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_fingerprint, container, false);
        statusText = v.findViewById(R.id.tv_fingerprint_status);
        TextView cancelBtn = v.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing pauses the fragment, and onPause also calls cancelAuthentication; the
                // null check makes the second call harmless.
                dismiss();
                cancelAuthentication();
            }
        });
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sensor whenever the fragment leaves the foreground, so it does not listen in
        // the background.
        cancelAuthentication();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts authentication on every resume, so returning from the background begins a fresh
        // attempt; setCipher must have run before the first resume.
        startAuthentication(cipher);
    }

    //设置-------------------------------------------------------------------------

    public void setCipher(Cipher cipher) {
        // Only stores the cipher; it takes effect at the next onResume.
        this.cipher = cipher;
    }

}
