package com.brasanix.discuz.android.model;

import java.io.Serializable;

/**
 * A forum server answer: rs is 1 on success, and data holds what was asked for.
 */
public class BaseResultModel<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Any value other than 1 means failure. ConfigListTask leaves it at 0 when its request throws
     * early.
     */
    private int rs;
    private T data;

    public int getRs() {
        return rs;
    }

    public void setRs(int rs) {
        this.rs = rs;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
