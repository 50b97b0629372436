/*
 * Option items for a picker widget, each an int value with a display name that both
 * getPickerViewText and toString return. Two factories build fresh lists of options, one for
 * payment cycles and one for reminder intervals.
 */
package com.sylatia.revenue.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class SingleItems implements IPickerViewData {

   private String name;
   private int value;

   public SingleItems(int value,String name) {
      this.value=value;
      this.name=name;
   }

   /**
    * Four entries in the order monthly, quarter, half year, year, each copying its value and name
    * from the matching CycyeType constant.
    */
   public static List<SingleItems> generatePayCycleTypes(){
      List<SingleItems> temp=new ArrayList<>();
      temp.add(new SingleItems(CycyeType.CYCLETYPE_MONTHLY.getValue(),CycyeType.CYCLETYPE_MONTHLY.getName()));
      temp.add(new SingleItems(CycyeType.CYCLETYPE_QUARTER.getValue(),CycyeType.CYCLETYPE_QUARTER.getName()));
      temp.add(new SingleItems(CycyeType.CYCLETYPE_HALFYEAR.getValue(),CycyeType.CYCLETYPE_HALFYEAR.getName()));
      temp.add(new SingleItems(CycyeType.CYCLETYPE_YEAR.getValue(),CycyeType.CYCLETYPE_YEAR.getName()));
      return temp;
   }

   /**
    * Values count the months between reminders: 1, 2, 3, 6 and 12, matching labels that run from
    * every month to every year.
    */
   public static List<SingleItems> generateRemindTypes(){
      List<SingleItems> temp=new ArrayList<>();
      temp.add(new SingleItems(1,"每月"));
      temp.add(new SingleItems(2,"每2个月"));
      temp.add(new SingleItems(3,"每季度"));
       temp.add(new SingleItems(6,"每半年"));
       temp.add(new SingleItems(12,"每年"));
       return temp;
   }


   public String getName() {
      return name;
   }

   @Override
   public String getPickerViewText() {
      return this.name;
   }

   public int getValue() {
      return value;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setValue(int value) {
      this.value = value;
   }

   @Override
   public String toString() {
      return name;
   }
}
