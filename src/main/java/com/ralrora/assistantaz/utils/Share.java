/*
 * Shares product copy and images to WeChat chats, Moments, QQ or Qzone. initialize builds each
 * item's text with getText and joins them. share then copies the text to the clipboard and
 * branches by platform. weChat sends plain text, or else downloads and stacks all images on a
 * background thread and sends one picture. qq hands the text and image URLs to the Tencent SDK. A
 * completed send raises ShareStatusSuccess through finished.
 */
package com.ralrora.assistantaz.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralrora.assistantaz.bean.ShareInfo;
import com.ralrora.assistantaz.bean.ShareParams;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welmero.im.AppCache;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享到微信、朋友圈、QQ、QQ 空间：文案先复制到剪贴板，图片拼成一张发出
 */
public class Share {
    /** 拼接全部商品的图片和文字（所有商品的文案连在一起，图片竖着拼成一张） */
    public static final int SPLICE_ALL = 0;

    /**
     * Any platform other than the two WeChat codes goes to the QQ branch; there only 2 uses
     * shareToQQ and every other value goes to Qzone.
     */
    public static final int WECHAT = 0;
    public static final int WECHAT_MOMENTS = 1;
    public static final int QQ = 2;
    public static final int QZONE = 3;

    /** QQ 开放平台 AppID（设置项） */
    private static final String QQ_APP_ID = "qq_app_id";
    /** 拼图宽度（像素） */
    private static final int SPLICE_WIDTH = 750;

    private final int platform;
    private final Context context;
    /**
     * Work done on the background thread posts back through this Handler, so toasts and SDK calls
     * run on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private Share(int platform) {
        this.platform = platform;
        this.context = AppCache.getContext();
    }

    /** platform：0 微信，1 朋友圈，2 QQ，3 QQ 空间 */
    public static Share getInstance(int platform) {
        return new Share(platform);
    }

