/*
 * Callback with no payload that only signals whether an action succeeded or failed.
 */
package com.alnedex.se.callback;

public interface ActionCallback {
   void onSuccess();

   void onFailure();
}
