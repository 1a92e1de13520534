/* Stand-in for the Facebook SDK, written for this project. */
package com.facebook;

public class GraphResponse {
}
