/*
 * Shows a VIP purchase screen. It fetches the membership levels from the server, shows them as a
 * grid of option buttons, then shows the chosen level's duration options with prices and starts an
 * order through Alipay or WeChat. The selection lives in selectedLevelIndex and
 * selectedTimeSetIndex, which index into vipLevels and into that level's timeSets array;
 * selectLevel, selectTimeSet and the render methods keep the indexes and the button styling in
 * step. A purchase posts the chosen level, duration and pay type, then hands the returned payment
 * data to the matching SDK. Payment outcomes come back as SyncMessageThree events carrying a
 * Message code, and onEventMainThread turns each code into a dialog.
 */
package com.sylatia.revenue.ui.company;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;

import app.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.util2.DimenUtil;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.NetworkUtils;
import app.util2.ToastUtils;

import app.event.GlobalEventBus;
import app.event.SyncMessageThree;

import app.net.ApiClient;
import app.net.HttpCallback;


import androidx.core.content.ContextCompat;

public class VIPActivity extends AppBaseActivity{

	@BindView(R.id.mScrollView)
	ScrollView mScrollView;

	@BindView(R.id.mainBlock)
	LinearLayout mainBlock;

	@BindView(R.id.ll_pay_level)
	LinearLayout ll_pay_level;

	@BindView(R.id.buyBlock)
	LinearLayout buyBlock;

	@BindView(R.id.btn_buy)
	Button btn_buy;

	@BindView(R.id.alipay)
	TextView alipay;

	@BindView(R.id.tenpay)
	TextView tenpay;
	@BindView(R.id.tv_vip_newtime)
	TextView tv_vip_newtime;
	@BindView(R.id.tv_price)
	TextView tv_price;

	@BindView(R.id.pay_1)
	RelativeLayout pay_1;

	@BindView(R.id.pay_2)
	RelativeLayout pay_2;

	/**
	 * Index into vipLevels of the chosen level. renderLevelButtons resets it from the
	 * "selectedLevel" intent extra, defaulting to LEVEL_UNSELECTED, in which case the buy button
	 * refuses until the user picks a level.
	 */
	public int selectedLevelIndex ;
	/**
	 * Index into the selected level's timeSets array; selectLevel resets it to 0 when the newly
	 * chosen level has fewer entries.
	 */
	public int selectedTimeSetIndex;

	public static final  int LEVEL_NONE=0;
	public static final  int LEVEL_UNSELECTED=-1;

	/**
	 * Set from AppContext.isMobileConnected() in initViews. It decides which header button is
	 * visible, whether exitActivity just finishes or asks to log in again, and where
	 * successListener navigates.
	 */
	public boolean isVip;
	public IWXAPI wxApi;
	/**
	 * Sent as pay_type with the purchase; updatePayIcons puts the check mark on Alipay only when
	 * this equals PAY_TYPE_ALIPAY.
	 */
	public int payType;//支付方式
	public static final int PAY_TYPE_ALIPAY_DEFAULT=1;//支付方式默认值
	public static final int PAY_TYPE_ALIPAY =1;//支付方式
	public static final int PAY_TYPE_TENPAY =2;//支付方式
	public static final int PAY_TYPE_TENPAY_APP =12;//支付方式

	/**
	 * Holds the JsonObject entries of the level array fetched by initData; getSelectedLevel casts
	 * them back.
	 */
	public ArrayList<Object> vipLevels;

