/*
 * Decodes the "list" extra with ListSheft into paths and shows each one as a ViewPager page. A
 * page-change listener keeps a "current/total" label in step. A decode failure leaves an empty
 * list, so the pager has no pages. Pages are fresh ImageViews loaded through IImageUtils and
 * removed when the pager destroys them.
 */
package com.mellalor.camera.activity;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.utils.ImageUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.mellalor.camera.utils.ListSheft;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 全屏查看图片。extra "list" 是ListSheft编码的图片地址列表（网络地址或本地路径），
 * "positation" 是先显示的下标。点击图片关闭。
 */
@EActivity(R.layout.activity_photo_show)
public class PhotoShowActivity extends Activity {
    @ViewById
    ViewPager vpPhotoShow;
    @ViewById
    TextView tvPhotoShowIndex;
    @Extra
    String list;
    @Extra
    int positation;
    @Bean(ImageUtils.class)
    IImageUtils imageUtils;

    private List<String> paths;

    @AfterViews
    void afterViews() {
        // String2SceneList returns null on any decoding error, which is replaced just below.
        paths = ListSheft.String2SceneList(list);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        vpPhotoShow.setAdapter(new PhotoAdapter());
        vpPhotoShow.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vpPhotoShow.setCurrentItem(positation);
        // Set directly because setCurrentItem to the page already shown, such as 0, fires no
        // onPageSelected.
        showIndex(positation);
    }

    private void showIndex(int position) {
        // Position 2 with 5 paths reads "3/5".
        tvPhotoShowIndex.setText((position + 1) + "/" + paths.size());
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for every page; none is reused.
            ImageView iv = new ImageView(PhotoShowActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = paths.get(position);
            // 本地路径加上file://再交给图片加载
            imageUtils.loadImage(path.startsWith("/") ? "file://" + path : path, iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the image ends the activity.
                    finish();
                }
            });
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
