/*
 * Builds a ShareInfo from the intent extras and fills an editable text box with the chosen
 * template. Copy and every share target send the box's current text, so user edits are kept. The
 * share targets also send the URLs of the checked images in adapter order. A QR poster is drawn on
 * a Canvas, first with a grey block and then with the first checked image once it downloads.
 * Saving writes that poster to MediaStore. platformCode() and countersign() are hooks read once in
 * onCreate, before any text is built, so subclasses change only those inputs.
 */
package com.ralrora.assistantaz.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.ShareCheck;
import com.ralrora.assistantaz.adapter.ShareImageAdapter;
import com.ralrora.assistantaz.bean.ShareInfo;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.Share;
import com.ralrora.assistantaz.utils.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 分享商品：选图片、选文案模板、复制文案、生成二维码海报并保存，分享到微信、朋友圈、QQ、QQ 空间。
 * 淘宝、天猫的商品带淘口令（countersign），平台代码在 isCheck
 */
public class ShareActivity330 extends BaseActivity {
    /** 海报宽度（像素），商品图为正方形 */
    private static final int POSTER_WIDTH = 750;
    /**
     * The poster is 750×1060: the top 750×750 square holds the goods image, and the lower 310 px
     * hold the name, prices and QR code.
     */
    private static final int POSTER_HEIGHT = 1060;
    /**
     * The QR code's side in pixels. It also sets the QR position and the width left for the name.
     */
    private static final int QR_SIZE = 220;

    View bar;
    LinearLayout back;
    TextView shareCheckText;
    RecyclerView shareRecycler;
    EditText shareEdit;
    LinearLayout shareCopyText;
    LinearLayout shareWechat;
    LinearLayout shareWechatFriends;
    LinearLayout shareQQ;
    LinearLayout shareQQZone;
    LinearLayout dialog_app_save_layout;
    TextView share_erweima_text;
    LinearLayout image_one_layout;
    LinearLayout image_two_layout;
    LinearLayout image_three_layout;
    LinearLayout image_four_layout;
    ImageView image_one;
    ImageView image_two;
    ImageView image_three;
    ImageView image_four;
    TextView text_one;
    TextView text_two;
    TextView text_three;
    TextView text_four;
    RelativeLayout share_bottom_alert_layout;

