/*
 * Carries one product row (price, stock, state flags and image links) and moves it between JSON,
 * Parcels and the UI. parseList turns a JSON array into an ArrayList by calling parseObject on
 * each element. parseObject fills a new instance key by key and skips keys that are missing or of
 * the wrong type. writeToParcel and the Parcel constructor are a pair that must stay in step:
 * eight ints followed by eight strings, in the same order on both sides. Price is held as an int,
 * while fee, inventory and deactivation time stay as strings, exactly as parseObject reads them.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListEntity implements Parcelable {

    /**
     * The int flags (isSellOut, isUse, isOffSale, button) take whatever integer the JSON carries;
     * this class neither checks nor interprets their values.
     */
    private int prodId;
    private int prodPrice;
    private int isSellOut;
    private int button;
    private int myItemId;
    private int count;
    private int isUse;
    private int isOffSale;
    /**
     * These fields keep the raw JSON strings; no numeric or date conversion is applied to fee,
     * inventory, deactivation time or valid day in this class.
     */
    private String prodFee;
    private String prodImage;
    private String prodName;
    private String prodThumbImage;
    private String prodRealInventory;
    private String prodDeactivateTime;
    private String validDay;

    private String prodRemark;

    public void setProdDeactivateTime(String prodDeactivateTime) {
        this.prodDeactivateTime = prodDeactivateTime;
    }

    public void setProdFee(String prodFee) {
        this.prodFee = prodFee;
    }

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdRealInventory(String prodRealInventory) {
        this.prodRealInventory = prodRealInventory;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setProdPrice(int prodPrice) {
        this.prodPrice = prodPrice;
    }

    public int getProdId() {
        return prodId;
    }

    public String getProdImage() {
        return prodImage;
    }

    public String getProdName() {
        return prodName;
    }

    public int getProdPrice() {
        return prodPrice;
    }

    public String getProdRealInventory() {
        return prodRealInventory;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public String getProdThumbImage() {
        return prodThumbImage;
    }

    public String getValidDay() {
        return validDay;
    }

    @Override
    public String toString() {
        return "ProductListEntity{" +
                "prodId=" + prodId +
                ", prodPrice=" + prodPrice +
                ", isSellOut=" + isSellOut +
                ", button=" + button +
                ", myItemId=" + myItemId +
                ", count=" + count +
                ", isUse=" + isUse +
                ", isOffSale=" + isOffSale +
                ", prodFee='" + prodFee + '\'' +
                ", prodImage='" + prodImage + '\'' +
                ", prodName='" + prodName + '\'' +
                ", prodThumbImage='" + prodThumbImage + '\'' +
                ", prodRealInventory='" + prodRealInventory + '\'' +
                ", prodDeactivateTime='" + prodDeactivateTime + '\'' +
                ", validDay='" + validDay + '\'' +
                ", prodRemark='" + prodRemark + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and gives wrong values.
     */
    protected ProductListEntity(Parcel in)
    {
        prodId              = in.readInt();
        prodPrice           = in.readInt();
        isSellOut           = in.readInt();
        button              = in.readInt();
        myItemId            = in.readInt();
        count               = in.readInt();
        isUse               = in.readInt();
        isOffSale           = in.readInt();
        prodFee             = in.readString();
        prodImage           = in.readString();
        prodName            = in.readString();
        prodThumbImage      = in.readString();
        prodRealInventory   = in.readString();
        prodDeactivateTime  = in.readString();
        validDay            = in.readString();
        prodRemark          = in.readString();
    }



    /**
     * Lets Android rebuild instances from a Parcel by delegating to the protected constructor;
     * newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<ProductListEntity> CREATOR = new Creator<ProductListEntity>()
    {
        @Override
        public ProductListEntity createFromParcel(Parcel in)
        {
            return new ProductListEntity(in);
        }

        @Override
        public ProductListEntity[] newArray(int size)
        {
            return new ProductListEntity[size];
        }
    };


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(prodId);
        dest.writeInt(prodPrice);
        dest.writeInt(isSellOut);
        dest.writeInt(button);
        dest.writeInt(myItemId);
        dest.writeInt(count);
        dest.writeInt(isUse);
        dest.writeInt(isOffSale);
        dest.writeString(prodFee);
        dest.writeString(prodImage);
        dest.writeString(prodName);
        dest.writeString(prodThumbImage);
        dest.writeString(prodRealInventory);
        dest.writeString(prodDeactivateTime);
        dest.writeString(validDay);
        dest.writeString(prodRemark);
    }

    /**
     * Used by parseObject; all ints start at 0 and all strings at null.
     */
    public ProductListEntity()
    {
    }


    public int getButton() {
        return button;
    }

    public int getCount() {
        return count;
    }

    public int getIsOffSale() {
        return isOffSale;
    }

    public int getIsSellOut() {
        return isSellOut;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getMyItemId() {
        return myItemId;
    }

    public void setProdThumbImage(String prodThumbImage) {
        this.prodThumbImage = prodThumbImage;
    }

    public String getProdFee() {
        return prodFee;
    }

    public void setButton(int button) {
        this.button = button;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsOffSale(int isOffSale) {
        this.isOffSale = isOffSale;
    }

    public void setIsSellOut(int isSellOut) {
        this.isSellOut = isSellOut;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setMyItemId(int myItemId) {
        this.myItemId = myItemId;
    }

    public String getProdDeactivateTime() {
        return prodDeactivateTime;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    /**
     * Returns a list that is never null; a null or empty array gives an empty list.
     */
    public static ArrayList<ProductListEntity> parseList(JSONArray items)
        {
            ArrayList<ProductListEntity> prodEntityList = new  ArrayList<>();
            if( items == null || items.length() == 0 )
            {
                return prodEntityList;
            }

            // The try wraps the whole loop, so parsing ends at the first element that is not a
            // JSON object. Earlier products are kept and later ones are lost. For example, with
            // items [obj, 5, obj] the result holds only the first product, and the stack trace is
            // printed.
            try
            {
                for(int i = 0; i < items.length(); i++)
                {
                    // Products are appended in array order, so list index i matches array index i
                    // up to the first failure.
                    prodEntityList.add(parseObject(items.getJSONObject(i)));
                }
            }catch ( JSONException e)
            {
                e.printStackTrace();
            }

            return prodEntityList;
        }

        /**
         * Returns a default-filled product for null input, never null. The method is private, so
         * outside code reaches it through parseList.
         */
        private static ProductListEntity parseObject( JSONObject item )
        {
            ProductListEntity product = new ProductListEntity();

            if( item  == null )
            {
                return product;
            }

            // One try per key keeps a single missing or mistyped value from aborting the rest. For
            // instance, a response without "prodFee" still yields the id, name, price and the
            // other fields that are present.
            try
            {
                product.setProdId(item.getInt("prodId"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setProdName(item.getString("prodName"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setProdPrice(item.getInt("prodPrice"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setProdFee(item.getString("prodFee"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setProdImage(item.getString("prodImage"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setIsSellOut(item.getInt("isSellOut"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setProdThumbImage(item.getString("prodThumbImage"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setProdRealInventory(item.getString("prodRealInventory"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setProdDeactivateTime(item.getString("prodDeactivateTime"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setProdRemark(item.getString("prodRemark"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setButton(item.getInt("button"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setMyItemId(item.getInt("myItemId"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setCount(item.getInt("count"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setIsUse(item.getInt("isUse"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setIsOffSale(item.getInt("isOffSale"));
            }catch (  JSONException e )
            {}

            try
            {
                product.setValidDay(item.getString("validDay"));
            }catch (  JSONException e )
            {}

            return product;
        }
}
