/*
 * Holds one daily-bonus entry with a fixed id, name, nut count and type, plus three mutable flags:
 * checked, burned and active. The flags start from constructor values and then change through
 * setters or toggles. Nothing here keeps the flags consistent with each other, so a bonus can be
 * active and burned at once.
 */
package com.raltetix.mlive.profile.daily_bonus;

public class Bonus {

    private final int id;
    private final int nuts;
    private final String type;
    private final String name;
    /**
     * These false defaults never survive, because the constructor always assigns all three flags.
     */
    private boolean isChecked = false;
    private boolean isBurned = false;
    private boolean isActive = false;

    public Bonus(int id, String name, int nuts, String type, boolean isBurned, boolean isChecked, boolean isActive) {
        this.id = id;
        this.nuts = nuts;
        this.type = type;
        this.name = name;
        this.isChecked = isChecked;
        this.isBurned = isBurned;
        this.isActive = isActive;
    }

    public int getId() {
        return id;
    }

    public int getNuts() {
        return nuts;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean getIsBurned() {
        return isBurned;
    }

    public void setIsBurned(boolean isBurned) {
        this.isBurned = isBurned;
    }

    /**
     * Flips the current value, so two calls restore the starting state.
     */
    public void toggleBurned() {
        this.isBurned = !this.isBurned;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void toggleChecked() {
        this.isChecked = !this.isChecked;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void toggleActive() {
        this.isActive = !this.isActive;
    }
}
