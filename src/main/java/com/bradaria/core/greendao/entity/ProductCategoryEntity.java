/*
 * Holds one product category (id, type, name) with its products, builds lists of categories from a
 * JSON array, and carries them through a Parcel. parseList loops over the array and hands each
 * object to parseEntity. parseEntity fills each field on its own, so one bad key leaves the rest
 * intact. writeToParcel and the Parcel constructor use the same four-field order.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表里的bean
 */
public class ProductCategoryEntity implements Parcelable {
    private int categoryId;
    private String categoryType;
    private String categoryName;
    /**
     * Parceled with writeTypedList and rebuilt with ProductListEntity.CREATOR, so a null list
     * comes back as null.
     */
    private ArrayList<ProductListEntity> productList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryType() {
        return categoryType;
    }


    public ArrayList<ProductListEntity> getProductList() {
        return productList;
    }

    @Override
    public String toString() {
        return "ProductCategoryEntity{" +
                "categoryId=" + categoryId +
                ", categoryType='" + categoryType + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", productList=" + productList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryType);
        dest.writeString(this.categoryName);
        dest.writeTypedList(this.productList);
    }

    public ProductCategoryEntity() {
    }

    protected ProductCategoryEntity(Parcel in) {
        this.categoryId = in.readInt();
        this.categoryType = in.readString();
        this.categoryName = in.readString();
        this.productList = in.createTypedArrayList(ProductListEntity.CREATOR);
    }

    public static final Parcelable.Creator<ProductCategoryEntity> CREATOR = new Parcelable.Creator<ProductCategoryEntity>() {
        @Override
        public ProductCategoryEntity createFromParcel(Parcel source) {
            return new ProductCategoryEntity(source);
        }

        @Override
        public ProductCategoryEntity[] newArray(int size) {
            return new ProductCategoryEntity[size];
        }
    };

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }


    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setProductList(ArrayList<ProductListEntity> productList) {
        this.productList = productList;
    }

    /**
     * 获取产品列表
     */
    public static List<ProductCategoryEntity> parseList(JSONArray jsonArray) {
        // Always returns a non-null list; null or empty input gives an empty one.
        List<ProductCategoryEntity> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0)
            return list;
        // The try wraps the whole loop, so the first element that is not a JSON object ends
        // parsing and keeps only the entries before it. For [cat, 5, cat] the result has one
        // entry.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(parseEntity(jsonObject));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    /**
     * Never returns null: a null object gives an empty entity. Each key is read in its own try, so
     * a missing or mistyped key leaves that field at 0 or null while the others still load.
     */
    private static ProductCategoryEntity parseEntity(JSONObject json) {
        ProductCategoryEntity entity = new ProductCategoryEntity();
        if (json == null)
            return entity;
        try {
            entity.setCategoryId(json.getInt("categoryId"));
        } catch (JSONException e) {
        }
        try {
            entity.setCategoryType(json.getString("categoryType"));
        } catch (JSONException e) {
        }
        try {
            entity.setCategoryName(json.getString("categoryName"));
        } catch (JSONException e){

        }
        try {
            entity.setProductList(ProductListEntity.parseList(json.getJSONArray("productList")));
        } catch (JSONException ignored) {

        }
        return entity;
    }
}
