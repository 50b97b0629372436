/*
 * Shows the VIP tiers as a horizontally paged header, with a buy button whose state follows the
 * selected page. initData fetches the tier list and the user's current tier and expiry. It moves
 * the fifth tier to the front, builds the header cards, and selects the page of the current tier.
 * Touch-up on the header snaps to a page through selectPage. selectPage scrolls, shows or hides
 * the two feature rows and, once posted, calls onCreateHeader to restyle the buy button. The buy
 * button maps the page back to the server's order before opening VIPActivity.
 */
package com.sylatia.revenue.ui.company;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dialog.AgreementDialog;
import app.util.DialogUtils;
import app.event.SyncMessageThree;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util2.DimenUtil;
import app.util2.Logger;
import app.util.DrawableUtil;

public class MyVIPActivity extends AppBaseActivity {

    @BindView(R.id.ll_head)
    LinearLayout          ll_head;
    @BindView(R.id.scrollview_head)
    HorizontalScrollView  scrollview_head;
    @BindView(R.id.mainBlock)
    LinearLayout          mainBlock;
    @BindView(R.id.btn_buy)
    Button                btn_buy;
    @BindView(R.id.rl_qiye)
    RelativeLayout        rl_qiye;
    @BindView(R.id.rl_shuju)
    RelativeLayout        rl_shuju;

