/*
 * Declares a public interface with no methods or constants.
 */
package com.yz.babay.name.classes;

public interface NameList {
}
