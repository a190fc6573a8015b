/*
 * Pairs the request code of an image choice with the chosen image string.
 */
package com.jalnorel.sbr.model.event;

/**
 * 图片选择结果
 */
public class ImageEvent {

    public int requestCode;

    public String image;

    public ImageEvent(int requestCode, String image) {
        this.requestCode = requestCode;
        this.image = image;
    }
}
