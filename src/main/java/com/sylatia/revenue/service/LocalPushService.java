/*
 * Posts local reminder notifications for receivable plans, contract and payable-document expiries,
 * account reconciliation and overdue totals, and asks the server about pending team applications.
 * Each start command first runs initNotifications to refresh the hourly state. Then, if the intent
 * carries SERVICE_ACTION and the user is logged in, it runs every check in turn. Each check reads
 * the current hour and posts only in its target hour, recording the item's GUID (or the day, for
 * overdue) in a static collection so it posts once until those collections are cleared at the next
 * hour boundary. The collections, notifiedHour, the manager and the id counter are static, so
 * every instance and static caller shares them.
 */
package com.sylatia.revenue.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import app.api.CompanyService;

import app.api2.ApiCallback;
import app.api2.ApiResponse;

import app.event.AppConstants;
import app.event.GlobalEventBus;
import app.event.MessageEventK;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.PrefsUtils;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanPlanActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import revenue.service.ContractManager;
import revenue.service.PactManager;
import revenue.service.ReceiverPlanService;

public class LocalPushService extends Service {

    /**
     * Serves two purposes: onStartCommand requires it as the intent action before running the
     * checks, and every notification this class builds uses it as its group key.
     */
    public static final String SERVICE_ACTION = "com.sylatia.hwt.service.LocalPushService";
    
