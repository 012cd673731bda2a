/*
 * Completion callback for a silent account refresh: errors are ignored, and on finish the personal
 * page is marked logged in only when the stored VIP status is "1".
 */
package com.jx.jztoolpro.user.login;

import com.jx.jztoolpro.fragment.FragmentPersonal;

import app.account.ResultListener;

import session.UserState;

/**
 * 不弹窗的刷新登录回调，会员有效时刷新个人页用户数据
 */
public final class LoginRefreshListener implements ResultListener {

    @Override
    public final void onError(String message) {

    }

    @Override
    public final void onFinish() {
        if (UserState.getInstance().vipStatus.equals("1"))
            FragmentPersonal.viewModel.setLoggedInState(true);
    }
}
