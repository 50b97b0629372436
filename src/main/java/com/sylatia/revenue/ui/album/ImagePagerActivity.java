/*
 * Page fragments come from the adapter on demand, one per entry of images, and every page change
 * redraws the indicator and check icon through updateIndicator. The selection is kept as file
 * paths in selectedPaths: toggleCurrent edits it, updateIndicator reads it, and onFinishWithResult
 * returns it whether called by the detail fragment or by back in check mode.
 */
package com.sylatia.revenue.ui.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylatia.revenue.R;

import java.io.File;
import java.util.ArrayList;

import app.util.StringUtils;
import app.util2.ToastUtils;

/**
 * 大图浏览：左右翻页看 image_urls 中的图片，从 image_index 开始。带 image_showcheck 时可勾选，
 * 返回时把勾选结果（image_selected）交回调用方，最多 MAX_SIZE 张。
 */
public class ImagePagerActivity extends AppCompatActivity implements ImageDetailFragment.FinishListener {

    public ViewPager pager;
    public TextView indicator;
    public ImageView checkView;
    public ArrayList<HuImage> images;
    /**
     * Entries are compared with equals on the path string, so duplicates and removals depend on
     * exact path text.
     */
    public ArrayList<String> selectedPaths;
    public boolean showCheck;
    public int maxSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        Intent intent = getIntent();
        // A missing extra becomes an empty list, so the pager simply has no pages instead of
        // failing on null.
        images = intent.getParcelableArrayListExtra("image_urls");
        if (images == null) {
            images = new ArrayList<>();
        }
        selectedPaths = intent.getStringArrayListExtra("image_selected");
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        showCheck = intent.getBooleanExtra("image_showcheck", false);
        // With the default of 1 the screen acts as single choice: a new pick replaces the old one
        // instead of hitting the limit.
        maxSize = intent.getIntExtra("MAX_SIZE", 1);
        int index = intent.getIntExtra("image_index", 0);

        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        checkView = (ImageView) findViewById(R.id.iv_select);
        checkView.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        checkView.setOnClickListener(v -> toggleCurrent());

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(toUri(images.get(position)), true, showCheck, position);
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // An index outside the list is ignored and the pager stays on page 0; for example, index 5
        // with three images opens the first image.
        if (index >= 0 && index < images.size()) {
            pager.setCurrentItem(index);
        }
        // Called directly because no page-change callback arrives when the pager stays on page 0,
        // so the first indicator text and check state are drawn here.
        updateIndicator(pager.getCurrentItem());
    }

    /**
     * A non-blank local path wins and is turned into a file uri; otherwise the image's stored uri
     * string is used unchanged.
     */
    public static String toUri(HuImage image) {
        if (StringUtils.notBlank(image.getFilePath())) {
            return Uri.fromFile(new File(image.getFilePath())).toString();
        }
        return image.getUri();
    }

    public final void updateIndicator(int position) {
        // The position is shown 1-based: page 0 of 4 images passes 1 and 4 to the format string.
        indicator.setText(getString(R.string.viewpager_indicator, position + 1, images.size()));
        // The bounds check covers an empty list, where position 0 has no image to look up.
        if (showCheck && position < images.size()) {
            checkView.setSelected(selectedPaths.contains(images.get(position).getFilePath()));
        }
    }

    /**
     * A tap on a chosen image always removes it; otherwise the limit applies, e.g. with MAX_SIZE 3
     * and three paths chosen, a fourth tap only shows the limit toast and changes nothing.
     */
    public final void toggleCurrent() {
        int position = pager.getCurrentItem();
        if (position >= images.size()) {
            return;
        }
        String path = images.get(position).getFilePath();
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (maxSize == 1) {
            selectedPaths.clear();
            selectedPaths.add(path);
        } else if (selectedPaths.size() >= maxSize) {
            ToastUtils.show("最多选择" + maxSize + "张图片");
            return;
        } else {
            selectedPaths.add(path);
        }
        updateIndicator(position);
    }

    /**
     * The current selection is attached to both results, so the caller receives the list even with
     * RESULT_CANCELED.
     */
    @Override
    public void onFinishWithResult(boolean result) {
        Intent data = new Intent();
        data.putStringArrayListExtra("image_selected", selectedPaths);
        setResult(result ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    /**
     * In check mode back confirms the selection with RESULT_OK; otherwise the default handling
     * finishes without result data.
     */
    @Override
    public void onBackPressed() {
        if (showCheck) {
            onFinishWithResult(true);
            return;
        }
        super.onBackPressed();
    }
}
