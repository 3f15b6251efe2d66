package com.jc.jinchanlib;

/**
 * An error of the SDK's own requests: a code and a message.
 */
public class JCError {

    private int code;
    private String msg;

    public JCError(int pCode, String pMsg) {
        code = pCode;
        msg = pMsg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "JCError[" + code + "][" + msg + "]";
    }
}
