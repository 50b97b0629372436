/*
 * Wraps one row of a record list, holding a contract, receiver or HuikuanBean along with titles
 * and type markers. It can also produce placeholder rows to pad a short list up to two rows.
 */
package com.sylatia.jihetong.entity;

import java.util.LinkedList;

/**
 * 封装详细的记录
 */

public class RecordData {
    private int id;
    private String type;
    private String title;
    private String subTitle;
    private Contract contract;
    private Receiver receiver;
    private HuikuanBean huikuanBean;
    private int dataType;//数据类型
    private boolean isEmptyData;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isEmptyData() {
        return isEmptyData;
    }

    public void setEmptyData(boolean emptyData) {
        isEmptyData = emptyData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HuikuanBean getHuikuanBean() {
        return huikuanBean;
    }

    public void setHuikuanBean(HuikuanBean huikuanBean) {
        this.huikuanBean = huikuanBean;
    }

    /**
     * Returns only the padding rows, not listRecord's items, so the caller must append them;
     * listRecord must not be null. Empty input gives two rows with ids 0 and 1, both marked
     * isEmptyData. One record gives a single row with id -1 and isEmptyData left false, since i =
     * 2 - 1 = 1. Two or more records give an empty list.
     */
    public LinkedList<RecordData> generateEmptyData(LinkedList<RecordData> listRecord) {
        LinkedList<RecordData> list = new LinkedList<RecordData>();

        if (listRecord.size() == 0) {
            for (int i = 0; i < 2; i++) {
                RecordData emptyData = new RecordData();
                emptyData.setId(i);
                emptyData.setEmptyData(true);
                list.add(emptyData);
            }
        } else {
            int i = 2 - listRecord.size();
            if (i > 0) {
                for (int k = 0; k < i; k++) {
                    RecordData emptyData = new RecordData();
                    emptyData.setId(-1);
                    list.add(emptyData);
                }
            }
        }

        return list;

    }
}
