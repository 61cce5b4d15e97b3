/*
 * Holds one string, cryptoMobile, with a getter, a setter and a toString that prints it.
 */
package com.zenvotia.account.entity;

public class SendCodeInfo {

    private String cryptoMobile;

    public String getCryptoMobile() {
        return cryptoMobile;
    }

    public void setCryptoMobile(String cryptoMobile) {
        this.cryptoMobile = cryptoMobile;
    }

    @Override
    public String toString() {
        return "SendCodeInfo{" +
                "cryptoMobile='" + cryptoMobile + '\'' +
                '}';
    }
}
