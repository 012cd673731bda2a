/*
 * Holds one LiveData flag that views observe, with a setter usable from any thread.
 */
package app.userservice;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 个人页的登录状态：true 为已登录，每次设置都会通知观察者刷新页面
 */
public class ServiceStateViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();

    public void setLoggedInState(boolean loggedIn) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.loggedIn.setValue(loggedIn);
        } else {
            // postValue hands the value to the main thread later; several posts before it runs
            // deliver only the last.
            this.loggedIn.postValue(loggedIn);
        }
    }
}
