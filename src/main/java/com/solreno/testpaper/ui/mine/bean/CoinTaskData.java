/*
 * Describes one coin task: its id, coin reward, description, whether the reward was claimed, and
 * its type. writeToParcel and the Parcel constructor handle the same five fields in the same
 * order, so CREATOR can rebuild instances, and two tasks are equal when their ids match.
 */
package com.solreno.testpaper.ui.mine.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class CoinTaskData implements Parcelable {
    /**
     * Android calls this to recreate single instances and arrays when a Parcel is unpacked.
     */
    public static final Creator<CoinTaskData> CREATOR = new Creator<CoinTaskData>() {
        @Override
        public CoinTaskData createFromParcel(Parcel source) {
            return new CoinTaskData(source);
        }

        @Override
        public CoinTaskData[] newArray(int size) {
            return new CoinTaskData[size];
        }
    };
    /**
     * 任务id
     */
    int taskId;
    /**
     * 打赏金币数量
     */
    int awardCoin;
    /**
     * 任务描述
     */
    String taskName;
    /**
     * 任务是否领取打赏
     */
    boolean awarded;
    /**
     * 任务类型
     */
    int type;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only misaligns every later read.
     */
    public CoinTaskData(Parcel source) {
        taskId = source.readInt();
        awardCoin = source.readInt();
        taskName = source.readString();
        // Reads the boolean the way it was written at this API level: readBoolean from Android 10
        // (Q) on, otherwise one byte where 1 means true and 0 false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            awarded = source.readBoolean();
        } else
            awarded = source.readByte() == 1;
        type = source.readInt();
    }

    public CoinTaskData(int taskId, int awardCoin, String taskName, boolean awarded, int type) {
        this.taskId = taskId;
        this.awardCoin = awardCoin;
        this.taskName = taskName;
        this.awarded = awarded;
        this.type = type;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean isAwarded() {
        return awarded;
    }

    public void setAwarded(boolean awarded) {
        this.awarded = awarded;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskId);
        dest.writeInt(awardCoin);
        dest.writeString(taskName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(awarded);
        } else {
            dest.writeByte(awarded ? (byte) 1 : 0);
        }
        dest.writeInt(type);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CoinTaskData && this.getTaskId() == ((CoinTaskData) obj).getTaskId();
    }

    /**
     * Returning the task id keeps hashCode consistent with equals, so tasks sharing an id land in
     * the same hash bucket.
     */
    @Override
    public int hashCode() {
        return taskId;
    }
}
