/* Stand-in for the host app: a user's gender. */
package com.yymobile.core.user;

public enum Gender {
    Female, Male, Unknown
}
