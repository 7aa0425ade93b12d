package com.app.game.match.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.game.match.dao.GameBean;

/**
 * Payloads of the game match messages (GameMatchMessage), by message type: 10001 and 10005-10007
 * MatchBean, 10002 MatchSuccessBean, 10003 InviteBean, 10004 InviteSuccessBean.
 */
public class GameMatchConstants {

    /**
     * A matched player.
     */
    public static class User implements Parcelable {
        public String uid;
        public int age;
        public String face;
        public int sex;
        public String nickname;
        public String area;

        public User() {
        }

        protected User(Parcel in) {
            uid = in.readString();
            age = in.readInt();
            face = in.readString();
            sex = in.readInt();
            nickname = in.readString();
            area = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeInt(age);
            dest.writeString(face);
            dest.writeInt(sex);
            dest.writeString(nickname);
            dest.writeString(area);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }

    /**
     * A match in progress (started, cancelled, timed out ...).
     */
    public static class MatchBean implements Parcelable {
        public String playId;
        public long timestamp;

        public MatchBean() {
        }

        protected MatchBean(Parcel in) {
            playId = in.readString();
            timestamp = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(playId);
            dest.writeLong(timestamp);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MatchBean> CREATOR = new Creator<MatchBean>() {
            @Override
            public MatchBean createFromParcel(Parcel in) {
                return new MatchBean(in);
            }

            @Override
            public MatchBean[] newArray(int size) {
                return new MatchBean[size];
            }
        };
    }

    /**
     * A successful match: the game, where to connect (ws, roomId) and the two players.
     */
    public static class MatchSuccessBean implements Parcelable {
        public String playId;
        public String ws;
        public long roomId;
        public int isTCLine;
        public String timestamp;
        public GameBean game;
        public User firstUser;
        public User secondUser;

        public MatchSuccessBean() {
        }

        protected MatchSuccessBean(Parcel in) {
            playId = in.readString();
            ws = in.readString();
            roomId = in.readLong();
            isTCLine = in.readInt();
            timestamp = in.readString();
            game = in.readParcelable(GameBean.class.getClassLoader());
            firstUser = in.readParcelable(User.class.getClassLoader());
            secondUser = in.readParcelable(User.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(playId);
            dest.writeString(ws);
            dest.writeLong(roomId);
            dest.writeInt(isTCLine);
            dest.writeString(timestamp);
            dest.writeParcelable(game, flags);
            dest.writeParcelable(firstUser, flags);
            dest.writeParcelable(secondUser, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MatchSuccessBean> CREATOR = new Creator<MatchSuccessBean>() {
            @Override
            public MatchSuccessBean createFromParcel(Parcel in) {
                return new MatchSuccessBean(in);
            }

            @Override
            public MatchSuccessBean[] newArray(int size) {
                return new MatchSuccessBean[size];
            }
        };
    }

    /**
     * An invitation to play: the fields of a MatchBean.
     */
    public static class InviteBean extends MatchBean {

        public InviteBean() {
        }

        protected InviteBean(Parcel in) {
            super(in);
        }

        public static final Creator<InviteBean> CREATOR = new Creator<InviteBean>() {
            @Override
            public InviteBean createFromParcel(Parcel in) {
                return new InviteBean(in);
            }

            @Override
            public InviteBean[] newArray(int size) {
                return new InviteBean[size];
            }
        };
    }

    /**
     * An accepted invitation and the time the game runs.
     */
    public static class InviteSuccessBean implements Parcelable {
        public String playId;
        public long timestamp;
        public long startTime;
        public long stopTime;

        public InviteSuccessBean() {
        }

        protected InviteSuccessBean(Parcel in) {
            playId = in.readString();
            timestamp = in.readLong();
            startTime = in.readLong();
            stopTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(playId);
            dest.writeLong(timestamp);
            dest.writeLong(startTime);
            dest.writeLong(stopTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InviteSuccessBean> CREATOR = new Creator<InviteSuccessBean>() {
            @Override
            public InviteSuccessBean createFromParcel(Parcel in) {
                return new InviteSuccessBean(in);
            }

            @Override
            public InviteSuccessBean[] newArray(int size) {
                return new InviteSuccessBean[size];
            }
        };
    }
}
