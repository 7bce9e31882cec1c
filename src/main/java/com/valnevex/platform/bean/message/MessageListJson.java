/*
 * Holds a list of messages. Only MessagesBean, not the list holder, is Parcelable, so single
 * messages are passed between components by turning them into a Gson JSON string and back through
 * CREATOR. Each message carries a type text, its texts, a send time and a read status that callers
 * may change with setStatus. It also has sender and params blocks, and ParamsBean gathers fields
 * for several kinds of message in one class.
 */
package com.valnevex.platform.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getMessageList.
 */
public class MessageListJson {
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean implements Parcelable {
        private int messageId;

        /**
         * recommend, activationCode, parentsLetter, notice, promote, student, teacher
         */
        private String type;
        private String title;
        private String content;

        /**
         * seconds
         */
        private long sendTime;

        /**
         * 0 unread
         */
        private int status;
        private SenderBean sender;
        private ParamsBean params;

        public int getMessageId() {
            return messageId;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Multiply by 1000 to get milliseconds; for example, 60 becomes 60000.
         */
        public long getSendTime() {
            return sendTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in these classes. A status changed here is written into the parceled
         * JSON, so the receiving side sees the changed value.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public SenderBean getSender() {
            return sender;
        }

        public ParamsBean getParams() {
            return params;
        }

        /**
         * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Gson leaves out static fields such as CREATOR, and SenderBean and ParamsBean need no
            // Parcelable code because they are written inside this one string.
            dest.writeString(new Gson().toJson(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MessagesBean> CREATOR = new Creator<MessagesBean>() {
            @Override
            public MessagesBean createFromParcel(Parcel in) {
                // Must read the single string that writeToParcel wrote; adding a write there needs
                // a matching read here, in the same order.
                return new Gson().fromJson(in.readString(), MessagesBean.class);
            }

            @Override
            public MessagesBean[] newArray(int size) {
                return new MessagesBean[size];
            }
        };

        public static class SenderBean {
            private String senderName;

            public String getSenderName() {
                return senderName;
            }
        }

        public static class ParamsBean {
            private String code;
            private int status;
            private int workResultId;
            private int roomLetterId;
            private int invitationId;

            public String getCode() {
                return code;
            }

            public int getStatus() {
                return status;
            }

            public int getWorkResultId() {
                return workResultId;
            }

            public int getRoomLetterId() {
                return roomLetterId;
            }

            public int getInvitationId() {
                return invitationId;
            }
        }
    }
}
