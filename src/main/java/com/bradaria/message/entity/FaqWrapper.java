package com.bradaria.message.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradaria.core.BaseEntity;
import com.bradaria.core.greendao.imentity.ConsultFaqEntity;
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity;

import java.util.List;

/**
 * Parcel order is the superclass fields, then guessQuestions, status, flag, count and position.
 * The Parcel constructor must read them back in exactly this order.
 */
public class FaqWrapper extends ConsultFaqEntity implements BaseEntity {

    private List<GuessQuestionsEntity> guessQuestions;
    private int status;
    private int flag;
    private int count;
    private int position;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public List<GuessQuestionsEntity> getGuessQuestions() {
        return guessQuestions;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.guessQuestions);
        dest.writeInt(this.status);
        dest.writeInt(this.flag);
        dest.writeInt(this.count);
        dest.writeInt(position);
    }

    public FaqWrapper() {
    }

    protected FaqWrapper(Parcel in) {
        super(in);
        // A null list written by writeTypedList comes back as null, not as an empty list.
        this.guessQuestions = in.createTypedArrayList(GuessQuestionsEntity.CREATOR);
        this.status = in.readInt();
        this.flag = in.readInt();
        this.count = in.readInt();
        this.position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FaqWrapper> CREATOR = new Parcelable.Creator<FaqWrapper>() {

        @Override
        public FaqWrapper createFromParcel(Parcel source) {
            return new FaqWrapper(source);
        }

        @Override
        public FaqWrapper[] newArray(int size) {
            return new FaqWrapper[size];
        }
    };
}
