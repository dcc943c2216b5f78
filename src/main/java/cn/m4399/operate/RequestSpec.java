package cn.m4399.operate;

/** A request that a RequestTask runs. */
public interface RequestSpec {
}
