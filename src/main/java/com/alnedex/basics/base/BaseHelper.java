/*
 * Empty public class with no fields, methods or declared constructor.
 */
package com.alnedex.basics.base;

public class BaseHelper {

}
