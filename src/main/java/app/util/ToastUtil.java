/*
 * Shows short toasts on the application context, so no activity is needed. Each toast type
 * inflates its own layout and writes the message into that layout's message text view. A plain
 * system toast is the fallback.
 */
package app.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;

/**
 * 自定义
 */
public class ToastUtil {
    public static void showToast(String msg, ToastType type) {
            Toast toast = new Toast(App.getContext());
            View view = null;
            switch (type) {
                case ERROR:
                    // Each type has its own layout, given by raw resource id; every such layout
                    // must contain the view_toast_message text view.
                    view = LayoutInflater.from(App.getContext()).inflate(2131558782,null);
                    break;
                case POINT:
                    view = LayoutInflater.from(App.getContext()).inflate(2131558783,null);
                    break;
                case SUCCEED:
                    view = LayoutInflater.from(App.getContext()).inflate(2131558784,null);
                    break;
                case WARNING:
                    view = LayoutInflater.from(App.getContext()).inflate(2131558785,null);
                    break;
                default:
                    break;
            }

            // All four enum constants have a case, so the plain-toast fallback runs only for a
            // constant that has no case.
            if (view != null) {
                ((TextView) view.findViewById(R.id.view_toast_message)).setText(msg);
                toast.setDuration(Toast.LENGTH_SHORT);
                // POINT toasts keep the platform's default position; all other types are centered.
                if(type != ToastType.POINT){
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.setView(view);
                toast.show();
            }else{
                showShortToast(msg);
            }
    }

    public static void showShortToast(String msg) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();


    }

    public enum ToastType {
        SUCCEED,
        ERROR,
        POINT,
        WARNING,
    }
}
