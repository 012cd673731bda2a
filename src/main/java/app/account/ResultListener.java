package app.account;

// 登录结果回调接口
public interface ResultListener {
    // 登录成功后的处理逻辑
    void onFinish();

    // 登录失败后的处理逻辑
    void onError(String error);
}
