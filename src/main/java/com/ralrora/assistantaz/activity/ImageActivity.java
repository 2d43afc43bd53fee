/*
 * Full-screen image viewer: each URL from the "imageList" extra becomes one ViewPager page holding
 * a fitted ImageView. The pager starts on the "position" extra. A page-change listener keeps the
 * "n/total" counter in step with the page the user swipes to.
 */
package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;

/**
 * 看大图：extras "imageList" 图片地址，"position" 先显示第几张；左右滑动切换，下方显示"第几张/共几张"
 */
public class ImageActivity extends BaseActivity {
    ViewPager pager;
    TextView index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        pager = findViewById(R.id.image_pager);
        index = findViewById(R.id.image_index);
        ArrayList<String> images = getIntent().getStringArrayListExtra("imageList");
        // A missing extra becomes an empty list, so the adapter and counter never dereference
        // null.
        if (images == null) {
            images = new ArrayList<>();
        }
        // The anonymous adapter and listener can only capture effectively final locals, and images
        // is reassigned above. This final copy is what they share.
        final ArrayList<String> list = images;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Utils.displayImage(ImageActivity.this, list.get(position), image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pairs with addView in instantiateItem, so pages scrolled out of range are
                // dropped instead of piling up in the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based and the counter is 1-based: with 5 images, page index 2
                // shows "3/5".
                index.setText((position + 1) + "/" + list.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // false jumps straight to the start page without a scrolling animation.
        pager.setCurrentItem(position, false);
        // Set directly rather than left to onPageSelected, so the counter is filled in even if no
        // selection callback arrives for the starting page.
        index.setText((pager.getCurrentItem() + 1) + "/" + list.size());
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
