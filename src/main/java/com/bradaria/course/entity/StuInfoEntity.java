/*
 * Student profile data for data binding: a ticket flag, user name, certificate number, and lists
 * of packages and tickets, where each package and ticket is also a BaseObservable. Every getter is
 * @Bindable, so the binding compiler generates a property id for each, but no setter or
 * notifyPropertyChanged call exists here, so nothing in these classes ever signals a change. All
 * three classes implement Serializable, so an instance can be passed as a Serializable extra
 * provided the list implementations are serializable too.
 */
package com.bradaria.course.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class StuInfoEntity extends BaseObservable implements Serializable {

    private int ticketFlag;
    private String userName;
    private String certNo;
    /**
     * Elements are the nested PackageEntity, which is itself Serializable, so the list can be
     * serialized along with its parent.
     */
    private List<PackageEntity> packageList;
    private List<TicketEntity> ticketList;

    @Bindable
    public String getCertNo() {
        return certNo;
    }

    @Bindable
    public List<PackageEntity> getPackageList() {
        return packageList;
    }

    @Bindable
    public int getTicketFlag() {
        return ticketFlag;
    }

    @Bindable
    public List<TicketEntity> getTicketList() {
        return ticketList;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    /**
     * Both lists are printed through their elements' toString. PackageEntity overrides it but
     * TicketEntity does not, so tickets print as class name and hash.
     */
    @Override
    public String toString() {
        return "StuInfoEntity{" +
                "ticketFlag=" + ticketFlag +
                ", userName='" + userName + '\'' +
                ", certNo='" + certNo + '\'' +
                ", packageList=" + packageList +
                ", ticketList=" + ticketList +
                '}';
    }

    /**
     * Static nested, so instances exist without a StuInfoEntity. Carries the per-package province,
     * order detail, ticket-id flag, password flag and a ticket-id length, all read-only here.
     */
    public static class PackageEntity extends BaseObservable implements Serializable {
        private int provinceId;
        private String provinceName;
        private int packageId;
        private int ordDetailId;
        private String packageName;
        private int ticketIdFlag;
        private int pwdFlag;

        private int ticketIdLength;

        @Bindable
        public int getOrdDetailId() {
            return ordDetailId;
        }

        @Bindable
        public int getPackageId() {
            return packageId;
        }

        @Bindable
        public String getPackageName() {
            return packageName;
        }

        @Bindable
        public String getProvinceName() {
            return provinceName;
        }

        @Bindable
        public int getPwdFlag() {
            return pwdFlag;
        }

        @Bindable
        public int getTicketIdFlag() {
            return ticketIdFlag;
        }

        @Bindable
        public int getTicketIdLength() {
            return ticketIdLength;
        }

        @Override
        public String toString() {
            return "PackageEntity{" +
                    "provinceId=" + provinceId +
                    ", provinceName='" + provinceName + '\'' +
                    ", packageId=" + packageId +
                    ", ordDetailId=" + ordDetailId +
                    ", packageName='" + packageName + '\'' +
                    ", ticketIdFlag=" + ticketIdFlag +
                    ", pwdFlag=" + pwdFlag +
                    ", ticketIdLength=" + ticketIdLength +
                    '}';
        }
    }

    /**
     * Pairs an order detail id and a package id with that package's list of ticket strings.
     */
    public static class TicketEntity extends BaseObservable implements Serializable {
        private int ordDetailId;
        private int packageId;
        private List<String> packageTicketList;

        @Bindable
        public int getOrdDetailId() {
            return ordDetailId;
        }

        @Bindable
        public int getPackageId() {
            return packageId;
        }

        @Bindable
        public List<String> getPackageTicketList() {
            return packageTicketList;
        }
    }

}
