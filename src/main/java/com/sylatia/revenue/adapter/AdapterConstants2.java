/*
 * Final class that declares no fields, methods or explicit constructors.
 */
package com.sylatia.revenue.adapter;

public final class AdapterConstants2 {
}
