/*
 * The presenter posts downloadResume's params with the token, and the view then hears of the
 * fetched link, a failure, or an expired session.
 */
package in.welsavio.edwiselystudent.Contracts;

import org.json.JSONObject;

import in.welsavio.edwiselystudent.BaseActivity;

public interface ResumeContract {

    interface View {
        void onSessionExpired(String message);

        void onErrorFetchingResumeLink(String msg);

        void onResumeLinkFetched(String msg);
    }

    interface Presenter {
        void init(View view, BaseActivity activity);

        void downloadResume(JSONObject params, String token);
    }
}
