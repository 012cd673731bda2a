/*
 * Abstract task base that only stores the purchase activity, so subclasses can reach that screen
 * when they run.
 */
package com.jx.jztoolpro.user.pay;

import app.config.AsyncTaskRunner;

/**
 * 会员购买页的支付结果上报任务（PayVIPActivity.reportPayment 中给出 call）；
 * PayStatusCallback 通过 activity 回到购买页
 */
public abstract class PayVIPActivityCallback extends AsyncTaskRunner.Task {

    public final PayVIPActivity activity;

    public PayVIPActivityCallback(PayVIPActivity activity) {
        this.activity = activity;
    }
}
