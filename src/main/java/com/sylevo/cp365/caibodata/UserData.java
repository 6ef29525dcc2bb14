/*
 * Carries the user account from a server answer under the key user.
 */
package com.sylevo.cp365.caibodata;

public class UserData extends BaseData {
    private Account user;

    public Account getUser() {
        return user;
    }
}
