package com.bradaria.app.ui.signin;

import java.util.List;

/**
 * Answer of mobile_um/sign/userSignIn and userReplenishSignIn, read with JsonUtils.fromJson.
 */
public class SignInfoEntity {
    /** Today, as yyyy-MM-dd. */
    private String date;
    /** 1 when a missed day can be made up (the button turns into 补签). */
    private int signStatus;
    /** 1 when this request signed the user in (the counts animate). */
    private int signType;
    private int signedDays;
    private int coinCount;
    private int upgradeDays;
    private ReplenishInfo replenishInfo;
    private List<SignDay> signList;

    public String getDate() {
        return date;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getSignType() {
        return signType;
    }

    public int getSignedDays() {
        return signedDays;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getUpgradeDays() {
        return upgradeDays;
    }

    public ReplenishInfo getReplenishInfo() {
        return replenishInfo;
    }

    public List<SignDay> getSignList() {
        return signList;
    }

    /** What making up the missed days costs and brings. */
    public static class ReplenishInfo {
        private int breakDays;
        private int upgradeDays;
        private int coinAmount;

        public int getBreakDays() {
            return breakDays;
        }

        public int getUpgradeDays() {
            return upgradeDays;
        }

        public int getCoinAmount() {
            return coinAmount;
        }
    }

    /** One day of the sign-in strip. */
    public static class SignDay {
        private String date;
        /** 1 signed, 0 not signed. */
        private int isSigned;
        private int coin;

        public String getDate() {
            return date;
        }

        public boolean isSigned() {
            return isSigned == 1;
        }

        public int getCoin() {
            return coin;
        }
    }
}
