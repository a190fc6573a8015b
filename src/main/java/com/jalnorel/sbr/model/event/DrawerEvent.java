package com.jalnorel.sbr.model.event;

/**
 * 打开或关闭侧滑菜单
 */
public class DrawerEvent {
}
