package app.event;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;

import app.util2.Logger;

/**
 * 全局事件总线
 */
public class GlobalEventBus {

    /** The type added by addEvent for the next postEvents() call without types; 0 for none. */
    public static int pendingType;

    /**
     * Adds an event type (e.g. 2102, sync stopped for want of Wi-Fi) that the next postEvents()
     * call without types sends in place of the defaults.
     */
    public static void addEvent(int eventType) {
        pendingType = eventType;
    }

    /**
     * 发送全局事件
     * @param eventTypes 事件类型数组，如果为空或长度为0，默认发送K和M
     */
    public static void postEvents(int... eventTypes) {
        if ((eventTypes == null || eventTypes.length == 0) && pendingType != 0) {
            eventTypes = new int[]{pendingType};
            pendingType = 0;
        }
        // Only the first element of eventTypes is read; any further values are dropped.
        if (eventTypes != null && eventTypes.length > 0) {
            // 发送指定类型的事件
            postEvent(eventTypes[0], MessageEventK.class.getName());
            postEvent(eventTypes[0], MessageEventU.class.getName());
        } else {
            // 默认发送K和M事件
            postEvent(1, MessageEventK.class.getName());
            postEvent(2, MessageEventM.class.getName());
        }
    }

    /**
     * 通过完整类名发送事件
     * @param messageType 消息的what值
     * @param fullEventClassName MessageEvent子类的完整类名
     */
    public static void postEvent(int messageType, String fullEventClassName) {
        // A new Message each time, so no two events share one instance.
        Message msg = new Message();
        msg.what = messageType;
        dispatchEvent(msg, fullEventClassName);
    }

    /**
     * 通过反射动态发送事件
     */
    public static void dispatchEvent(Message msg, String eventClassName) {
        try {
            Logger.debug("[GlobalEventBus] 准备发送事件: className=" + eventClassName + ", msgWhat=" + msg.what);

            // 查找事件类
            Class<?> eventClass = Class.forName(eventClassName);
            Logger.debug("[GlobalEventBus] 找到类: " + eventClass.getName());

            // 获取构造函数参数为Message的构造方法
            Constructor<?> constructor = eventClass.getDeclaredConstructor(Message.class);
            Logger.debug("[GlobalEventBus] 找到构造函数");
            // Lets a non-public constructor be used as well.
            constructor.setAccessible(true);

            // 创建事件实例
            Object event = constructor.newInstance(msg);
            Logger.debug("[GlobalEventBus] 创建事件实例: " + event.getClass().getName());

            // 通过EventBus发送事件
            EventBus.getDefault().post(event);
            Logger.debug("[GlobalEventBus] 事件已post");
        } catch (Exception e) {
            Logger.error("[GlobalEventBus] 发送事件失败: " + e.getMessage());
            Logger.error(e.getMessage(), e);
        }
    }
}