	@OnClick(2131230826)
	public void selectAliPay(){
		payType = VIPActivity.PAY_TYPE_ALIPAY;
		updatePayIcons();
	}
	@OnClick(2131231909)
	public void selectTenPay(){
		payType = VIPActivity.PAY_TYPE_TENPAY;
		// Debug builds send PAY_TYPE_TENPAY_APP instead; the purchase response handler sends both
		// values to WeChat.
		if(AppContext.isDebug()) {
			payType = VIPActivity.PAY_TYPE_TENPAY_APP;
		}
		updatePayIcons();
	}
	@OnClick(R.id.btn_buy)
	public void doClickBuyButton() {
		// Levels have not loaded yet, either because initData failed or because it is still
		// running; confirming the alert retries the fetch.
		if (vipLevels == null || vipLevels.isEmpty()) {
			DialogUtils.showAlert(this, getString(com.sylatia.haoxilib.R.string.btn_ok), "网络错误，请重试", this::initData);
			return;
		}
		if (selectedLevelIndex < 0 || selectedLevelIndex >= vipLevels.size()) {
			ToastUtils.show("请先选择会员等级");
			return;
		}
		HashMap<String, Object> params = new HashMap<>();
		JsonObject item = getSelectedLevel();
		if(item == null){
			DialogUtils.showAlert(this, getString(com.sylatia.haoxilib.R.string.btn_ok), "数据加载异常，请重试", () -> {
				initData();
			});
			return;
		}
		int level = item.get("vip_level").getAsInt();
		JsonObject selectedTimeSet = getSelectedTimeSet();
		if (selectedTimeSet == null) {
			ToastUtils.show("请选择购买时长");
			return;
		}
		int set = selectedTimeSet.get("vip_set").getAsInt();
		params.put("vip_level", level);
		params.put("vip_set", set);
		params.put("pay_type", payType);
		ApiClient.request("vip_trade/buy", params, "post", new HttpCallback<HaoResult>() {
			@Override
			public void onFailure(HaoResult data, String msg) {
				DialogUtils.showAlert(VIPActivity.this, "确定", msg, reloadListener);
			}

			@Override
			public void onSuccess(HaoResult result) {
				JsonObject buyObj = result.results.getAsJsonObject();
				int tradeStatus = buyObj.get("tradeStatus").getAsInt();
				// Status 31 skips the payment SDK and dispatches code 9000 directly, which
				// onEventMainThread treats as a completed payment.
				if (tradeStatus == 31) {
					Message msg = new Message();
					msg.what = 9000;
					GlobalEventBus.dispatchEvent(msg, SyncMessageThree.class.getName());
				} else {
					JsonElement payInfoE = buyObj.get("payInfoLocal");
					// Without payInfoLocal there is nothing to hand to an SDK, so the raw response
					// is logged and the user is told to contact the admin.
					if (payInfoE == null) {
						Logger.log("支付失败，结果如下：" + buyObj.toString());
						ToastUtils.show("支付失败，" + getString(R.string.CONTACT_ADMIN));
						return;
					}
					// The pay type sent with the request decides the SDK, so a selection
					// change while the request is in flight does not affect it.
					int payType = (Integer) params.get("pay_type");
					switch (payType) {
						// Alipay takes the pay info as an order string and WeChat as a JSON object
						// of request fields; a pay type matching neither case starts no payment.
						case VIPActivity.PAY_TYPE_ALIPAY:
							String orderInfo = payInfoE.getAsString();
							VIPActivity.startAlipayPay(VIPActivity.this, orderInfo);
							break;
						case VIPActivity.PAY_TYPE_TENPAY:
						case VIPActivity.PAY_TYPE_TENPAY_APP:
							//微信支付APP订单支付
							JsonObject weixinApp = payInfoE.getAsJsonObject();
							VIPActivity.startWechatPay(VIPActivity.this, weixinApp);
							break;
					}
				}
			}
		}, AppContext.getInstance());
	}
	@OnClick(R.id.tv_membership_agreements)
	public void goMembership(){
		NavigationUtil.openMembershipAgreement(this);
	}
	//监听"退出账户"按钮
	public final View.OnClickListener logoutListener = view -> exitActivity();

