/*
 * Wraps an android.os.Message for posting on an event bus, with subclasses giving distinct event
 * types; the nested MessageType enum maps int codes to named message kinds.
 */
package app.event;

import android.os.Message;

public class MessageEvent {

    public Message message;

    public Message getMessage() {
        return message;
    }

    public MessageEvent(Message message){
        this.message = message;
    }

    /**
     * Leaves message null, so getMessage returns null for events built this way.
     */
    public MessageEvent(){
    }

    /**
     * 消息类型
     */
    public enum MessageType {
            MSG_NONE(0, "无效消息"),
            MSG_REFRESH_DATA(100000, "更新数据"),
            MSG_KILL_YOURSELF(100001, "关闭收到消息的页面");

            private int value;
            private String name;
            private MessageType(int value, String name) {
                    this.value = value;
                    this.name = name;
            }

            public static MessageType[] allTypes() {
                    return new MessageType[] { 
                            MSG_NONE, 
                            MSG_REFRESH_DATA, 
                            MSG_KILL_YOURSELF
                    };
            }

        /**
         * Scans values() in order and returns the first entry with a matching code;
         * fromValue(100001) gives MSG_KILL_YOURSELF, and an unknown code such as 5 falls back to
         * MSG_NONE rather than null.
         */
        public static MessageType fromValue(int value) {
                for (MessageType item : MessageType.values()) {
                    if (item.getValue() == value) {
                        return item;
                    }
                }
                return MSG_NONE;
            }

            public MessageType findByValue(int value) {
                return MessageType.fromValue(value);
            }

            public int getValue() {
                return this.value;
            }
    }
}