    /**
     * Width of one page in pixels, 320dp. That equals a 305dp card plus its 15dp left margin, so
     * page n starts at scroll offset n × pageWidth.
     */
    public int          pageWidth;
    /**
     * -1 means no page is chosen yet, which lets buildHeadItems pick the page of the current tier
     * only once.
     */
    public int          currentPage;
    public int          currentVipLevel;
    public String       vipExpireTime;
    public ArrayList<Object> vipLevels;
    /**
     * The touch listener turns a free scroll into page snapping, measured from the scroll offset
     * at touch-down.
     */
    public View.OnTouchListener headTouchListener = new View.OnTouchListener() {

        public int startScrollX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    startScrollX = scrollview_head.getScrollX();
                    Logger.log("begin:" + startScrollX);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    Logger.log("move:" + scrollview_head.getScrollX());
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    int endX = scrollview_head.getScrollX();
                    Logger.log("end:" + endX);
                    int at = startScrollX;
                    // Snapping works like this: with pageWidth 960px, starting at 960 and lifting
                    // at 1500 moves 540px, which is over half, so at becomes 1920 and page 2 is
                    // chosen. A move of 480px or less stays on the same page.
                    if (endX - startScrollX > pageWidth / 2) {
                        at += pageWidth;
                    }
                    if (endX - startScrollX < 0 - pageWidth / 2) {
                        at -= pageWidth;
                    }
                    int currentPage = (int) Math.ceil(at / pageWidth);
                    selectPage(currentPage);
                    Logger.log("at last:" + at);
                    break;
                }
            }
            // Returning false leaves the event to the scroll view, so normal scrolling still
            // happens and the snap follows it.
            return false;
        }
    };
    /**
     * Records the page, then scrolls to it. The runnable reads the field currentPage when it runs,
     * not the argument.
     */
    public final void selectPage(final int page) {
        currentPage = page;
        final int offsetX = pageWidth * page;
        // The post defers the scroll and the button refresh to the view's message queue, so they
        // run after any pending layout.
        scrollview_head.post(new Runnable() {
            public void run() {
                scrollview_head.smoothScrollTo(offsetX, 0);
                Logger.log("current page: " + currentPage);
                onCreateHeader();
            }
        });

        // Page 0 shows neither row, pages 1–3 show only the enterprise row, and page 4 shows both.
        // Other values leave the rows unchanged.
        switch (currentPage) {
            case 0: {
                rl_qiye.setVisibility(View.GONE);
                rl_shuju.setVisibility(View.GONE);
                break;
            }
            case 1:
            case 2:
            case 3: {
                rl_qiye.setVisibility(View.VISIBLE);
                rl_shuju.setVisibility(View.GONE);
                break;
            }
            case 4: {
                rl_qiye.setVisibility(View.VISIBLE);
                rl_shuju.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Rebuilds five cards, for levels 1–5, with background and icon drawables looked up by name. A
     * trailing spacer is added so the last card can scroll fully into view.
     */
    public final void buildHeadItems() {
        ll_head.removeAllViews();
        int itemWidth = DimenUtil.dp2px(this, 305);
        for (int level = 1; level < 6; level++) {
            RelativeLayout itemView = (RelativeLayout) View.inflate(this, R.layout.item_myvip_head, null);

            Drawable bgDrawable = DrawableUtil.getDrawableByName(String.format("vip_%d", level), AppContext.getInstance());
            itemView.setBackground(bgDrawable);

            ImageView img_level_icon = (ImageView) itemView.findViewById(R.id.img_level_icon);
            img_level_icon.setImageDrawable(DrawableUtil.getDrawableByName(String.format("vip_%d_%d", level, level), AppContext.getInstance()));

            ImageView img_yigou = (ImageView) itemView.findViewById(R.id.img_yigou);

            // Text is filled in only for levels the server returned, so a shorter list leaves the
            // later cards with layout defaults.
            if (vipLevels.size() >= level) {
                JsonObject vip_item = (JsonObject) vipLevels.get(level - 1);
                String label = vip_item.get("label").getAsString();
                TextView tv_level_label = (TextView) itemView.findViewById(R.id.tv_level_label);
                tv_level_label.setText(label);

                TextView tv_level_description = (TextView) itemView.findViewById(R.id.tv_level_description);
                if (vip_item.get("vip_level").getAsInt() == currentVipLevel) {
                    tv_level_description.setText("到期时间：" + vipExpireTime);
                    // The first card matching the user's tier sets the initial page, but only
                    // while no page has been chosen.
                    if (currentPage == -1) {
                        currentPage = level - 1;
                    }

                    img_yigou.setVisibility(View.VISIBLE);
                } else {
                    img_yigou.setVisibility(View.GONE);
                    tv_level_description.setText(R.string.jianyigengju);
                }
            }

            RelativeLayout.LayoutParams levelParams = (RelativeLayout.LayoutParams) img_level_icon.getLayoutParams();
            levelParams.rightMargin = DimenUtil.dp2px(this, 20);
            levelParams.topMargin = DimenUtil.dp2px(this, 17);
            img_level_icon.setLayoutParams(levelParams);

            // Width 305dp plus 15dp left margin makes each card take exactly one 320dp page.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, DimenUtil.dp2px(this, 113));
            itemParams.leftMargin += DimenUtil.dp2px(this, 15);
            itemView.setLayoutParams(itemParams);
            ll_head.addView(itemView, itemParams);
        }
        //为了末尾留白
        RelativeLayout tailView = new RelativeLayout(this);
        RelativeLayout.LayoutParams tailParams = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 28), DimenUtil.dp2px(this, 113));
        tailView.setLayoutParams(tailParams);
        ll_head.addView(tailView, tailParams);
        ll_head.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set before the layout is built, so the touch listener and buildHeadItems see
        // the sentinel and the page width.
        currentPage = -1;
        pageWidth = DimenUtil.dp2px(this, 320);
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            adjustMainBlockHeight();
        }
    };

    /**
     * Sizes the main block to fill the space above the buy button. The listener is removed after
     * the first layout pass, so this runs only once.
     */
    public final void adjustMainBlockHeight() {
        RelativeLayout.LayoutParams blockParams = (RelativeLayout.LayoutParams) mainBlock.getLayoutParams();
        // The block height is AppContext.releaseLevel, minus the measured button height, minus the
        // status bar height. It needs btn_buy to be laid out already, which is why it runs from a
        // global-layout callback.
        blockParams.height = AppContext.releaseLevel - btn_buy.getHeight() - DimenUtil.getStatusBarHeight(this);
        mainBlock.setLayoutParams(blockParams);
        btn_buy.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_myvip);
        ButterKnife.bind(this);

        super.setHeaderTitle("我的VIP");
        // Data is requested here and again in onResume, so the tiers reload each time the screen
        // returns to the front.
        initData();
        btn_buy.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void initListeners() {
        scrollview_head.setOnTouchListener(headTouchListener);
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        ApiClient.request("vip_trade/get_vip_level_sets", params, "get",
                new HttpCallback<HaoResult>() {
                    @Override
                    public void onFailure(HaoResult h, String error) {

                    }

                    @Override
                    public void onSuccess(HaoResult h) {
                        vipLevels = new ArrayList<>();
                        // The list must hold at least five items. The item at index 4 moves to
                        // index 0: server order [A,B,C,D,E] becomes [E,A,B,C,D].
                        h.results.getAsJsonArray().forEach(vipLevels::add);
                        Object quanneng = vipLevels.get(4);
                        vipLevels.remove(4);
                        vipLevels.add(0, quanneng);

                        currentVipLevel = h.extraInfo.getAsJsonObject().get("vipLevel").getAsInt();
                        vipExpireTime = h.extraInfo.getAsJsonObject().get("vipTime").getAsString();

                        //REFRESH
                        buildHeadItems();

                        // i counts pages in the reordered list. Each tier matching the user's
                        // level is selected, so the last match decides the page.
                        int i = 0; //用于选择page
                        for (JsonObject level : (ArrayList<JsonObject>) (ArrayList) vipLevels) {
                            if (level.get("vip_level").getAsInt() == currentVipLevel) {
                                selectPage(i);
                            }
                            i++;
                        }
                    }
                }, AppContext.getInstance());
    }

    @Subscribe
    public void onEventMainThread(SyncMessageThree m3) {

    }

    @OnClick(R.id.btn_buy)
    public void doClickBuyButton() {
        Intent intent = new Intent(this, VIPActivity.class);
        // This reverses the reorder from initData. Page 0 holds the server's index 4, and page p
        // holds index p−1: page 2 sends 1.
        int levelIndex = currentPage; //第0页对应原列表的最后一项，其余页向前移一位
        if (currentPage == 0) {
            levelIndex = 4;
        } else {
            levelIndex = currentPage - 1;
        }
        intent.putExtra("selectedLevel", levelIndex);
        startActivity(intent);
    }

    @Override
    public void onCreateHeader() {
        super.onCreateHeader();

        // Reads the tier in the reordered list at the current page. It needs vipLevels loaded and
        // currentPage set by selectPage.
        JsonObject currVipLevel = (JsonObject) vipLevels.get(currentPage);
        Logger.log("isCanBeVip: " + currVipLevel.get("isCanBeVip").getAsBoolean() + ", vip_level: " + currVipLevel.get("vip_level").getAsInt());
        if (currVipLevel.get("isCanBeVip").getAsBoolean()) {
            btn_buy.setEnabled(true);
            btn_buy.setBackgroundColor(Color.parseColor("#08b2f2"));
            btn_buy.setTextColor(Color.parseColor("#fcf8f8"));
            // A buyable tier equal to the user's current level is labelled as a renewal; any other
            // buyable tier is labelled as an upgrade.
            if (currVipLevel.get("vip_level").getAsInt() == currentVipLevel) {
                btn_buy.setText("续费");
            } else {
                btn_buy.setText("升级");
            }
        } else {
            btn_buy.setText("暂不支持购买此套餐");
            btn_buy.setEnabled(false);
            btn_buy.setBackgroundColor(Color.LTGRAY);
            btn_buy.setTextColor(Color.DKGRAY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    public AgreementDialog createAgreementDialog(String text) {
        return DialogUtils.createMessageDialog(this, text);
    }
}