    /**
     * 按 type 号文案模板（1～4）拼出全部商品的文案，连同 params 的图片分享出去
     */
    public void initialize(ShareParams params, int type) {
        StringBuilder text = new StringBuilder();
        for (ShareInfo info : params.getShareInfo()) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            // countersign is null here, so text built this way never includes the token line.
            text.append(getText(info, null, type));
        }
        share(text.toString(), params.getImage());
    }

    /** 复制文案，再把文案（没有图片时）或图片发到平台 */
    public void share(String text, List<String> images) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is set before any install check, so the copy is in place even when the app
        // is missing or the share fails.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        if (platform == WECHAT || platform == WECHAT_MOMENTS) {
            weChat(text, images);
        } else {
            qq(text, images);
        }
    }

    private void weChat(String text, List<String> images) {
        IWXAPI api = Utils.weChat(context, false);
        if (!api.isWXAppInstalled()) {
            toast("请先安装微信");
            return;
        }
        // A null or empty image list sends a text message, and no copied-text toast is shown.
        if (images == null || images.isEmpty()) {
            WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
            message.description = text;
            sendWeChat(api, message, "text");
            return;
        }
        // 图片在后台线程下载、拼接，微信一次只收一张图
        new Thread(() -> {
            // splice blocks on each image download, which is why this runs off the main thread.
            Bitmap bitmap = splice(images);
            main.post(() -> {
                if (bitmap == null) {
                    toast("图片加载失败");
                    return;
                }
                WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
                // thumb scales the picture to 150 px wide, keeping the aspect ratio: 750x1500
                // becomes 150x300. It then compresses to JPEG at quality 80.
                message.thumbData = thumb(bitmap);
                toast("文案已复制，分享时粘贴即可");
                sendWeChat(api, message, "img");
            });
        }).start();
    }

    private void sendWeChat(IWXAPI api, WXMediaMessage message, String kind) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the kind followed by the current millisecond count, giving each
        // request a distinct id.
        req.transaction = kind + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == WECHAT_MOMENTS ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // true means the request was handed to WeChat, not that the user finished sharing;
        // finished fires at that point.
        if (api.sendReq(req)) {
            finished();
        }
    }

    private void qq(String text, List<String> images) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, context);
        if (!tencent.isQQInstalled(context)) {
            toast("请先安装QQ");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("summary", text);
        // A null image list becomes an empty ArrayList; otherwise a copy of the list is put in the
        // bundle.
        bundle.putStringArrayList("imageUrl", images == null ? new ArrayList<>() : new ArrayList<>(images));
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                finished();
            }

            @Override
            public void onError(UiError error) {
                toast("分享失败");
            }

            // Cancelling raises no event and shows no toast.
            @Override
            public void onCancel() {
            }
        };
        if (platform == QQ) {
            tencent.shareToQQ(context, bundle, listener);
        } else {
            tencent.shareToQzone(context, bundle, listener);
        }
    }

    /** 分享完成：arg1 为 1 */
    private void finished() {
        InternalMessage.getInstance().eventMessage(LogicActions.ShareStatusSuccess, true, 1);
    }

    /** 下载全部图片，按同一宽度竖着拼成一张；一张都没下载到时为 null */
    private Bitmap splice(List<String> images) {
        List<Bitmap> bitmaps = new ArrayList<>();
        int height = 0;
        for (String url : images) {
            try {
                // submit().get() blocks until Glide loads the bitmap or throws, so this must not
                // run on the main thread.
                Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                // Each image is scaled to SPLICE_WIDTH, keeping its aspect ratio: 500x1000 becomes
                // 750x1500. The total height is the sum of the scaled heights, and a height of at
                // least 1 is kept.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, SPLICE_WIDTH,
                        Math.max(1, bitmap.getHeight() * SPLICE_WIDTH / bitmap.getWidth()), true);
                bitmaps.add(scaled);
                height += scaled.getHeight();
            } catch (Exception e) {
                // 下载失败的图片跳过
            }
        }
        if (bitmaps.isEmpty()) {
            return null;
        }
        // RGB_565 has no alpha, so the canvas is filled white first. Images are then drawn top to
        // bottom in list order.
        Bitmap result = Bitmap.createBitmap(SPLICE_WIDTH, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        return result;
    }

    /** 微信缩略图不能超过 32KB */
    private static byte[] thumb(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, bitmap.getHeight() * 150 / bitmap.getWidth()), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 一件商品的分享文案。template：1 完整，2 简洁，3 推荐语在前，4 领券；
     * countersign 为淘口令，只有淘宝、天猫的商品有
     */
    public static String getText(ShareInfo info, String countersign, int template) {
        StringBuilder text = new StringBuilder();
        // The name gets a bracketed platform prefix only when platformName knows the code, as in
        // tb giving a 淘宝 tag.
        String name = platformName(info.getType()).isEmpty() ? info.getName()
                : "【" + platformName(info.getType()) + "】" + info.getName();
        // Any template other than 2, 3 or 4 uses the full layout.
        switch (template) {
            case 2:
                line(text, "", name, "");
                line(text, "【券后价】¥", info.getMoney(), "");
                break;
            case 3:
                // The extra newline after the recommendation leaves a blank line before the name.
                line(text, "", info.getRecommended(), "\n");
                line(text, "", name, "");
                line(text, "【原价】¥", info.getShopprice(), "");
                line(text, "【券后价】¥", info.getMoney(), "");
                break;
            case 4:
                line(text, "", name, "");
                line(text, "【优惠】", info.getDiscount(), "元");
                line(text, "【券后价】¥", info.getMoney(), "");
                break;
            default:
                line(text, "", name, "");
                line(text, "【原价】¥", info.getShopprice(), "");
                line(text, "【券后价】¥", info.getMoney(), "");
                line(text, "【优惠】", info.getDiscount(), "元");
                line(text, "【销量】", info.getSales(), "");
                line(text, "【推荐理由】", info.getRecommended(), "");
                break;
        }
        // Every template ends with these two lines, each written only when its value is non-empty.
        line(text, "复制这条信息", countersign, "，打开【手机淘宝】即可领券下单");
        line(text, "【下单链接】", info.getShortLink(), "");
        // trim removes the last line's trailing newline.
        return text.toString().trim();
    }

    /** 值为空时整行不要 */
    private static void line(StringBuilder text, String head, String value, String tail) {
        // Null and empty both skip the line, so a missing field leaves no bare label.
        if (value != null && !value.isEmpty()) {
            text.append(head).append(value).append(tail).append("\n");
        }
    }

    /** 平台代码对应的名称；不认识的代码为空 */
    private static String platformName(String code) {
        if (code == null) {
            return "";
        }
        switch (code) {
            case "tb":
                return "淘宝";
            case "tm":
                return "天猫";
            case "pdd":
                return "拼多多";
            case "jd":
                return "京东";
            case "wph":
                return "唯品会";
            case "sn":
                return "苏宁";
            case "kl":
                return "考拉";
            default:
                return "";
        }
    }
}
