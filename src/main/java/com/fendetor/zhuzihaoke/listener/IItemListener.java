/*
 * Callback for item taps, given the tapped object and its position.
 */
package com.fendetor.zhuzihaoke.listener;

public interface IItemListener {

    void onItemClick(Object item, int position);
}
