/*
 * Process-wide, lazily created holder of the current user's profile and membership status, all
 * kept as strings. The static checks read the shared instance, and clear restores the session
 * fields to the same defaults the field initializers give.
 */
package session;

public final class UserState {
    public static volatile UserState instance;

    public String nickname;
    public String mId;
    public String uId;
    public String appUId;
    public String avatarUrl;
    public String accountType = "5";
    public String memberLevel = "1";
    public String packageValidity;
    public String vipStatus = "-1";
    public String payStatus = "0";
    public String loginMethod;

    public static UserState getInstance() {
        if (instance == null) {
            synchronized (UserState.class) {
                if (instance == null) {
                    instance = new UserState();
                }
            }
        }
        return instance;
    }

    /**
     * Only accountType 1 or 2 counts, so the default of 5 is not a VIP account.
     */
    public static boolean isVipAccount() {
        return "1".equals(getInstance().accountType) || 
               "2".equals(getInstance().accountType);
    }

    public static boolean isPermanentMember() {
        // memberLevel must be non-null; both the initializer and clear set it to 1, which is not
        // permanent.
        return getInstance().memberLevel.equals("3");
    }
    
    public static boolean isLoggedIn() {
        String currentUId = getInstance().uId;
        // A uId that is null, empty, "0" or the literal text "null" all count as logged out.
        return currentUId != null && !"0".equals(currentUId) &&
               !"null".equals(currentUId) && !currentUId.isEmpty();
    }

    /**
     * Resets the status fields to their initial defaults; nickname, mId and packageValidity keep
     * their values.
     */
    public final void clear() {
        uId = null;
        appUId = null;
        avatarUrl = null;
        vipStatus = "-1";
        accountType = "5";
        memberLevel = "1";
        payStatus = "0";
    }

    public final String getUserState() {
        // Returns 0 when uId is null or mId is empty; when uId is set, mId must be non-null.
        // Otherwise it returns 2 for a vipStatus of 1 and 1 for any other value, so the default of
        // -1 gives 1.
        if ((uId == null) || mId.isEmpty()) {
            return "0";
        }
        return vipStatus.equals("1") ? "2" : "1";
    }
}
