/*
 * Holds one purchasable item: the game's item id, its billing code for each of the three carrier
 * SDKs, and its price. Payment builds ten of these and finds them by itemId. Price and item id can
 * be changed later, and changing the id changes which request getItemById matches.
 */
package com.game.pop;

public class PropItem {

    private String itemId;

    private String mmPayCode;

    private String cuccPayCode;

    private String ctccPayCode;

    private int price;

    public PropItem(String itemId, String codeMM, String codeCUCC, String codeCTCC, int price){
        this.itemId = itemId;
        this.mmPayCode = codeMM;
        this.cuccPayCode = codeCUCC;
        this.ctccPayCode = codeCTCC;
        this.price = price;
    }

    public String getMmPayCode() {
        return mmPayCode;
    }

    public String getCuccPayCode() {
        return cuccPayCode;
    }

    public String getCtccPayCode() {
        return ctccPayCode;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
