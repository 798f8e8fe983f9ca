/*
 * Builds a WeChat image message from the bitmap with a small JPEG thumbnail and sends it through
 * the given API object; the source bitmap is not changed.
 */
package app.util.wechat;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Shares a picture through WeChat.
 */
public class BitmapSaver {

    private static final int THUMB_SIZE = 150;

    /**
     * Sends the bitmap to WeChat: scene 0 is a chat ({@link SendMessageToWX.Req#WXSceneSession}),
     * 1 the moments ({@link SendMessageToWX.Req#WXSceneTimeline}). Returns what WeChat's API
     * answered (false when the request could not be sent).
     */
    public static boolean shareToWeChat(IWXAPI api, Bitmap bitmap, int scene) {
        if (api == null || bitmap == null) {
            return false;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Scaled to 150 by 150 whatever its shape, so a 300 by 600 picture gives a stretched
        // square thumbnail.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail bytes small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in milliseconds makes the transaction text differ from one request to the next.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
