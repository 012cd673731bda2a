package app.qqapi;

/*
 * STAND-IN for the QQ Connect SDK's union-id call: the caller adds unionid=1 to its parameters and
 * GETs APPInfo.AppID.qqApiBase + "/oauth2.0/me" through QqHttpUtils.
 */

import app.qqbase.QqApiRequest;
import app.qqcore.QqCredentials;

public final class QqUnionIdApi extends QqApiRequest {
    public QqUnionIdApi(QqCredentials credentials) {
        super(credentials);
    }
}
