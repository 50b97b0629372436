package com.sylatia.revenue.adapter;

/**
 * Holds no members and cannot be subclassed.
 */
public final class EmptyAdapterHelper {
}
