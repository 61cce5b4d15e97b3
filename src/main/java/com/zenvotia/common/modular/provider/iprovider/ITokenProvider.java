/*
 * Provider with the token presenter's two calls, plus injectView to give it a TokenContract.View.
 */
package com.zenvotia.common.modular.provider.iprovider;

import com.zenvotia.common.modular.business.TokenContract;

public interface ITokenProvider  extends IBaseProvider {

    void injectView(TokenContract.View view) ;

    void isTokenExpired() ;

    void refreshToken() ;
}