    /**
     * Created lazily from the application context by initNotifications; it is static so the static
     * showNotification can post without a service object.
     */
    public static NotificationManager notificationManager;
    public static LocalPushService instance;
    /**
     * Supplies both notification ids and PendingIntent request codes. resetNotifiedCaches never
     * touches it, so ids keep growing for as long as the process lives.
     */
    public static int notificationId = 0;
    //已回款计划通知清单
    public static List<String> receiverNotifiedGuids = new ArrayList<>();
    //合同提醒已通知清单
    public static List<String> contractNotifiedGuids = new ArrayList<>();
    //对账提醒已通知清单
    public static List<String> accountNotifiedGuids = new ArrayList<>();
    //应收款 逾期计划通知清单
    public static Map<String, Double> overdueNotifiedDates = new HashMap<>();
    //应付单通知清单
    public static List<String> pactNotifiedGuids = new ArrayList<>();
    //通知清单所属的小时
    public static String notifiedHour;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        // Runs the hourly reset and channel setup once when the system creates the service;
        // onStartCommand repeats this on every start.
        initNotifications();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because this clears the caches and nulls notifiedHour, the next initNotifications treats
        // its hour as new and cancels every posted notification, even within the same clock hour.
        resetNotifiedCaches();
        Logger.debug("onDestroy");

    }

    /**
     * Empties all five dedup collections. With notifiedHour null, the next initNotifications call
     * always counts as a new hour.
     */
    public static void resetNotifiedCaches() {
        receiverNotifiedGuids.clear();
        contractNotifiedGuids.clear();
        accountNotifiedGuids.clear();
        overdueNotifiedDates.clear();
        pactNotifiedGuids.clear();
        notifiedHour = null;
    }

    /**
     * Creates the shared object with new on the first call and returns that same object
     * afterwards; nothing else in this class assigns instance.
     */
    public static LocalPushService getInstance() {
        if (instance == null) {
            instance = new LocalPushService();
        }
        return instance;
    }

    public static int nextNotificationId() {
        // Post-increment returns the current value and then bumps it, so successive calls yield 0,
        // 1, 2 and so on.
        return notificationId++;
    }

    public static NotificationManager getNotificationManager() {
        // Lets the static posting path work even if onCreate has not run yet; a call that finds
        // the manager null also goes through the hourly reset.
        if (notificationManager == null) {
            initNotifications();
        }
        return notificationManager;
    }

    public static void initNotifications() {
        // The dedup lists and the posted notifications are cleared on the first start of each
        // clock hour; later starts in the same hour keep them, so a reminder is posted once in its
        // hour.
        String hour = DateUtils.getCurrentDate("yyyy-MM-dd HH");
        // The key is the date plus the two-digit hour. For example, starts at 10:05 and 10:50
        // share one key, while the first start at 11:00 gets a new key and clears the lists.
        boolean newHour = !hour.equals(notifiedHour);
        if (newHour) {
            resetNotifiedCaches();
        }
        // Stored after the comparison so the next call compares against this hour.
        notifiedHour = hour;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Notification channels exist from API 26. Creating a channel whose ID already exists
        // updates it instead of adding a second one, so this can run on every start.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel;
            // Both builders in this class use the same AppConstants.CHANNEL_ID_KEY, so on API 26+
            // their notifications go to this channel.
            channel = new NotificationChannel(AppConstants.CHANNEL_ID_KEY,
                    "JYS_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("JYS Channel Description");
            NotificationManager manager = (NotificationManager) AppContext.getInstance().getSystemService(NotificationManager.class);
            if (manager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        // The first call of each hour removes all notifications this app posted, including ones
        // the user has not opened yet.
        if (newHour) {
            notificationManager.cancelAll();
        }
    }

    public static void showContractNotification(String title, String message, String contractId) {
        // Opens ContractDetailActivity with the given ID under the CONTRACT_ID extra. Plan,
        // contract, account and pact reminders all post through here; only the overdue summary
        // uses another path.
        final Intent intent = new Intent(AppContext.getInstance(),
                ContractDetailActivity.class);
        intent.putExtra("CONTRACT_ID", contractId);
        showNotification(title, message, intent);
    }

    /**
     * Posts one notification under a fresh id. Any exception inside is logged and swallowed, so
     * the caller's loop continues with the next item.
     */
    public static void showNotification(String title, String message, Intent intent) {
        try {
            // The same id is used as both the PendingIntent request code and the notification id,
            // so each notification gets its own PendingIntent and does not replace an earlier one.
            int id = nextNotificationId();
            // FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same request code
            // before creating this one. FLAG_IMMUTABLE is required when targeting API 31 or later.
            final PendingIntent pi = PendingIntent.getActivity(AppContext.getInstance(), id, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // In the expanded view, the message appears as the single inbox line.
            inboxStyle.addLine(message);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    AppContext.getInstance(), AppConstants.CHANNEL_ID_KEY)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setStyle(inboxStyle)
                    .setContentIntent(pi)
                    .setWhen(System.currentTimeMillis())
                    .setGroup(SERVICE_ACTION);
            builder.setSmallIcon(R.mipmap.small_logo);
            builder.setColor(Color.parseColor("#2c84f2"));
            Notification notification = builder.build();
            // These legacy fields are set on the built object. On API 26+ the channel's own sound,
            // vibration and light settings apply instead. The vibration pattern alternates off and
            // on, starting with off: 1000 ms off, 50 on, 1000 off, 50 on, 1000 off.
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.vibrate = new long[]{1000, 50, 1000, 50, 1000};
            notification.ledARGB = Color.BLUE;
            notification.ledOffMS = 0;
            notification.ledOnMS = 1;
            // The OR keeps flags the builder already set, such as auto-cancel from setAutoCancel,
            // and adds FLAG_SHOW_LIGHTS.
            notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(AppContext.getInstance());
            boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
            // If the user has turned off this app's notifications, the method returns without
            // posting, but the id has already been consumed.
            if (!notificationsEnabled) {
                return;
            }

            getNotificationManager().notify(id, notification); // 通知一下才会生效
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    public final void checkNewApplications() {
        Logger.debug("查新是否有新的申请");
        // Passes 3 as given to the applications query. The callback posts no notification; it only
        // drives the badge event and the stored has_new_add flag from countTotal.
        CompanyService.getInstance().listCompanyApplies(this, 3, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                JsonObject data = result.extraInfo.getAsJsonObject();
                if (data != null) {
                    int countTotal = data.get("countTotal").getAsInt();
                    Logger.info("有" +countTotal+"个人正在申请加入团队");
                    // Any count of one or more shows the badge; zero hides it and clears the
                    // stored flag.
                    if(countTotal > 0) {
                        //通知前端 显示角标
                        GlobalEventBus.postEvent(5000,MessageEventK.class.getName());
                        //保存新增角标的状态
                        PrefsUtils.putBoolean("has_new_add",true);
                        Logger.debug("发送显示消息");
                    }else{
                        //通知前端 隐藏角标
                        GlobalEventBus.postEvent(5001,MessageEventK.class.getName());
                        //保存新增角标的状态
                        PrefsUtils.putBoolean("has_new_add",false);
                        Logger.debug("发送隐藏消息");
                    }
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                // On failure, both the badge state and the stored flag stay as they were.
                Logger.warn(response.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public final void checkContractReminders() {
        // Hands every contract to notifyContractExpiry, which chooses by notyType and hour; a null
        // or empty list posts nothing.
        List<Contract> contractList = ContractManager.getInstance(LocalPushService.this).listAllContracts();

        if(contractList != null && !contractList.isEmpty()){
            for (Contract c : contractList) {
                notifyContractExpiry(c);
            }
        }
    }

    public final void checkAccountReminders(){
        // Every listed account goes to notifyAccountCheck; a null or empty list posts nothing.
        List<RemindCheckAccount> accountList = ContractManager.getInstance(LocalPushService.this).listRemindAccounts();

        if(accountList != null && !accountList.isEmpty()){
            for(RemindCheckAccount a : accountList){
                notifyAccountCheck(a);
            }
        }
    }

    public final void checkOverdueReminders(){
        // Element 0 of the summary is used as the overdue count and element 1 as the amount. The
        // int cast truncates, so 3.0 becomes 3, and a count of 0 posts nothing.
        double[] result = ReceiverPlanService.getInstance(this).getSummary(DateUtils.getCurrentDate("yyyy-MM-dd"));
        if(result[0] > 0){
            notifyOverdue((int)result[0], result[1]);
        }
    }

    public final void checkPactReminders(){
        // Every payable document goes to notifyPactExpiry; a null or empty list posts nothing.
        List<Pact> pactList = PactManager.getInstance(LocalPushService.this).getAllPacts();

        if(pactList != null && !pactList.isEmpty()){
            for (Pact a : pactList) {
                notifyPactExpiry(a);
            }
        }
    }

    public final void checkReceiverPlanReminders(){
        // Each pending plan goes to checkReceiverPlan, which picks the message and the hour; a
        // null or empty list posts nothing.
        List<ReceiverPlanBean> planList = ReceiverPlanService.getInstance(LocalPushService.this).listPendingPlans();
        if (planList != null && !planList.isEmpty()) {
            for (ReceiverPlanBean p : planList) {
                checkReceiverPlan(p);
            }
        }
    }

    /**
     * Posts at most one reminder per plan GUID per dedup period, choosing the text by notyType;
     * types other than 1 to 4 post nothing. Worked trace: a type-2 plan checked at 10:20 posts and
     * records its GUID; a check at 10:45 finds the GUID and skips; at 11:00 the list is cleared,
     * but the hour no longer matches, so nothing posts until 10 o'clock the next day.
     */
    public final void checkReceiverPlan(ReceiverPlanBean plan) {
        // The company name appears in the type 2, 3 and 4 messages, not in type 1.
        String companyName = AppContext.getInstance().getUserInfo().getCompanyName();                         //公司名称
        String planMoney = StringUtils.formatAmount(plan.getMoney());         //获取计划回款金额
        // The detail screen receives the plan's contract ID, not its own GUID, so tapping the
        // notification opens the contract.
        String code = plan.getContractId(); //获取计划合同编号
        // Without a linked contract, both the contract name and the customer name stay empty, and
        // the message is built with blanks in their place.
        String contract_name = (plan.getContract() != null) ?
                plan.getContract().getName() : "";  //获取计划合同名称
        String customer_name = "";
        if (plan.getContract() != null) {
            if (plan.getContract().getCustomer() != null) {
                customer_name = plan.getContract().getCustomer().getName();    //客户
            }
        }

        // The current time is formatted to text and parsed back into a Date; if parsing yields
        // null, this plan gets no reminder.
        Date dt_now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        if (dt_now == null) {
            return;
        }

        Calendar sCalendar_now = Calendar.getInstance();
        sCalendar_now.setTime(dt_now);
        int hour_now = sCalendar_now.get(Calendar.HOUR_OF_DAY);          //现在几点

        if (plan.getNotyType() == 1) {     //当天
            //每天14：00提醒用户是否收到了款项
            if (hour_now == 14) {
                if (!receiverNotifiedGuids.contains(plan.getGuid())) {
                    // The GUID is recorded before posting, so a post that is suppressed or fails
                    // still counts as done for the rest of the hour.
                    receiverNotifiedGuids.add(plan.getGuid());
                    showContractNotification("记应收-回款计划提醒", "收到了" + contract_name + "的" + planMoney + "元么？收到的话赶紧记一笔到帐吧！", code);
                }
            }
        } else if (plan.getNotyType() == 2) {     //提前1天
            //每天10：00告诉用户明天可以回款了
            if (hour_now == 10) {
                //提醒过不再提醒
                if (!receiverNotifiedGuids.contains(plan.getGuid())) {
                    receiverNotifiedGuids.add(plan.getGuid());
                    showContractNotification("记应收-回款计划提醒", "叮咚，" + companyName + "，明天预计会收到" + contract_name + "的" + planMoney + "元，兴奋了么？", code);
                }
            }
        } else if (plan.getNotyType() == 3) {
            //每天10：00提醒用户确认客户是否收到发票
            if (hour_now == 10) {
                if (!receiverNotifiedGuids.contains(plan.getGuid())) {
                    //提醒过不再提醒
                    receiverNotifiedGuids.add(plan.getGuid());
                    showContractNotification("记应收-回款计划提醒", companyName + "，快联系一下" + customer_name + "吧，确认一下他们收到" + planMoney + "元的发票么？", code);
                }
            }
        } else if (plan.getNotyType() == 4) {     //提前7天
            //每天10：00告诉用户可以准备发票了
            if (hour_now == 10) {
                if (!receiverNotifiedGuids.contains(plan.getGuid())) {
                    //提醒过不再提醒
                    receiverNotifiedGuids.add(plan.getGuid());
                    showContractNotification("记应收-回款计划提醒", companyName + "，您有一笔" + contract_name + "合同" + planMoney + "元的回款7天后可以收款了，发票准备好了么？", code);
                }
            }
        }
    }

    /**
     * 合同到期提醒
     */
    public final void notifyContractExpiry(Contract contract) {
        // Only notyType 3 and 30 post, in the 10 o'clock hour. This method compares no due dates
        // itself; notyType alone decides which text is used.
        String contract_name = StringUtils.toTrimmedString(contract.getName());

        // The contract's GUID goes into the CONTRACT_ID extra for the detail screen.
        String code = contract.getGuid();

        Date dt_now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");

        if (dt_now == null) {
            return;
        }

        Calendar sCalendar_now = Calendar.getInstance();
        sCalendar_now.setTime(dt_now);
        int hour_now = sCalendar_now.get(Calendar.HOUR_OF_DAY);          //现在几点

        if (contract.getNotyType() == 3) {     //提前3天提醒
            if (hour_now == 10) {
                // Recording the GUID before posting stops a second post in the same hour, even if
                // this one is suppressed.
                if (!contractNotifiedGuids.contains(contract.getGuid())) {
                    //提醒过不再提醒
                    contractNotifiedGuids.add(contract.getGuid());
                    showContractNotification("记应收-合同到期提醒", contract_name + "3天后到期，记得与客户保持联系哟~", code);
                }
            }
        } else if (contract.getNotyType() == 30) {     //提前30天提醒
            if (hour_now == 10) {
                if (!contractNotifiedGuids.contains(contract.getGuid())) {
                    //提醒过不再提醒
                    contractNotifiedGuids.add(contract.getGuid());
                    showContractNotification("记应收-合同到期提醒", contract_name + "30天后到期，记得与客户保持联系哟~", code);
                }
            }
        }
    }

    /**
     * Unlike the other reminders, this one has no type switch: every listed account is reminded
     * once per GUID in the 10 o'clock hour, and tapping opens the contract by its UUID.
     */
    public final void notifyAccountCheck(RemindCheckAccount account){
        String code = account.getContractUUID();
        String contract_name = StringUtils.toTrimmedString(account.getContractName());
        String customer_name = StringUtils.toTrimmedString(account.getCustomerName());

        Date dt_now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");

        if (dt_now == null) {
            return;
        }

        Calendar sCalendar_now = Calendar.getInstance();
        sCalendar_now.setTime(dt_now);
        int hour_now = sCalendar_now.get(Calendar.HOUR_OF_DAY);          //现在几点
        if (hour_now == 10) {
            if (!accountNotifiedGuids.contains(account.getGuid())) {
                //提醒过不再提醒
                accountNotifiedGuids.add(account.getGuid());
                showContractNotification("记应收-对账提醒", "今天该和"+customer_name+"对一下" + contract_name + "的账了，确认一下上个周期的费用吧", code);
            }
        }
    }

    /**
     * Fires only in minute 30 of hour 10, deduplicated by date rather than GUID, so at most one
     * summary per day. For example, a start at 10:30:15 posts and stores today's date, a start at
     * 10:30:40 finds it and skips, and starts at 10:29 or 10:31 post nothing.
     */
    public final void notifyOverdue(int total, double dueTotal){
        String companyName = AppContext.getInstance().getUserInfo().getCompanyName();                         //公司名称

        Date dt_now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        if (dt_now == null) {
            return;
        }

        Calendar sCalendar_now = Calendar.getInstance();
        sCalendar_now.setTime(dt_now);
        int hour_now = sCalendar_now.get(Calendar.HOUR_OF_DAY);          //现在几点
        int min_now = sCalendar_now.get(Calendar.MINUTE);

        if (hour_now == 10 && min_now == 30) {
            String day_now = DateUtils.getCurrentDate("yyyy-MM-dd");
            if (!overdueNotifiedDates.containsKey(day_now)) {
                // Only the date key is checked; the stored amount is not read anywhere in this
                // class.
                overdueNotifiedDates.put(day_now, dueTotal);
                String countStr = String.valueOf(total);
                String moneyStr = StringUtils.formatAmount(dueTotal);

                // Uses its own builder so that tapping opens the overdue list instead of a
                // contract.
                showOverdueNotification("记应收-逾期提醒", companyName + "，您今天的逾期共有" + countStr + "笔，金额：" + moneyStr+", 点击查看详情吧！");
            }
        }
    }

    /**
     * Follows the same rules as contract expiry but keeps its own dedup list, so a pact and a
     * contract with the same GUID do not block each other.
     */
    public final void notifyPactExpiry(Pact pact){
        String pact_name = StringUtils.toTrimmedString(pact.getName());
        // The pact's GUID is sent under the CONTRACT_ID extra to ContractDetailActivity.
        String code = pact.getGuid();

        Date dt_now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");

        if (dt_now == null) {
            return;
        }

        Calendar sCalendar_now = Calendar.getInstance();
        sCalendar_now.setTime(dt_now);
        int hour_now = sCalendar_now.get(Calendar.HOUR_OF_DAY);          //现在几点

        if (pact.getNotyType() == 3) {     //提前3天提醒
            if (hour_now == 10) {
                if (!pactNotifiedGuids.contains(pact.getGuid())) {
                    //提醒过不再提醒
                    pactNotifiedGuids.add(pact.getGuid());
                    showContractNotification("记应收-应付单到期提醒", pact_name + "3天后到期，记得与客户保持联系哟~", code);
                }
            }
        } else if (pact.getNotyType() == 30) {     //提前30天提醒
            if (hour_now == 10) {
                if (!pactNotifiedGuids.contains(pact.getGuid())) {
                    //提醒过不再提醒
                    pactNotifiedGuids.add(pact.getGuid());
                    showContractNotification("记应收-应付单到期提醒", pact_name + "30天后到期，记得与客户保持联系哟~", code);
                }
            }
        }
    }

    /**
     * Works like showNotification, but opens HuiKuanPlanActivity with type -1 and a title extra,
     * adds a large icon, and uses this service as its context. Exceptions are logged and
     * swallowed.
     */
    public final void showOverdueNotification(String title, String message)
    {
        int id;
        try
        {
            final Intent intent = new Intent(this, HuiKuanPlanActivity.class);
            intent.putExtra("type", -1);
            intent.putExtra("title", "逾期列表");
            // NEW_TASK lets an activity start from a non-activity context. CLEAR_TOP reuses an
            // existing HuiKuanPlanActivity in the task and finishes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            id = nextNotificationId();
            final PendingIntent pi = PendingIntent.getActivity(this, id, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, AppConstants.CHANNEL_ID_KEY)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setLargeIcon(BitmapFactory
                            .decodeResource(this.getResources(),
                                    R.mipmap.large_icon))
                    .setAutoCancel(true)
                    .setContentIntent(pi)
                    .setWhen(System.currentTimeMillis())
                    .setGroup(SERVICE_ACTION);
            builder.setSmallIcon(R.mipmap.small_logo);
            builder.setColor(Color.parseColor("#2c84f2"));
            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.vibrate = new long[] { 1000, 50, 1000, 50, 1000 };
            notification.ledARGB = Color.BLUE;
            notification.ledOffMS = 0;
            notification.ledOnMS = 1;
            notification.flags = notification.flags| Notification.FLAG_SHOW_LIGHTS;
            NotificationManagerCompat notificationManagerCompat =  NotificationManagerCompat.from(this);
            boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
            // Disabled notifications end the call without posting, as in showNotification.
            if (!notificationsEnabled) {
                return;
            }

            getNotificationManager().notify(id, notification); // 通知一下才会生效
        }
        catch (Exception e)
        {
            Logger.error(e.getMessage(), e);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("正在进行定时通知任务查询操作");
        // Clears the dedup lists and cancels shown notifications before the first round of checks
        // in each hour.
        initNotifications();

        // Nothing in this method writes Client_ID. So while it stays blank, every start sends the
        // client ID to the app handler again as message what=1.
        String deviceId = PrefsUtils.getString("Client_ID");
        if (StringUtils.isBlank(deviceId)) {
            deviceId = AppContext.getInstance().getClientId();
            Message message = Message.obtain();
            message.what = 1;
            message.obj = deviceId;
            AppContext.getInstance().sendHandlerMessage(message);
        }

        // Only intents with SERVICE_ACTION run the checks. A null intent, such as a sticky restart
        // delivers, or any other action only refreshes the hourly state.
        if (intent != null && SERVICE_ACTION.equals(intent.getAction())) {
            if (!AppContext.getInstance().isLogin()) {
                Logger.debug("用户未登录，跳过当前同步操作");
            }else {
                // The checks run one after another, so notification ids are taken in this order;
                // each check uses its own dedup collection.
                checkReceiverPlanReminders();
                checkContractReminders();
                checkAccountReminders();
                checkOverdueReminders();
                checkPactReminders();
                checkNewApplications();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, and the
        // recreated service receives onStartCommand with a null intent.
        return START_STICKY;
    }
}
