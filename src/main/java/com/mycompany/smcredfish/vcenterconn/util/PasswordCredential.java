/*
 * Passes the password string straight to javax.wbem.client.PasswordCredential and adds no state or
 * behaviour of its own.
 */
package com.mycompany.smcredfish.vcenterconn.util;

/**
 * The CIM client looks for a javax.wbem.client.PasswordCredential in the Subject's private
 * credentials.
 */
public class PasswordCredential extends javax.wbem.client.PasswordCredential {

    public PasswordCredential(String userPassword) {
        super(userPassword);
    }
}
