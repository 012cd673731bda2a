/*
 * Checks that the remote config read at first start lands in AppConfig and the personal tab, that
 * request signing sorts its keys, and that server refusals and config replies reach a
 * ResultListener as text. Each test drives AccountHelper or the launcher and then polls a Result
 * through await until a callback has set it.
 */
package com.jx.jztoolpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jx.jztoolpro.activity.ActivityFirstStart;
import com.jx.jztoolpro.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.TreeMap;

import app.account.AccountHelper;
import app.account.ResultListener;
import app.config.SignUtil;
import app.info.AppConfig;
import okhttp3.ResponseBody;
import session.UserState;

/** S3 remote config, and the signing and reply rules the server calls rest on. */
public class RemoteConfigTest extends AppTestBase {

    /** Collects what a ResultListener is told. */
    static final class Result implements ResultListener {
        /**
         * Null until a callback runs. The tests poll it through await, and volatile makes a write
         * from another thread visible to that polling.
         */
        volatile String outcome;

        @Override
        public void onFinish() {
            outcome = "finish";
        }

        @Override
        public void onError(String error) {
            outcome = "error:" + error;
        }
    }

    @Test
    public void s3_configAtStartReachesPersonalTabAndLogPost() {
        // The consent flag is stored before the launch. StartTest shows the consent dialog when no
        // flag is set.
        MyApplication.instance.getUserDataPreferences().edit().putBoolean("is_agree_policy", true).apply();
        ActivityFirstStart start = StartTest.launch().get();
        await(start::isFinishing);
        AppConfig config = AppConfig.getInstance();
        assertEquals("jzgroupkey01", config.qqGroupKey);
        // logPost is built from APPInfo.server with "/Index/App/log" appended.
        assertEquals(APPInfo.server + "/Index/App/log", config.logPost);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The personal tab shows "100000001" here, not the qqGroupKey value "jzgroupkey01".
        assertEquals("100000001", ((TextView) main.findViewById(R.id.tv_mine_qq2)).getText().toString());
    }

    @Test
    public void signing_sortsKeysWhateverTheMapOrder() {
        HashMap<String, String> hashed = new HashMap<>();
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String key : new String[] {"version_information", "m_id", "nonce_str", "phone", "Email"}) {
            hashed.put(key, key + "1");
            sorted.put(key, key + "1");
        }
        // Worked example of the expected sign. The keys are sorted by String order, so "Email"
        // comes first because 'E' sorts before any lowercase letter. The pairs are joined with
        // "&", "&key=YOUR_SIGN_KEY" is appended, and the MD5 hex of that string is the sign.
        assertEquals(SignUtil.md5Hex("Email=Email1&m_id=m_id1&nonce_str=nonce_str1&phone=phone1"
                + "&version_information=version_information1&key=YOUR_SIGN_KEY"), SignUtil.signWithDefaultKey(hashed));
        // A HashMap iterates in hash order, so an equal sign from both maps shows the sorting
        // happens inside signWithDefaultKey.
        assertEquals(SignUtil.signWithDefaultKey(sorted), SignUtil.signWithDefaultKey(hashed));
    }

    @Test
    public void serverRefusals_reachTheListener() {
        Result unknownUser = new Result();
        // "99999" is a user the server does not know, and its message "用户不存在" reaches onError
        // behind the "error:" prefix.
        AccountHelper.checkAutoLogin(SignUtil.buildUserParams("99999"), unknownUser);
        await(() -> unknownUser.outcome != null);
        assertEquals("error:用户不存在", unknownUser.outcome);

        // This changes the key in session.AppConfig, which is a different class from
        // app.info.AppConfig. Requests signed with it are refused with "签名错误".
        session.AppConfig.getInstance().secretKey = "WRONG_KEY";
        Result wrongSign = new Result();
        AccountHelper.checkAutoLogin(SignUtil.buildUserParams("99999"), wrongSign);
        await(() -> wrongSign.outcome != null);
        assertEquals("error:签名错误", wrongSign.outcome);
    }

    @Test
    public void configReply_failureAndValues() {
        Result failed = new Result();
        // Any errno other than "1000" is a failure, and result_msg becomes the error text. The
        // null argument gives the body no media type.
        AccountHelper.handleConfigResponse(failed,
                ResponseBody.create("{\"errno\":\"2001\",\"result_msg\":\"维护中\"}", null));
        await(() -> failed.outcome != null);
        assertEquals("error:维护中", failed.outcome);

        Result ok = new Result();
        // LoadUrl holds name:value pairs separated by ";". Only the first colon splits a pair, so
        // "qqgroup:123:4" gives "123:4" and the logpost URL keeps its "http:".
        AccountHelper.handleConfigResponse(ok, ResponseBody.create(
                "{\"errno\":\"1000\",\"res\":{\"LoadUrl\":\"qqgroup:123:4;dologin:0;logpost:http://h/log\"}}", null));
        await(() -> ok.outcome != null);
        assertEquals("finish", ok.outcome);
        assertEquals("123:4", AppConfig.getInstance().qqGroup);
        assertEquals("http://h/log", AppConfig.getInstance().logPost);
        // With dologin set to 0 in the reply, the expected vipStatus is "1".
        assertTrue("1".equals(UserState.getInstance().vipStatus));
    }
}
