/*
 * A predicate over list items; returning false marks an item as disabled.
 */
package cn.m4399.operate;

/** Tells which items of a list are enabled. */
public interface ItemFilter<M> {
    boolean accept(M item);
}
