/*
 * Holds one entry of a list result as public fields, each mirrored by a getter and setter that
 * only read or write that field with no checks, so direct field access and accessor calls are
 * interchangeable. It implements Serializable, so the whole object can go through Java
 * serialization, but only if the values stored in custom_form, info and slider_image are
 * themselves serializable.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;
import java.util.List;

public class VipListResponse implements Serializable {

    /**
     * The time fields here are ints, while the same-named fields in WordsListResponse and
     * WrongResponse are Strings, so values cannot be copied between them without conversion.
     */
    public int add_time;
    public int cate_id;
    /**
     * cost, market_price, postage and price are Strings, so any sum or comparison must parse them
     * first, and a null or non-numeric value fails at that point rather than when the object is
     * filled.
     */
    public String cost;
    /**
     * Declared as Object, so the runtime type is whatever the filling code supplies, and callers
     * must check it before casting; info behaves the same way.
     */
    public Object custom_form;
    public int delete_time;
    public int ficti;
    /**
     * freight is an int while postage is a String, so the two cannot be combined without
     * converting one of them.
     */
    public int freight;
    public String goods_id;
    public String image;
    public Object info;
    public String ios_name;
    /**
     * is_postage, is_show and is_virtual are ints rather than booleans, so code testing them
     * compares numbers, and any value other than the one it checks for falls through.
     */
    public int is_postage;
    public int is_show;
    public int is_virtual;
    public String keyword;
    public String market_price;
    public String name;
    public int orders;
    public String postage;
    public String price;
    public String recommend_image;
    public int sales;
    public String spu;
    public int stock;
    public String store_id;
    public int temp_id;
    public String video_link;
    /**
     * This is the only field not in snake case, and it is set through setSelect, so bean-style
     * tools see a property named select rather than isSelect.
     */
    public boolean isSelect;
    /**
     * The wildcard type means elements come out as Object and need a cast, and nothing can be
     * added through this reference except null.
     */
    public List<?> slider_image;

    public int getAdd_time() {
        return add_time;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getCost() {
        return cost;
    }

    public Object getCustom_form() {
        return custom_form;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public int getFicti() {
        return ficti;
    }

    public int getFreight() {
        return freight;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getImage() {
        return image;
    }

    public Object getInfo() {
        return info;
    }

    public String getIos_name() {
        return ios_name;
    }

    public int getIs_postage() {
        return is_postage;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
    }

    public int getOrders() {
        return orders;
    }

    public String getPostage() {
        return postage;
    }

    public String getPrice() {
        return price;
    }

    public String getRecommend_image() {
        return recommend_image;
    }

    public int getSales() {
        return sales;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<?> getSlider_image() {
        return slider_image;
    }

    public String getSpu() {
        return spu;
    }

    public int getStock() {
        return stock;
    }

    public String getStore_id() {
        return store_id;
    }

    public int getTemp_id() {
        return temp_id;
    }

    public String getVideo_link() {
        return video_link;
    }

    /**
     * Boolean getter named after the field itself; it pairs with setSelect below.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCustom_form(Object custom_form) {
        this.custom_form = custom_form;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setFicti(int ficti) {
        this.ficti = ficti;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public void setIos_name(String ios_name) {
        this.ios_name = ios_name;
    }

    public void setIs_postage(int is_postage) {
        this.is_postage = is_postage;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecommend_image(String recommend_image) {
        this.recommend_image = recommend_image;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    /**
     * Unlike the other setters it assigns without this., which works because the parameter name
     * differs from the field name.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSlider_image(List<?> slider_image) {
        this.slider_image = slider_image;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setTemp_id(int temp_id) {
        this.temp_id = temp_id;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }
}
