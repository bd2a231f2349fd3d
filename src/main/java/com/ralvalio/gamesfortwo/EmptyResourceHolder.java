/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvalio.gamesfortwo;

public final class EmptyResourceHolder {
}
