/*
 * Plain data holder for one priced entry. It has thirty private fields, each read through a getter
 * that returns the stored value and written through a setter that overwrites it. No method reads
 * another field, checks its input or derives a value, so the object holds whatever the last
 * setter, or a reflection-based filler such as Gson, put there. Fields never set keep Java
 * defaults: 0 for numbers, false for the boolean, and null for the strings, the Object and the
 * lists.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean;

import java.util.List;

/**
 * Field names start with a capital letter and keep forms such as CashActive_WapCommentAmount. A
 * reflection-based JSON mapper like Gson matches keys to these exact names by default, so renaming
 * a field would leave it unfilled without any error.
 */
public class PriceDate {

    /**
     * An int field left unset reads as 0, so callers cannot tell a missing value from a real zero.
     */
    private int PriceId;
    private String Date;
    private String TicketName;
    private String PriceName;
    private int Amount;
    /**
     * AmountAdvice is the only floating-point number here; every other numeric field is an int and
     * keeps whole values only.
     */
    private double AmountAdvice;
    private int AmountAdviceCn;
    private int IsStock;
    /**
     * Declared as Object, so it can hold a value of any type, or null. Callers must check the
     * runtime type of what getStockNum returns before casting it.
     */
    private Object StockNum;
    /**
     * MinT, MaxT, Date and PriceTimeLimit are kept as raw strings. Nothing here parses or compares
     * them, so any format check is up to the caller.
     */
    private String MinT;
    private String MaxT;
    private String PriceBookRemark;
    private String GetTicketMode;
    private String ContainedItems;
    private int PriceAttribute;
    private int CashMoney;
    private int VoucherMoney;
    private int CashActive_WapCommentAmount;
    private int DiscountRate;
    private int CashCouponRate;
    private boolean IsHighCashback;
    private int ScalperCash;
    private int PriceAdvanceDay;
    private String PriceTimeLimit;
    private int ProductMode;
    private int ProductUnit;
    private String ProductUnitName;
    private int ProductLabel;
    private int InsId;
    private String RefundModifyRule;
    /**
     * Wildcard element type: callers reading getInsProducts or getResourceSalePromotion get
     * elements only as Object and must cast them. The class puts no limit on what the list
     * contains.
     */
    private List<?> InsProducts;
    private List<?> ResourceSalePromotion;

    public int getPriceId() {
        return PriceId;
    }

