/* Stand-in for the Adwo ad SDK, which can't be had here: the library declares its listener and
 * dismisses an ad it never creates, so only those types are here. */
package com.sixth.adwoad;

public class ErrorCode {
}
