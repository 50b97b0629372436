/*
 * Posts an event on the default EventBus. The event is built by reflection from a class name,
 * using that class's Message constructor. The int overload first puts the code in a new Message's
 * what field.
 */
package com.sylatia.jihetong.config;

import android.os.Message;

import java.lang.reflect.Constructor;

import org.greenrobot.eventbus.EventBus;

public class GlobalEventBus {

    public static void sendMessage(Message message, String className) {
        try {
            // className must be fully qualified, for example
            // com.sylatia.jihetong.config.HomeEvent.
            Class<?> clzz = Class.forName(className);
            Constructor<?> con = clzz.getDeclaredConstructor(Message.class);
            con.setAccessible(true);
            EventBus.getDefault().post(con.newInstance(message));
        } catch (Exception e) {
            // Failures such as an unknown class or a missing Message constructor are only printed,
            // so nothing is posted and the caller is not told.
            e.printStackTrace();
        }
    }

    public static void sendMessage(int msgWhat, String className) {
        try {
            Message message = new Message();
            message.what = msgWhat;
            Class<?> clzz = Class.forName(className);
            Constructor<?> con = clzz.getDeclaredConstructor(Message.class);
            con.setAccessible(true);
            EventBus.getDefault().post(con.newInstance(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
