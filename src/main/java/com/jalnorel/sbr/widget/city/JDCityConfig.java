/*
 * Holds the picker's ShowType, which can only be set through a Builder that defaults it to
 * PRO_CITY_DIS; it can be changed afterwards with setShowType.
 */
package com.jalnorel.sbr.widget.city;

/**
 * 设置配置类
 */
public class JDCityConfig{
    /**
     * The constructor always overwrites this initial value with the builder's type, which can be
     * null if setShowType(null) was called.
     */
    public ShowType showType = ShowType.PRO_CITY_DIS;

    public JDCityConfig(Builder builder) {
        this.showType = builder.showType;
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public enum ShowType {
        PRO,
        PRO_CITY,
        PRO_CITY_DIS,
    }

    public static class Builder {
        public ShowType showType;

        public Builder(){
            this.showType = ShowType.PRO_CITY_DIS;
        }

        public Builder setShowType(ShowType type) {
            this.showType = type;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current type, so one builder can produce
         * several configs.
         */
        public JDCityConfig build() {

            return new JDCityConfig(this);
        }

    }
}
