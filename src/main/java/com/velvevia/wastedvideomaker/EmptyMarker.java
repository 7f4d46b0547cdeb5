/*
 * An interface with no methods, so implementing it requires nothing.
 */
package com.velvevia.wastedvideomaker;

public interface EmptyMarker {
}
