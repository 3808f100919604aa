/*
 * Empty marker interface with no members.
 */
package com.telrilin.dragracing.payment.google.util;

public interface GoogleBillingMarker {
}
