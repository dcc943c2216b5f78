package cn.m4399.operate;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Wraps the status code, message, success flag and optional data of an invocation or a network
 * response.
 */
public class Result<Data> implements Serializable {
    /** Represents the invocation has been done successfully. */
    public static transient final Result<Void> SUCCESS =
            new Result<>(0, true, "success");

    /** Represents the invocation has failed. */
    public static transient final Result<Void> FAILURE =
            new Result<>(3, false, "failed");

    /**
     * SUCCESS uses 0 and FAILURE uses 3, and 181 to 188 mark retryable failures.
     */
    private final int code;
    private final String message;
    /**
     * Transient, so a deserialized Result has null data.
     */
    private transient Data data;
    private final boolean success;

    /**
     * Copies code, message and success flag of another result.
     */
    public Result(Result<?> from) {
        // Data is not copied and stays null unless the two-argument copy form sets it.
        this.code = from.code;
        this.message = from.message;
        this.success = from.success;
    }

    /**
     * Constructor for general result.
     *
     * @param code    status code
     * @param success whether the calling is successful
     * @param message the message of the code
     */
    public Result(final int code, final boolean success, String message) {
        this.code = code;
        this.message = message;
        this.success = success;
    }

    /**
     * Constructor for general result.
     *
     * @param code     status code
     * @param success  whether the calling is successful
     * @param resource the message resource id of the code
     */
    public Result(final int code, final boolean success, int resource) {
        // The resource string is resolved once, at construction.
        this(code, success, ResUtils.getString(resource));
    }

    /**
     * Constructor for including data with the result.
     *
     * @param code    status code
     * @param success whether the calling is successful
     * @param message the message of the code
     * @param data    data that inside the result
     */
    public Result(
            final int code,
            final boolean success,
            String message,
            Data data) {
        this(code, success, message);
        this.data = data;
    }

    /**
     * Constructor for including data with the result.
     *
     * @param code     status code
     * @param success  whether the calling is successful
     * @param resource the message resource id of the code
     * @param data     data that inside the result
     */
    public Result(
            final int code,
            final boolean success,
            int resource,
            Data data) {
        this(code, success, resource);
        this.data = data;
    }

    /**
     * Copies the status of another result but attaches new data, for example the func-switch
     * status with the SDK config.
     */
    public Result(Result<?> from, Data data) {
        this(from);
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Data that inside the result.
     *
     * @return data type
     */
    public final Data getData() {
        return data;
    }

    public boolean isRetryCode() {
        // The range is inclusive: 181 and 188 are retry codes, while 180 and 189 are not.
        return 181 <= code && code <= 188;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Independent of code, so callers must check this flag rather than test for code 0.
     */
    public boolean isSuccess() {
        return success;
    }

    @NonNull
    @Override
    public String toString() {
        return "Result{"
                + "mCode="
                + code
                + ", mMessage='"
                + message
                + '\''
                + ", mSuccess="
                + success
                + ", mData="
                + data
                + '}';
    }
}
