/*
 * A method-free interface; implementing it adds no obligations.
 */
package com.velvevia.wastedvideomaker;

public interface OnQualitySelectedListener {
}
