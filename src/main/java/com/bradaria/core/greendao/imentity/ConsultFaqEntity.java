/*
 * Keeps a long order id, a guessQuestions string, a time string and an int status together as a
 * Java-serializable bean.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class ConsultFaqEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A long here, while ConsultSessionEntity stores orderId as an int. Moving a value from this
     * class to that one needs a cast, which drops the high bits of any id above Integer.MAX_VALUE.
     */
    private long orderId;
    private String guessQuestions;
    /**
     * Stored as given text; nothing here parses or checks it.
     */
    private String time;
    private int status;

    public ConsultFaqEntity() {
    }

    public ConsultFaqEntity(long orderId, String guessQuestions, String time, int status) {
        this.orderId = orderId;
        this.guessQuestions = guessQuestions;
        this.time = time;
        this.status = status;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getGuessQuestions() {
        return guessQuestions;
    }

    public void setGuessQuestions(String guessQuestions) {
        this.guessQuestions = guessQuestions;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