    private ShareImageAdapter adapter;
    private ShareInfo info;
    private String countersign;
    /** 文案模板 1～4 */
    private int template = 1;
    private Bitmap poster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share330);
        ButterKnife.bind(this);

        fitStatusBar(bar);

        info = new ShareInfo();
        info.setName(getIntent().getStringExtra("name"));
        info.setSales(getIntent().getStringExtra("sales"));
        info.setMoney(getIntent().getStringExtra("money"));
        info.setShopprice(getIntent().getStringExtra("shopprice"));
        info.setDiscount(getIntent().getStringExtra("discount"));
        info.setShortLink(getIntent().getStringExtra("shortLink"));
        info.setRecommended(getIntent().getStringExtra("recommend"));
        // Both hooks run here, before setTemplate builds any text, so an overriding subclass's
        // values are in place for the first template.
        info.setType(platformCode());
        countersign = countersign();

        ArrayList<ShareCheck> images = (ArrayList<ShareCheck>) getIntent().getSerializableExtra("image");
        adapter = new ShareImageAdapter(images);
        shareRecycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, true));
        shareRecycler.setAdapter(adapter);
        // 点图片切换选中，至少留一张
        adapter.setOnItemClickListener((a, view, position) -> {
            ShareCheck check = adapter.getItem(position);
            // Checks are stored as 1 or 0. Refusing to clear the last checked image keeps
            // checkedImages() non-empty for showPoster's get(0).
            if (check.getCheck() == 1) {
                if (adapter.getCheckedNum() == 1) {
                    toast("至少选择一张图片");
                    return;
                }
                check.setCheck(0);
            } else {
                check.setCheck(1);
            }
            // Redraws just the tapped item, not the whole list.
            adapter.notifyItemChanged(position);
            showCheckedNum();
        });
        showCheckedNum();
        setTemplate(1);
    }

    /** 平台代码 */
    protected String platformCode() {
        return getIntent().getStringExtra("isCheck");
    }

    /** 淘口令 */
    protected String countersign() {
        return getIntent().getStringExtra("countersign");
    }

    private void showCheckedNum() {
        shareCheckText.setText(getString(R.string.share_checked_num, adapter.getCheckedNum()));
    }

    /** 换文案模板，标出选中的一个 */
    private void setTemplate(int template) {
        this.template = template;
        ImageView[] marks = {image_one, image_two, image_three, image_four};
        TextView[] names = {text_one, text_two, text_three, text_four};
        for (int i = 0; i < marks.length; i++) {
            // Templates are numbered 1–4 and the arrays from 0, hence i + 1: template 3 marks
            // index 2.
            marks[i].setSelected(i + 1 == template);
            names[i].setTextColor(ContextCompat.getColor(this, i + 1 == template ? R.color.mainColor : R.color.color_333333));
        }
        // Replaces the whole box, so any edits the user typed are lost when a template is picked.
        shareEdit.setText(Share.getText(info, countersign, template));
    }

    private ArrayList<String> checkedImages() {
        ArrayList<String> list = new ArrayList<>();
        for (ShareCheck check : adapter.getData()) {
            if (check.getCheck() == 1) {
                list.add(check.getImage());
            }
        }
        return list;
    }

    private void share(int platform) {
        Variable.isVisible = 0;
        // Sends the box text as it stands now, with the checked image URLs.
        Share.getInstance(platform).share(shareEdit.getText().toString(), checkedImages());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.share_copy_text:
                Variable.isVisible = 0;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever is in the edit box, including the user's changes.
                clipboard.setPrimaryClip(ClipData.newPlainText("share", shareEdit.getText().toString()));
                toast("复制成功");
                break;
            case R.id.share_wechat:
                share(Share.WECHAT);
                break;
            case R.id.share_wechat_friends:
                share(Share.WECHAT_MOMENTS);
                break;
            case R.id.share_qq:
                share(Share.QQ);
                break;
            case R.id.share_qq_zone:
                share(Share.QZONE);
                break;
            case R.id.image_one_layout:
                setTemplate(1);
                break;
            case R.id.image_two_layout:
                setTemplate(2);
                break;
            case R.id.image_three_layout:
                setTemplate(3);
                break;
            case R.id.image_four_layout:
                setTemplate(4);
                break;
            case R.id.share_erweima_text:
                showPoster();
                break;
            case R.id.dialog_app_save_layout:
                savePoster();
                break;
            case R.id.share_bottom_alert_layout:
                share_bottom_alert_layout.setVisibility(View.GONE);
                break;
        }
    }

    /** 二维码海报：先用占位图，第一张选中的图片下载好后换上 */
    private void showPoster() {
        ImageView posterImage = findViewById(R.id.share_poster_image);
        // A placeholder poster is shown and stored at once. A save before the image arrives writes
        // this grey version.
        poster = makePoster(null);
        posterImage.setImageBitmap(poster);
        share_bottom_alert_layout.setVisibility(View.VISIBLE);
        // get(0) is the first checked image in adapter order.
        Glide.with(this).asBitmap().load(checkedImages().get(0)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Replaces both the displayed poster and the one savePoster writes.
                poster = makePoster(resource);
                posterImage.setImageBitmap(poster);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** 画海报：商品图（没有时灰色占位）、名称、价格、短链接的二维码 */
    private Bitmap makePoster(Bitmap picture) {
        // A new ARGB_8888 bitmap per call: 750 × 1060 × 4 bytes is about 3.2 MB, made once for the
        // placeholder and once more when the image loads.
        Bitmap bitmap = Bitmap.createBitmap(POSTER_WIDTH, POSTER_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect area = new Rect(0, 0, POSTER_WIDTH, POSTER_WIDTH);
        if (picture == null) {
            paint.setColor(0xFFE0E0E0);
            canvas.drawRect(area, paint);
        } else {
            // A null source rect scales the whole picture into the 750×750 square, so a non-square
            // image is stretched.
            canvas.drawBitmap(picture, null, area, paint);
        }
        // 名称最多两行，写在二维码左边
        int textWidth = POSTER_WIDTH - QR_SIZE - 60;
        paint.setColor(ContextCompat.getColor(this, R.color.color_333333));
        paint.setTextSize(30);
        String name = info.getName() == null ? "" : info.getName();
        // y is the text baseline: the first row sits at 810 and the second at 852.
        int y = POSTER_WIDTH + 60;
        for (int row = 0; row < 2 && !name.isEmpty(); row++) {
            // breakText counts how many characters fit in 470 px at size 30. The loop stops after
            // two rows, so the rest of a long name is not drawn.
            int count = paint.breakText(name, true, textWidth, null);
            canvas.drawText(name.substring(0, count), 20, y, paint);
            name = name.substring(count);
            y += 42;
        }
        paint.setColor(ContextCompat.getColor(this, R.color.mainColor));
        paint.setTextSize(40);
        // The price baseline is 930 and the shop price below it is at 975.
        canvas.drawText(getString(R.string.share_poster_price, info.getMoney()), 20, POSTER_WIDTH + 180, paint);
        paint.setColor(ContextCompat.getColor(this, R.color.color_999999));
        paint.setTextSize(24);
        canvas.drawText(getString(R.string.share_poster_money, info.getShopprice()), 20, POSTER_WIDTH + 225, paint);
        if (info.getShortLink() != null && !info.getShortLink().isEmpty()) {
            // The QR code's top-left corner is at (510, 770), so it ends at y 990. The scan
            // caption is drawn at (550, 1030) with the current grey, size-24 paint.
            canvas.drawBitmap(qrCode(info.getShortLink()), POSTER_WIDTH - QR_SIZE - 20, POSTER_WIDTH + 20, paint);
            canvas.drawText(getString(R.string.share_poster_scan), POSTER_WIDTH - QR_SIZE + 20, POSTER_HEIGHT - 30, paint);
        }
        return bitmap;
    }

    private static Bitmap qrCode(String text) {
        try {
            // Requests a 220×220 matrix. matrix.get takes (column, row), and pixels is filled row
            // by row, so the index is y * QR_SIZE + x.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Wrapped as unchecked, so an encoding failure propagates out of makePoster and
            // showPoster.
            throw new IllegalArgumentException(e);
        }
    }

    /** 海报存到相册 */
    private void savePoster() {
        if (!Utils.checkPermision(this, Utils.PERMISSION_STORAGE, true)) {
            return;
        }
        ContentValues values = new ContentValues();
        // A millisecond timestamp gives each saved poster its own name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from Android Q. Earlier versions leave the location to
        // MediaStore's default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        // insert returns null when no row could be created, which is reported as a failed save.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            toast("保存失败");
            return;
        }
        // try-with-resources closes the stream even when writing fails. A failure to open the
        // stream is also an IOException and ends in the same toast.
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality value 100 has no effect.
            poster.compress(Bitmap.CompressFormat.PNG, 100, out);
            toast("保存成功");
        } catch (IOException e) {
            toast("保存失败");
        }
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