	//监听返回键操作
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		exitActivity();
	}

	public static void doNothing() {
	}

	/**
	 * Confirming a dialog with this callback does nothing further, leaving the user on the screen
	 * to try again.
	 */
	public DialogUtils.ConfirmCallback reloadListener = VIPActivity::doNothing;

	public View.OnClickListener cancelListener = view -> onCancelClick(view);

	/**
	 * Styles an option button by status: -1 greys it out and disables it, 0 gives the plain
	 * enabled look, and 1 gives the blue selected look. Any other status keeps the plain colours
	 * and leaves the enabled state unchanged. Each call builds a new rounded background, so
	 * buttons never share a drawable.
	 */
	public final void styleOptionButton(TextView b, int status) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setCornerRadius(8);
		int bgColor = Color.parseColor("#f6f6f6");
		int textColor = Color.parseColor("#030303");
		switch (status) {
			case -1:
				bgColor = Color.parseColor("#eeeeee");
				textColor = Color.parseColor("#cccccc");
				b.setEnabled(false);
				break;
			case 0:
				bgColor = Color.parseColor("#f6f6f6");
				textColor = Color.parseColor("#030303");
				b.setEnabled(true);
				break;
			case 1:
				bgColor = Color.parseColor("#1191f6");
				textColor = Color.parseColor("#fdfbfb");
				b.setEnabled(true);
				break;
		}
		gradientDrawable.setColor(bgColor);
		b.setTextColor(textColor);
		b.setBackground(gradientDrawable);
	}

	/**
	 * Builds one level button tagged with its list index, which selectLevel later reads back into
	 * selectedLevelIndex. A level whose isCanBeVip is false is disabled. An enabled level matching
	 * the current index goes through selectLevel, which also renders that level's durations.
	 */
	public final TextView createLevelButton(JsonObject m, int level) {
		String name = m.get("label").getAsString();
		TextView b = (TextView) View.inflate(this, R.layout.item_vip_button, null);
		b.setText(name);
		b.setTag(level);
		boolean enabled = m.get("isCanBeVip").getAsBoolean();
		if (enabled) {
			boolean b1 = selectedLevelIndex == level;
			if (b1) {
				// The button is not attached yet and renderLevelButtons has just emptied
				// ll_pay_level, so selectLevel's reset pass finds nothing and only this button
				// gets the selected style.
				selectLevel(b);
			} else {
				styleOptionButton(b, 0);
			}
		} else {
			styleOptionButton(b, -1);
		}
		b.setOnClickListener(this::onLevelClick);
		return b;
	}

	public final JsonObject getSelectedTimeSet() {
		JsonObject l = getSelectedLevel();
		// Both indexes must be in range; an out-of-range index throws from the ArrayList or Gson
		// array lookup.
		return l.get("timeSets").getAsJsonArray().get(selectedTimeSetIndex).getAsJsonObject();
	}

	public final JsonObject getSelectedLevel() {
		return (JsonObject) vipLevels.get(selectedLevelIndex);
	}

	public final void renderLevelButtons(){
		// Every render restarts from the caller-supplied level, so a reload through initData
		// discards a choice the user made on screen.
		selectedLevelIndex = getIntent().getIntExtra("selectedLevel", VIPActivity.LEVEL_UNSELECTED);
		ll_pay_level.removeAllViews();
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		clp.setMargins(0, 0, 0, 10);
		container.setLayoutParams(clp);
		int i = 0;
		LinearLayout line = null;
		for (Object item : vipLevels) {
			JsonObject levelObj = (JsonObject) item;
			LinearLayout.LayoutParams llp;
			TextView button = createLevelButton(levelObj, i);
			// Every third button opens a new horizontal row; with 5 levels, i = 0 and i = 3 create
			// the rows, holding buttons 0–2 and 3–4.
			if (i % 3 == 0) {
				line = new LinearLayout(this);
				line.setOrientation(LinearLayout.HORIZONTAL);
				llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				llp.setMargins(10, 10, 10, 10);
				line.setLayoutParams(llp);
				container.addView(line);
			}

			// Zero width with weight 1 makes the buttons in a row share its width equally, so in a
			// row of two each button gets half.
			llp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
			llp.setMargins(30, 30, 30, 40);
			llp.weight = 1;
			line.addView(button, llp);

			i++;
		}
		ll_pay_level.addView(container);
	}

	public final void selectTimeSet(TextView tv) {
		// Resets previously added duration buttons to the plain style and skips disabled ones; the
		// button being selected is restyled just after.
		for (int i = 1; i < pay_2.getChildCount(); i++) {
			View childAt = pay_2.getChildAt(i);
			if (childAt.isEnabled() && childAt instanceof TextView) {
				styleOptionButton((TextView) childAt,0);
			}
		}
		selectedTimeSetIndex = (int) tv.getTag();
		styleOptionButton(tv, 1);
		String newPrice = getSelectedTimeSet().get("price").getAsString();
		String oldPrice = getSelectedTimeSet().get("priceOriginal").getAsString();
		// Three spaces separate the two prices and the spans start after them, so only the
		// original price is struck through, greyed and sized to 40 px. For "98" and "128" the text
		// is "98   128" and the spans cover positions 5 to 8.
		SpannableString string = new SpannableString(newPrice + "   " + oldPrice);
		string.setSpan(new StrikethroughSpan(), newPrice.length()+3, string.length(), 18);
		string.setSpan(new ForegroundColorSpan(Color.parseColor("#959595")), newPrice.length()+3, string.length(), 18);
		string.setSpan(new AbsoluteSizeSpan(40), newPrice.length()+3, string.length(), 18);
		tv_price.setText(string);
		// The price, original price and this expiry time all come from the same entry, which
		// getSelectedTimeSet looks up again each time.
		tv_vip_newtime.setText(getString(R.string.vip_expire_time_format, getSelectedTimeSet().get("vipNewTime").getAsString()));
	}

	public final void selectLevel(TextView tv) {
		// Walks the container, rows and buttons built by renderLevelButtons and resets each
		// enabled button to plain, so the previous selection loses its highlight while disabled
		// levels stay grey.
		if (ll_pay_level.getChildCount() > 0) {
			View container = ll_pay_level.getChildAt(0);
			if (container instanceof LinearLayout) {
				LinearLayout lineContainer = (LinearLayout) container;
				int childCount = lineContainer.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View oneLine = lineContainer.getChildAt(i);
					if (oneLine instanceof LinearLayout) {
						LinearLayout ll = (LinearLayout) oneLine;
						int childCount1 = ll.getChildCount();
						for (int j = 0; j < childCount1; j++) {
							View b = ll.getChildAt(j);
							if (b instanceof TextView) {
								TextView button = (TextView) b;
								if (button.isEnabled()) {
									styleOptionButton(button, 0);
								}
							}
						}
					}
				}
			}
		}
		selectedLevelIndex = (int) tv.getTag();
		// Keeps the duration choice across levels where possible. With index 3 and a new level
		// that has two durations, it falls back to 0.
		if (selectedTimeSetIndex >= getSelectedLevel().getAsJsonArray("timeSets").size()) {
			selectedTimeSetIndex = 0;
		}
		styleOptionButton(tv, 1);
		renderTimeSetButtons();
	}

	public void renderTimeSetButtons(){
		//移除数量,但是有两个非时间套餐按钮
		pay_2.removeViews(2,pay_2.getChildCount()-2);
		JsonObject item = getSelectedLevel();
		JsonArray timeSets = item.getAsJsonArray("timeSets");
		int i =0;
		boolean first =false;
		for (JsonElement el :timeSets) {
			String name = el.getAsJsonObject().get("label").getAsString();
			RelativeLayout.LayoutParams lp;
			lp = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 100), DimenUtil.dp2px(this, 30));
			int marginTop = DimenUtil.dp2px(this, 40);
			// Buttons are 100 dp wide and placed in three columns 110 dp apart, starting 20 dp
			// from the left; i = 4 gives 20 + 1 × 110 = 130 dp.
			lp.setMargins(DimenUtil.dp2px(this,20)+ i % 3 * DimenUtil.dp2px(this,110)
							, marginTop
							, 0
					, DimenUtil.dp2px(this, 10));
			TextView b = (TextView) View.inflate(this, R.layout.item_vip_button, null);
			b.setText(name);
			b.setTag(i);
			b.setOnClickListener(this::onTimeSetClick);
			b.setLayoutParams(lp);
			// Once the button at selectedTimeSetIndex has been selected, later buttons get the
			// plain style; earlier buttons keep the look inflated from item_vip_button.
			if(first){
				styleOptionButton(b,0);
			}else if(i == selectedTimeSetIndex) {
				// Called before the button is added, so selectTimeSet's reset pass touches only
				// buttons added in earlier iterations.
				selectTimeSet(b);
				first = true;
			}
			pay_2.addView(b);
			i++;
		}

	}

	//处理支付结果消息
	@Subscribe
	public void onEventMainThread(SyncMessageThree three) {
		Message msg = three.getMessage();
		// Codes come from startAlipayPay's mapping or from the purchase response's direct 9000;
		// any code other than 9000 and 9002 shows the error choice.
		switch (msg.what) {
			case 9000:
				DialogUtils.showAlert(VIPActivity.this, "确定", "恭喜，已支付并成功续期，谢谢您的支持。", successListener);
				break;
			case 9002:
				DialogUtils.showChoice(this, "支付被取消", "确定放弃优惠么？", "放弃购买",cancelListener,"继续支付", reloadListener);
				break;
			default:
				DialogUtils.showChoice(VIPActivity.this, "支付异常", "网络出错，扣款失败，可重新购买或稍后再试","稍后购买",cancelListener,"重新付款", reloadListener);
				break;
		}
	}
	//支付成功后确认
	public DialogUtils.ConfirmCallback successListener = new DialogUtils.ConfirmCallback() {
		@Override
		public void onConfirm() {
			//vip用户直接关闭页面，否则进入主页
			if(isVipUser(VIPActivity.this)) {
				finish();
			}else{
				DialogUtils.goToActivity(getHostActivity(VIPActivity.this), MainActivity.class);
			}
		}
	};

	@Override
	public void initViews() {
		setContentView(R.layout.activity_vip);
		ButterKnife.bind(this);
		super.setHeader(R.string.title_select_suite, R.string.title_logout, this.logoutListener);
		isVip = AppContext.getInstance().isMobileConnected();
		if(!isVip){
			// Users who are not VIP cannot go back and see only the logout button; VIP users see
			// only the back button.
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		}else {
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
		}
		// The listener sizes mainBlock after a layout pass, once btn_buy has a measured height;
		// adjustMainBlockHeight removes the listener so this happens only once.
		buyBlock.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	//监听每一个子Button
	private void onTimeSetClick(View v) {
		TextView b = (TextView) v;
		selectTimeSet(b);
	}

	private void onLevelClick(View v) {
		TextView b = (TextView) v;
		selectLevel(b);
	}

	//向微信发起支付请求
	public final void startWechatPay(JsonObject wxObj) {
		PayReq request = new PayReq();
		// Each field is read with get(...).getAsString(), so a missing key makes get return null
		// and the chained call throws.
		String appid = wxObj.get("appid").getAsString();
		request.appId = appid;
		String partnerid = wxObj.get("partnerid").getAsString();
		request.partnerId = partnerid;
		String prepayid = wxObj.get("prepayid").getAsString();
		request.prepayId = prepayid;
		String noncestr = wxObj.get("noncestr").getAsString();
		request.nonceStr = noncestr;
		String timestamp = wxObj.get("timestamp").getAsString();
		request.timeStamp = timestamp;
		String packageValue = wxObj.get("package").getAsString();
		request.packageValue = packageValue;
		String sign = wxObj.get("sign").getAsString();
		request.sign = sign;
		boolean sendX = wxApi.sendReq(request);
		// A false result from sendReq means the request was not handed to WeChat, so the user is
		// asked to retry or contact support.
		if(!sendX){
			ToastUtils.show("微信支付异常，请稍后重试或联系客服！");
		}
	}

	/**
	 * 支付宝支付业务
	 */
	public final void startAlipayPay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// payV2 returns the payment result directly, so the call runs on its own thread
				// and the result is passed on as an event rather than returned.
				PayTask alipay = new PayTask(VIPActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Message msg = new Message();
				String resultStatus = result.get("resultStatus");
				// Maps the SDK's status strings onto the codes onEventMainThread switches on; a
				// null or unlisted status leaves what at 0, which falls into its error branch.
				if (resultStatus != null) {
					switch (resultStatus) {
						case "9000":
							msg.what = 9000;
							break;
						case "4000":
							msg.what = 9001;
							break;
						case "6001":
							msg.what = 9002;
							break;
						case "6002":
							msg.what = 9999;
							break;
						default:
							break;
					}
				}
				// The thread gets a Looper before dispatching, and Looper.loop then keeps the
				// thread in its message loop instead of letting it end.
				Looper.prepare();//为线程创建MessageQueue
				GlobalEventBus.dispatchEvent(msg, SyncMessageThree.class.getName());
				Looper.loop();//进入当前线程的消息循环
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		ApiClient.request("vip_trade/get_vip_level_sets", new HashMap<>(), "get", new HttpCallback<HaoResult>() {
			@Override
			public void onFailure(HaoResult data, String msg) {
			}

			@Override
			public void onSuccess(HaoResult result) {
				ArrayList<Object> levels = new ArrayList<>();
				// Each array element is stored as it is; renderLevelButtons and getSelectedLevel
				// cast them to JsonObject.
				result.results.getAsJsonArray().forEach(levels::add);
				VIPActivity.setVipLevels(VIPActivity.this, levels);
				VIPActivity.refreshLevelButtons(VIPActivity.this);
			}
		}, AppContext.getInstance());
	}

	private void adjustMainBlockHeight() {
		// For example, a releaseLevel of 1920 with a 144 px button and a 72 px status bar gives
		// mainBlock a height of 1704 px.
		int height = AppContext.releaseLevel
				- btn_buy.getHeight()
				- DimenUtil.getStatusBarHeight(this);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainBlock.getLayoutParams();
		lp.height = height;
		mainBlock.setLayoutParams(lp);
		buyBlock.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
	}

	public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> adjustMainBlockHeight();


	private void onCancelClick(View v) {
		finish();
	}

	private void logoutUser() {
		AppContext.getInstance().bindContext(getApplicationContext());
	}

	public final void updatePayIcons() {
		// All four icons are loaded fresh and given bounds at their intrinsic size, since
		// setCompoundDrawables draws with the bounds already set.
		Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.zhifub);
		Objects.requireNonNull(drawableLeft).setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

		Drawable drawableRight = ContextCompat.getDrawable(this, R.drawable.tenpay);
		Objects.requireNonNull(drawableRight).setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		Drawable drawableCheck = ContextCompat.getDrawable(this, R.drawable.gou);
		Objects.requireNonNull(drawableCheck).setBounds(0, 0, drawableCheck.getMinimumWidth(), drawableCheck.getMinimumHeight());
		Drawable drawableEmpty = ContextCompat.getDrawable(this, R.drawable.kongxiny);
		Objects.requireNonNull(drawableEmpty).setBounds(0, 0, drawableEmpty.getMinimumWidth(), drawableEmpty.getMinimumHeight());
		if (payType != PAY_TYPE_ALIPAY) {
			alipay.setCompoundDrawables(drawableLeft, null, drawableEmpty, null);
			tenpay.setCompoundDrawables(drawableRight, null, drawableCheck, null);
		} else {
			alipay.setCompoundDrawables(drawableLeft, null, drawableCheck, null);
			tenpay.setCompoundDrawables(drawableRight, null, drawableEmpty, null);
		}
	}

	/**
	 * 退出账户
	 */
	@Override
	public void exitActivity() {
		// VIP users simply leave; other users confirm first, and logoutUser then rebinds
		// AppContext to the application context.
		if(isVip) {
			finish();
		}else{
			DialogUtils.showConfirm(this, "确认退出", "确定要重新登录吗？", "点错了", "重新登录", this::logoutUser);
		}
	}

	public VIPActivity() {

	}

	/**
	 * These static pass-throughs let the anonymous callbacks reach the activity's state and
	 * methods through an explicit activity reference.
	 */
	public static boolean isVipUser(VIPActivity vipActivity) {
		return vipActivity.isVip;
	}

	public static int getPayType(VIPActivity vipActivity) {
		return vipActivity.payType;
	}

	public static void setVipLevels(VIPActivity vipActivity, ArrayList list) {
		vipActivity.vipLevels = list;
	}

	public static void startAlipayPay(VIPActivity vipActivity, String orderInfo) {
		vipActivity.startAlipayPay(orderInfo);
	}

	public static void startWechatPay(VIPActivity vipActivity, JsonObject weixinApp) {
		vipActivity.startWechatPay(weixinApp);
	}

	public static void refreshLevelButtons(VIPActivity vipActivity) {
		vipActivity.renderLevelButtons();
	}

	public static Activity getHostActivity(VIPActivity vipActivity) {
		return vipActivity.getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The WeChat API is created and registered before any purchase, because startWechatPay
		// sends its request through it.
		wxApi = WXAPIFactory.createWXAPI(this, AppContext.getApiKey(), true);
		wxApi.registerApp(AppContext.getApiKey());
		payType = VIPActivity.PAY_TYPE_ALIPAY_DEFAULT;//支付默认值
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When offline, the alert's only action closes the screen.
		if(!NetworkUtils.isConnected(this)){
			DialogUtils.showAlert(this, getResources().getString(com.sylatia.haoxilib.R.string.btn_ok),
					getResources().getString(com.sylatia.haoxilib.R.string.network_error), () -> {
						finish();
					});
		}
	}


}
