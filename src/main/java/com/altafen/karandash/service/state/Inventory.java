/*
 * Singleton store of the star balance, the extra-life and x10 counts, and a background image name.
 * The chainable setters load values, while addStar, spend, the buy methods and the use methods
 * change them.
 */
package com.altafen.karandash.service.state;

public class Inventory {

    public static final int LIFE_PRICE = 150;
    public static final int X10_PRICE = 100;
    private int starCount;
    private int lifeCount;
    private int x10Count;
    private String backgroundImage;

    private static Inventory instance;

    private Inventory() {}

    public static Inventory getInstance() {
        if (instance == null) {
            instance = new Inventory();
        }
        return instance;
    }

    public void addStar(int star) {
        starCount += star;
    }

    /**
     * Does nothing when the balance is short: 100 stars against LIFE_PRICE stays 100, and the
     * caller gets no signal.
     */
    public void spend(int price) {
        if (starCount < price) {
            return;
        }
        starCount -= price;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * There is no floor here: a count of 0 becomes -1, and useLife behaves the same way.
     */
    public void useX10() {
        x10Count--;
    }

    public void useLife() {
        lifeCount--;
    }

    /**
     * Deducts the price without a balance check, unlike spend; with 80 stars this leaves -20.
     */
    public void buyX10() {
        x10Count++;
        starCount -= X10_PRICE;
    }

    /**
     * Also unchecked: buying a life with 100 stars leaves -50.
     */
    public void buyLife() {
        lifeCount++;
        starCount -= LIFE_PRICE;
    }

    public int getX10Count() {
        return x10Count;
    }

    public int getLifeCount() {
        return lifeCount;
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * These setters return this so that several values can be set in one chained expression.
     */
    public Inventory starCount(int starCount) {
        this.starCount = starCount;
        return this;
    }

    public Inventory lifeCount(int lifeCount) {
        this.lifeCount = lifeCount;
        return this;
    }

    public Inventory x10Count(int x10Count) {
        this.x10Count = x10Count;
        return this;
    }

    public Inventory backgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
        return this;
    }
}
