/*
 * Builds the app's QR codes as 500-pixel-square bitmaps and reads scanned text back. Each create
 * method puts a type and an id into an ordered JSON object. create encodes that object with zxing
 * and can draw a logo in the center. parse accepts only a JSON object whose type names a
 * QRCodeType constant.
 */
package com.welmero.im.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.welmero.im.scan.model.QRCodeType;

import java.util.EnumMap;
import java.util.Map;

/**
 * 本应用的二维码：内容为 {"type": QRCodeType, "id": 账号或群号[, "sign": 收款签名]}，中间可放头像
 */
public class QRCode {
    private static final int SIZE = 500;

    public static Bitmap createUserQRCode(String account, Bitmap logo) {
        return create(content(QRCodeType.PERSONAL, account), logo);
    }

    public static Bitmap createGroupQRCode(String groupId, Bitmap logo) {
        return create(content(QRCodeType.GROUP, groupId), logo);
    }

    /**
     * The receive code adds sign after type and id; the other two codes carry only type and id.
     */
    public static Bitmap createReceiveQRCode(String accId, String sign, Bitmap logo) {
        JSONObject content = content(QRCodeType.RECEIVE, accId);
        content.put("sign", sign);
        return create(content, logo);
    }

    /** 扫到的文字：本应用的码为其内容，其余为 null */
    public static JSONObject parse(String text) {
        try {
            JSONObject content = JSON.parseObject(text);
            // This call is only a check. valueOf throws for a missing or unknown type, and that
            // exception reaches the catch, as do malformed or non-object JSON, giving null.
            QRCodeType.valueOf(content.getString("type"));
            return content;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONObject content(QRCodeType type, String id) {
        // The true argument makes fastjson keep insertion order, so the encoded text always starts
        // with type, then id.
        JSONObject content = new JSONObject(true);
        content.put("type", type.name());
        content.put("id", id);
        return content;
    }

    private static Bitmap create(JSONObject content, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // H is the highest correction level zxing offers, which leaves room for the logo covering
        // the center.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content.toJSONString(), BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // BitMatrix is read as (x, y), while the pixel array is row-major, so column x of
                // row y sits at y * SIZE + x.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        if (logo != null) {
            // With SIZE 500 the logo side is 100. It is scaled into the square from 200 to 300 on
            // both axes, which is 4% of the area.
            int side = SIZE / 5;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect((SIZE - side) / 2, (SIZE - side) / 2, (SIZE + side) / 2, (SIZE + side) / 2), null);
        }
        return bitmap;
    }
}
