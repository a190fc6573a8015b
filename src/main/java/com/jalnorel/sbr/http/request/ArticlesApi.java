/*
 * Paging parameters for the article list. page and limit are ints, so unset ones stay 0 rather
 * than null, while category_id is a String left null when unset. The setters chain, and getApi
 * gives HttpUrl.ARTICLES.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 文章列表
 */
public class ArticlesApi implements IRequestApi {

    public int page;
    public int limit;
    public String category_id;

    public ArticlesApi setPage(int page) {
        this.page = page;
        return this;
    }

    public ArticlesApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public ArticlesApi setCategory_id(String category_id) {
        this.category_id = category_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ARTICLES;
    }
}
