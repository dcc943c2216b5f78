/*
 * Carries a chosen result code together with the failure's cause; getReason renders that cause as
 * text.
 */
package cn.m4399.operate;

/** A request that failed before its server answered, with the result code that it ends in. */
public class RequestException extends Exception {
    private final int code;

    public RequestException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        // Gives "null" when there is no cause; otherwise it gives the cause's toString, meaning
        // its class name and message.
        return String.valueOf(getCause());
    }
}
