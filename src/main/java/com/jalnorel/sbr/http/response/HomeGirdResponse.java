/*
 * Pairs a title with a drawable resource id, both given to the constructor; the fields stay
 * public, so the getters and direct access see the same values.
 */
package com.jalnorel.sbr.http.response;

import androidx.annotation.DrawableRes;

/**
 * One grid entry: a title and a drawable resource id.
 */
public class HomeGirdResponse {
    public String title;
    @DrawableRes
    public int image;

    public HomeGirdResponse(String title, @DrawableRes int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