    public void setPriceId(int PriceId) {
        this.PriceId = PriceId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTicketName() {
        return TicketName;
    }

    public void setTicketName(String TicketName) {
        this.TicketName = TicketName;
    }

    public String getPriceName() {
        return PriceName;
    }

    public void setPriceName(String PriceName) {
        this.PriceName = PriceName;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public double getAmountAdvice() {
        return AmountAdvice;
    }

    public void setAmountAdvice(double AmountAdvice) {
        this.AmountAdvice = AmountAdvice;
    }

    public int getAmountAdviceCn() {
        return AmountAdviceCn;
    }

    public void setAmountAdviceCn(int AmountAdviceCn) {
        this.AmountAdviceCn = AmountAdviceCn;
    }

    public int getIsStock() {
        return IsStock;
    }

    public void setIsStock(int IsStock) {
        this.IsStock = IsStock;
    }

    public Object getStockNum() {
        return StockNum;
    }

    public void setStockNum(Object StockNum) {
        this.StockNum = StockNum;
    }

    public String getMinT() {
        return MinT;
    }

    public void setMinT(String MinT) {
        this.MinT = MinT;
    }

    public String getMaxT() {
        return MaxT;
    }

    public void setMaxT(String MaxT) {
        this.MaxT = MaxT;
    }

    public String getPriceBookRemark() {
        return PriceBookRemark;
    }

    public void setPriceBookRemark(String PriceBookRemark) {
        this.PriceBookRemark = PriceBookRemark;
    }

    public String getGetTicketMode() {
        return GetTicketMode;
    }

    public void setGetTicketMode(String GetTicketMode) {
        this.GetTicketMode = GetTicketMode;
    }

    public String getContainedItems() {
        return ContainedItems;
    }

    public void setContainedItems(String ContainedItems) {
        this.ContainedItems = ContainedItems;
    }

    public int getPriceAttribute() {
        return PriceAttribute;
    }

    public void setPriceAttribute(int PriceAttribute) {
        this.PriceAttribute = PriceAttribute;
    }

    public int getCashMoney() {
        return CashMoney;
    }

    public void setCashMoney(int CashMoney) {
        this.CashMoney = CashMoney;
    }

    public int getVoucherMoney() {
        return VoucherMoney;
    }

    public void setVoucherMoney(int VoucherMoney) {
        this.VoucherMoney = VoucherMoney;
    }

    public int getCashActive_WapCommentAmount() {
        return CashActive_WapCommentAmount;
    }

    public void setCashActive_WapCommentAmount(int CashActive_WapCommentAmount) {
        this.CashActive_WapCommentAmount = CashActive_WapCommentAmount;
    }

    public int getDiscountRate() {
        return DiscountRate;
    }

    public void setDiscountRate(int DiscountRate) {
        this.DiscountRate = DiscountRate;
    }

    public int getCashCouponRate() {
        return CashCouponRate;
    }

    public void setCashCouponRate(int CashCouponRate) {
        this.CashCouponRate = CashCouponRate;
    }

    /**
     * The getter applies the is-prefix rule for booleans to a name that already starts with Is,
     * which gives isIsHighCashback. A false return also covers the case where the field was never
     * set.
     */
    public boolean isIsHighCashback() {
        return IsHighCashback;
    }

    public void setIsHighCashback(boolean IsHighCashback) {
        this.IsHighCashback = IsHighCashback;
    }

    public int getScalperCash() {
        return ScalperCash;
    }

    public void setScalperCash(int ScalperCash) {
        this.ScalperCash = ScalperCash;
    }

    public int getPriceAdvanceDay() {
        return PriceAdvanceDay;
    }

    public void setPriceAdvanceDay(int PriceAdvanceDay) {
        this.PriceAdvanceDay = PriceAdvanceDay;
    }

    public String getPriceTimeLimit() {
        return PriceTimeLimit;
    }

    public void setPriceTimeLimit(String PriceTimeLimit) {
        this.PriceTimeLimit = PriceTimeLimit;
    }

    public int getProductMode() {
        return ProductMode;
    }

    public void setProductMode(int ProductMode) {
        this.ProductMode = ProductMode;
    }

    public int getProductUnit() {
        return ProductUnit;
    }

    public void setProductUnit(int ProductUnit) {
        this.ProductUnit = ProductUnit;
    }

    public String getProductUnitName() {
        return ProductUnitName;
    }

    public void setProductUnitName(String ProductUnitName) {
        this.ProductUnitName = ProductUnitName;
    }

    public int getProductLabel() {
        return ProductLabel;
    }

    public void setProductLabel(int ProductLabel) {
        this.ProductLabel = ProductLabel;
    }

    public int getInsId() {
        return InsId;
    }

    public void setInsId(int InsId) {
        this.InsId = InsId;
    }

    public String getRefundModifyRule() {
        return RefundModifyRule;
    }

    public void setRefundModifyRule(String RefundModifyRule) {
        this.RefundModifyRule = RefundModifyRule;
    }

    /**
     * Returns the stored list reference itself, not a copy, so a change made to that list
     * elsewhere shows up here as well. Null comes back until a list is set.
     */
    public List<?> getInsProducts() {
        return InsProducts;
    }

    /**
     * Accepts a list of any element type, or null, and keeps the reference as given.
     */
    public void setInsProducts(List<?> InsProducts) {
        this.InsProducts = InsProducts;
    }

    public List<?> getResourceSalePromotion() {
        return ResourceSalePromotion;
    }

    public void setResourceSalePromotion(List<?> ResourceSalePromotion) {
        this.ResourceSalePromotion = ResourceSalePromotion;
    }
}
