/*
 * Declares an empty final class with no fields or methods.
 */
package com.sylatia.revenue.adapter;

public final class AdapterConstants {
}
