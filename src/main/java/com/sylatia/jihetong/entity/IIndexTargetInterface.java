package com.sylatia.jihetong.entity;

/**
 * 用于返回排序的字段
 */
public interface IIndexTargetInterface {
    /**
     * 返回排序的字段
     */
    public String getTarget();
}
