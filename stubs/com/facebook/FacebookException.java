// Stand-in for the Facebook SDK's FacebookException (Facebook's services are not available here).
package com.facebook;

public class FacebookException extends RuntimeException {
}
