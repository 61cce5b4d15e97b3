/*
 * Marker interface with no members.
 */
package com.fendetor.zhuzihaoke.listener;

public interface NoConfusion {
}
