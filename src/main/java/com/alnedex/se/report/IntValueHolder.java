/*
 * Abstract base that carries one mutable int, readable and writable by subclasses within the
 * package.
 */
package com.alnedex.se.report;

abstract class IntValueHolder {
    int value;

    IntValueHolder(int value) {
        this.value = value;
    }
}
