/*
 * Gives access to the ResponseHandler of whatever request it runs.
 */
package cn.m4399.operate;

/** Owns a running request and the handler that hands on its result. */
public interface RequestOwner {
    ResponseHandler<?> getHandler();
}
