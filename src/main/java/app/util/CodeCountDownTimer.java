package app.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 短信验证码倒计时
 */
public class CodeCountDownTimer extends CountDownTimer {

    public TextView textView;

    /**
     * 验证码倒计时
     *
     * @param textView        显示倒计时文字的控件
     * @param millisInFuture  表示以毫秒为单位 倒计时的总数   总时间
     * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 间隔时间
     */
    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /**
     * Once the countdown ends, the view becomes clickable again so a new code can be requested.
     */
    @Override
    public void onFinish() {       //计时 完成的时候 显示
        textView.setText("重新获取验证码");
        textView.setClickable(true);//可以点击
    }

    @Override
    public void onTick(long millisUntilFinished) { //millisUntilFinished 是 剩余时间

        textView.setClickable(false);//设置之后就不能点击了

        // The seconds are rounded down, so 59,999 ms shows as 59.
        textView.setText(millisUntilFinished / 1000 + "秒后可重试");

        //更换样式
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.RED);
        //修改几到几的样式
        spannableString.setSpan(redForegroundColorSpan, 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
