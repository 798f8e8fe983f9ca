/*
 * Builds QR code bitmaps with ZXing. generate encodes text into a bit matrix of the requested size
 * and colors each pixel from it. When a center image is given, generate hands the result to
 * overlayLogo, which draws that image scaled and centered onto a copy. Both methods return null on
 * missing input, and generate also returns null when ZXing reports an encoding failure.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QrCodeUtils {


    /**
     * 绘制图标
     * @param bitmap  原图
     * @param logoBitmap 水印图
     * @param scale 缩放比例
     * @return 绘制后的图
     */
    public static Bitmap overlayLogo(Bitmap bitmap, Bitmap logoBitmap, float scale) {
        if (bitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return bitmap;
        }
        // A negative scale or one above 1 falls back to 0.2; a scale of exactly 0 is kept and
        // makes the logo vanish.
        if (scale < 0 || scale > 1) {  // 缩放范围0~1
            scale = .2f;            // 默认缩放20%
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        // Drawing goes onto a new ARGB_8888 bitmap, so the input bitmap itself is not drawn on.
        Bitmap overlayedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayedBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        int imgCenterHorizontal = bitmapWidth / 2;  // 画板中间坐标
        int imgCenterVertical = bitmapHeight / 2;

        // Each axis is scaled on its own, so the logo's drawn width and height are scale times the
        // bitmap's, and its aspect ratio is not kept.
        float sx = (bitmapWidth * scale) / logoBitmapWidth;   // 水印缩放比例
        float sy = (bitmapHeight * scale) / logoBitmapHeight;

        // Scaling about the center keeps the logo centered. For a 400x400 bitmap, a 100x50 logo
        // and scale 0.2, sx is 0.8 and sy is 1.6. The logo drawn at 150,175 at its own size then
        // ends up as an 80x80 square from 160 to 240 on both axes.
        canvas.scale(sx, sy, imgCenterHorizontal, imgCenterVertical);
        // 计算绘制logo位置(让水印置于中心
        int startLeft = imgCenterHorizontal - (logoBitmapWidth / 2);
        int startTop = imgCenterVertical - (logoBitmapHeight / 2);
        canvas.drawBitmap(logoBitmap, startLeft, startTop, null);

        return overlayedBitmap;
    }

    /**
     * 生成定制二维码
     * @param str 内容
     * @param width 宽度
     * @param height 高度
     * @param characterSet 字符集编码 String类型字符串，可以为”“  utf-8
     * @param errorCorrectLevel 容错等级 String类型，可以为“”
     * @param margin 边界距离 String类型数字，可以为“”
     * @param colorBlack 二维码黑色块的颜色值 int类型  Color.BLACK
     * @param colorWhite 二维码白色块的颜色值 int类型  Color.WHITE
     * @param colorWhiteBgMap 置于二维码中间的图标 Bitmap类型对象,如果为NULL，不绘制图标
     * @param logoBgWH 中间图标的缩放比例 float类型 0-1
     * @param logoBitmap 二维码黑色块的填充图 Bitmap类型对象,如果为NULL，以colorBlack为颜色
     * @return 生成的二维码，失败时为null
     */
    public static Bitmap generate(String str, int width, int height,
                                  String characterSet,
                                  String errorCorrectLevel,
                                  String margin,
                                  int colorBlack,
                                  int colorWhite,
                                  Bitmap colorWhiteBgMap,
                                  float logoBgWH,
                                  Bitmap logoBitmap)
    {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        // A width or height of 0 or less is rejected here.
        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            //设置相关值
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // 设置二维码字符集
            if(!TextUtils.isEmpty(characterSet)) {
                hst.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            //设置容错等级
            if (!TextUtils.isEmpty(errorCorrectLevel)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrectLevel);
            }
            //设置边界距离
            if(!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hst);
            // The fill image is stretched to the full code size so that getPixel(j, i) below lines
            // up with each code pixel.
            logoBitmap = null==logoBitmap?null:Bitmap.createScaledBitmap(logoBitmap, width, height,false);
            int[] pixels = new int[width * height];
            // The fill is row by row: i is the row (y) and j the column (x), so pixel x=3, y=2 at
            // width 100 lands at index 203.
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (matrix.get(j, i)) {
                        if(logoBitmap!=null){
                            pixels[i * width + j] = logoBitmap.getPixel(j, i);
                        }else {
                            pixels[i * width + j] = colorBlack;
                        }
                    } else {
                        pixels[i * width + j] = colorWhite;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // The center image is overlaid with logoBgWH as its scale.
            if(colorWhiteBgMap != null)
                return overlayLogo(bitmap, colorWhiteBgMap, logoBgWH);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
