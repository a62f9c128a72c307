/*
 * A serializable product record with JSON parsing. parseProductList reads the resultList array and
 * sends each object element to parseProduct, which fills each field and uses an explicit default
 * when a key is missing.
 */
package com.bradaria.course.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductEntity implements Serializable {

    private String prodId;
    private String prodName;
    /**
     * prodPrice is an int. When parseProduct finds no prodPrice key, it stores 10.
     */
    private int prodPrice;
    private String categoryId;
    private String categoryName;
    private String offSaleTime;
    private String onSaleTime;
    private String prodImage;

    public void setProdPrice(int prodPrice) {
        this.prodPrice = prodPrice;
    }

    public String getProdName() {
        return prodName;
    }

    public int getProdPrice() {
        return prodPrice;
    }

    public void setOnSaleTime(String onSaleTime) {
        this.onSaleTime = onSaleTime;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdId() {
        return prodId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setOffSaleTime(String offSaleTime) {
        this.offSaleTime = offSaleTime;
    }

    /**
     * There is no null check, so a null obj throws NullPointerException. A missing prodPrice
     * becomes 10 and missing strings become "". For example, {"prodName":"A"} yields name A, price
     * 10 and empty ids.
     */
    public static ProductEntity parseProduct(JSONObject obj) {
        ProductEntity product = new ProductEntity();
        product.setProdPrice(obj.optInt("prodPrice", 10));
        product.setProdName(obj.optString("prodName", ""));
        product.setCategoryId(obj.optString("categoryId", ""));
        product.setCategoryName(obj.optString("categoryName", ""));
        product.setOffSaleTime(obj.optString("offSaleTime", ""));
        product.setOnSaleTime(obj.optString("onSaleTime", ""));
        product.setProdId(obj.optString("prodId", ""));
        product.setProdImage(obj.optString("prodImage", ""));
        return product;
    }


    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns null only for null input. getJSONArray throws when resultList is missing or not an
     * array, the outer catch handles it, and the method then returns the still-empty list.
     */
    public static List<ProductEntity> parseProductList(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        List<ProductEntity> list = new ArrayList<>();
        try {
            JSONArray array = obj.getJSONArray("resultList");
            if (array == null) {
                return null;
            }
            int count = array.length();
            for (int i = 0; i < count; i++) {
                try {
                    // A non-object element throws here and is skipped through the inner catch, so
                    // the result can be shorter than the array.
                    JSONObject o = array.getJSONObject(i);
                    if (obj != null) {
                        ProductEntity entity = parseProduct(o);
                        list.add(entity);
                    }
                } catch (JSONException e) {
                    continue;
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();

        }
        return list;
    }

}
