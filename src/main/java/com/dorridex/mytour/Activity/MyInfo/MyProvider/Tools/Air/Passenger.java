/*
 * Carries one air passenger's fields as public mutable values, all set together by a single
 * constructor.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

/**
 * 乘客信息，由Gson序列化后放进下单参数passengers里。
 */
public class Passenger {
    public String name;
    public int ageType;
    public int sex;
    public String cardType;
    public String cardNum;
    public String bxProduct;
    public boolean haveBx;
    public boolean haveDelayBx;
    public boolean isChild;

    /**
     * The arguments are positional, with three Strings and then three booleans side by side, so
     * swapping cardNum with bxProduct, or haveBx with isChild, still compiles.
     */
    public Passenger(String name, int ageType, int sex, String cardType, String cardNum, String bxProduct, boolean haveBx, boolean haveDelayBx, boolean isChild) {
        this.name = name;
        this.ageType = ageType;
        this.sex = sex;
        this.cardType = cardType;
        this.cardNum = cardNum;
        this.bxProduct = bxProduct;
        this.haveBx = haveBx;
        this.haveDelayBx = haveDelayBx;
        this.isChild = isChild;
    }
}
