/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.velnenor.clock;

public abstract class HSClockProvider$$ExternalSyntheticApiModelOutline0 {
}
