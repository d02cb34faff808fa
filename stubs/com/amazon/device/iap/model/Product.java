package com.amazon.device.iap.model;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Part of the stand-in for the Amazon Appstore SDK (see PurchasingService): a product and its price.
 */
public class Product {

    private String title;
    private String description;
    private Price price;

    public Product(String title, String description, Price price) {
        this.title = title;
        this.description = description;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Here a Price object with currency and value; the Amazon SDK's getPrice returns a display
     * String.
     */
    public Price getPrice() {
        return price;
    }

    public static class Price {

        private Currency currency;
        private BigDecimal value;

        public Price(Currency currency, BigDecimal value) {
            this.currency = currency;
            this.value = value;
        }

        public Currency getCurrency() {
            return currency;
        }

        public BigDecimal getValue() {
            return value;
        }
    }
}
