/*
 * Holds the label of one extra button in a PopWindow.
 */
package com.calbero.ebike.view.popwindow;

/**
 * 弹窗底部的操作项
 */
public class PopItemAction {

    final String text;

    public PopItemAction(String text) {
        this.text = text;
    }
}
