/*
 * Maps one daily-bonus entry from JSON using the Gson annotations repackaged under the AWS SDK
 * namespace, and adds a local isSelected flag. The id, coin, status, day and lock values are
 * boxed, so each getter returns null when the value was never set. Callers unboxing them into int
 * or boolean must check for null first.
 */
package com.raltetix.mlive.model;

import com.amazonaws.com.google.gson.annotations.Expose;
import com.amazonaws.com.google.gson.annotations.SerializedName;

public class DailyBonusList {

    @SerializedName("id_bonuses")
    @Expose
    private Integer idBonuses;
    @SerializedName("bonuses_name")
    @Expose
    private String bonusesName;
    @SerializedName("bonuses_coin")
    @Expose
    private Integer bonusesCoin;
    /**
     * An Integer rather than a Boolean like the two flags below; this class does not interpret its
     * values.
     */
    @SerializedName("bonuses_status")
    @Expose
    private Integer bonusesStatus;
    @SerializedName("status_day_daily_bonus")
    @Expose
    private Boolean statusDayDailyBonus;
    @SerializedName("status_locked_daily_bonus")
    @Expose
    private Boolean statusLockedDailyBonus;

    /**
     * Primitive and without a wire name, so it is never null and starts false, unlike the Boolean
     * flags above.
     */
    private boolean isSelected;

    /**
     *
     * @return
     * The idBonuses
     */
    public Integer getIdBonuses() {
        return idBonuses;
    }

    /**
     *
     * @param idBonuses
     * The id_bonuses
     */
    public void setIdBonuses(Integer idBonuses) {
        this.idBonuses = idBonuses;
    }

    /**
     *
     * @return
     * The bonusesName
     */
    public String getBonusesName() {
        return bonusesName;
    }

    /**
     *
     * @param bonusesName
     * The bonuses_name
     */
    public void setBonusesName(String bonusesName) {
        this.bonusesName = bonusesName;
    }

    /**
     *
     * @return
     * The bonusesCoin
     */
    public Integer getBonusesCoin() {
        return bonusesCoin;
    }

    /**
     *
     * @param bonusesCoin
     * The bonuses_coin
     */
    public void setBonusesCoin(Integer bonusesCoin) {
        this.bonusesCoin = bonusesCoin;
    }

    public Integer getBonusesStatus() {
        return bonusesStatus;
    }

    public void setBonusesStatus(Integer bonusesStatus) {
        this.bonusesStatus = bonusesStatus;
    }

    public Boolean getStatusDayDailyBonus() {
        return statusDayDailyBonus;
    }

    public void setStatusDayDailyBonus(Boolean statusDayDailyBonus) {
        this.statusDayDailyBonus = statusDayDailyBonus;
    }

    public Boolean getStatusLockedDailyBonus() {
        return statusLockedDailyBonus;
    }

    public void setStatusLockedDailyBonus(Boolean statusLockedDailyBonus) {
        this.statusLockedDailyBonus = statusLockedDailyBonus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}
