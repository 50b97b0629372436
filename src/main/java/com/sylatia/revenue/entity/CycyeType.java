/*
 * Enum of payment cycle types, each pairing a display name with an integer code; getTargetName
 * turns a stored code back into its display name.
 */
package com.sylatia.revenue.entity;

/**
 *收款周期类型,季度，半年，月，年
 */
public enum CycyeType {

    /**
     * Codes do not follow declaration order: monthly is 3, quarter 1, half-year 2 and year 4.
     */
    CYCLETYPE_MONTHLY("每月",3),
    CYCLETYPE_QUARTER("每季度",1),
    CYCLETYPE_HALFYEAR("半年付",2),
    CYCLETYPE_YEAR("年付",4);
    private String name;
    private int  value;
    
    CycyeType(String name,int value){
        this.name = name;
        this.value = value;
    }
    


    public String getName() {
        return name;
    }
    
    public int getValue() {
        return value;
    }


    /**
     * Changes the field on the shared constant itself, and getTargetName reads these fields for
     * every caller.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    
    public void setValue(int value) {
        this.value = value;
    }
    
    /**
     * Checks each constant's code in turn; 2 returns the half-year name, and a code with no match
     * returns an empty string.
     */
    public static String getTargetName(int value){
        if(value == CYCLETYPE_MONTHLY.getValue()){
            return CYCLETYPE_MONTHLY.getName();
        }
        if(value == CYCLETYPE_QUARTER.getValue()){
            return CYCLETYPE_QUARTER.getName();
        }
        
        if(value == CYCLETYPE_HALFYEAR.getValue()){
            return CYCLETYPE_HALFYEAR.getName();
        }
        
        if(value == CYCLETYPE_YEAR.getValue()){
            return CYCLETYPE_YEAR.getName();
        }
        return "";
    }

    @Override
    public String toString() {
    	// Renders the code, an underscore, then the name, e.g. 3_每月 for the monthly constant.
    	return value + "_" + name;
    }
}
