package cn.m4399.operate;

/** What a request's task produces. */
public interface ResponseData {
}
