/*
 * Shows one flash card whose HTML is downloaded and rendered inside a bundled page in a
 * RecCustomWebView. onCreateView reads the deck JSON and a parceled DataItem from the arguments,
 * then downloads the item's URL. On a reply, SetUploadWebView Base64-encodes the HTML, loads the
 * bundled concept-summary page, and once that page finishes it runs a loadHTMLString call with the
 * content and the item's source link. It also runs a script that turns off text selection. Load
 * failures show an alert through the host activity's strings.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import in.welsavio.edwiselystudent.Activities.RecFlashCardsActvity;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Ui.CustomViewPager;
import in.welsavio.edwiselystudent.Ui.RecCustomWebView;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.dummy.demo.DataItem;
import in.welsavio.edwiselystudent.pojos.RecommendedDecks.FlashCard.RecDecksResp;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecFlashCardsFragment extends Fragment {
    private static final String QUESTIONS = "question";
    private static final String CONCEPT_SUMMARY = "cs";
    private static final String PQP = "pqp";
    /**
     * JavaScript that adds a style element turning off long-press callouts and text selection on
     * every element of the loaded page.
     */
    private static final String cssString = "var css = '*{-webkit-touch-callout:none;-webkit-user-select:none}';" +
            " var head = document.head || document.getElementsByTagName('head')[0];" +
            " var style = document.createElement('style');" +
            " style.type = 'text/css';" +
            " style.appendChild(document.createTextNode(css));" +
            " head.appendChild(style);";
    private static final String loadHtmlString = "loadHTMLString('";

    private static final String QUES_FILE = "file:///android_asset/sources/question.html";
    public static final String CS_FILE = "file:///android_asset/sources/concept-summary.html";
    private static final String PQP_FILE = "file:///android_asset/sources/pqp.html";

    private CustomViewPager viewpager;
    private RecDecksResp deckResponse;
    private View view;
    private RecFlashCardsActvity flashCardsActvity;
    private Common_Functions com;
    private DataItem dataItem;
    private Parcelable deckItemParcel;

    /**
     * Holds the Base64 HTML, then the full JavaScript call built from it, which onPageFinished
     * reads later.
     */
    String base = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SCVBNM", "onCreateView: ");
        view = inflater.inflate(R.layout.rec_fragment_flash_cards, container, false);
        com = new Common_Functions(getActivity());
        flashCardsActvity = (RecFlashCardsActvity) getActivity();

        // Needs a non-null arguments bundle; the "deckResponse" string is parsed with Gson.
        deckResponse = new Gson().fromJson(getArguments().getString("deckResponse"), RecDecksResp.class);

        int position = getArguments().getInt("position");
        String urlLink = getArguments().getString("urlLink");

        deckItemParcel = getArguments().getParcelable("deckItem");
        // The unwrapped DataItem supplies both the download URL and the source link used later.
        dataItem = Parcels.unwrap(deckItemParcel);

        DownloadHtml(dataItem.getUrl(), "", view);


        return view;
    }

    /**
     * Returns the JSON text of the element at position in the "data" array. For example,
     * {"data":[{"a":1},{"b":2}]} with position 1 gives {"b":2}. A missing key or an out-of-range
     * index throws JSONException, which shows the error dialog and returns null.
     */
    private String getDataItemJson(int position, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            JSONObject object = jsonArray.getJSONObject(position);
            return object.toString();
        } catch (JSONException e) {
            ErrorDialog();
        }
        return null;
    }

    private void DownloadHtml(String urlLink, String modelTitle, View view) {
        ApiInterface apiService = ApiClient.getClient1(getActivity(), getActivity().getResources().getString(R.string.api_base_url_python)).create(ApiInterface.class);
        Call<ResponseBody> call = apiService.downloadHtmlFile(urlLink);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response == null) {
                        SetUploadWebView("", view);
                        return;
                    }
                    // A 500, 400, 402 or 404 (its body is the error body) renders an empty card.
                    // Other non-200 codes leave the view unchanged.
                    if (response.errorBody() != null) {
                        if (response.code() == 500) {
                            SetUploadWebView("", view);
                        }
                        if ((response.code() == 400) || (response.code() == 402) || (response.code() == 404)) {
                            SetUploadWebView("", view);
                        }
                    }
                    if (response.code() == 200) {
                        // The body stream can be read only once, and an IOException here goes to
                        // the error dialog.
                        String body = response.body().string();
                        SetUploadWebView(body, view);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorDialog();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorDialog();
            }

        });
    }

    private void UpdateError(String errorMessage) {
        com.showAlertDialogOK(errorMessage);
    }

    private void ErrorDialog() {
        // Needs flashCardsActvity set, either from onCreateView or through setActivity.
        com.showAlertDialogOK(flashCardsActvity.getString(R.string.error_loading_data));
    }

    private void SetUploadWebView(String htmlData, View view) {
        base = Common_Functions.toBase64(htmlData);

        RecCustomWebView webView = view.findViewById(R.id.webView);

        webView.setFragment(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Remote WebView debugging is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView.setScrollContainer(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Loading is asynchronous, so base is fully built below before onPageFinished can read it.
        webView.loadUrl(CS_FILE);
        // String.valueOf turns a null link into the text "null", which the next check replaces
        // with "false".
        String gifUrl = String.valueOf(dataItem.getSourceLink());

        if (gifUrl == null || gifUrl.equalsIgnoreCase("null"))
            gifUrl = "false";

        // JSONObject.quote wraps the link in escaped double quotes. For a null link this gives
        // loadHTMLString('<base64>',"false").
        base = "loadHTMLString('" + base + "'," + JSONObject.quote(gifUrl) + ")";


        // Runs on every finished page load, so both scripts are injected again if the page
        // reloads; the content goes in before the selection-blocking style.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view , String url){

                webView.evaluateJavascript(base, null);
                webView.evaluateJavascript(cssString, null);
            }
        });

    }

    public void setActivity(RecFlashCardsActvity activity) {
        this.flashCardsActvity = activity;
    }

    public void setPager(CustomViewPager viewpager) {
        this.viewpager = viewpager;
    }
}
