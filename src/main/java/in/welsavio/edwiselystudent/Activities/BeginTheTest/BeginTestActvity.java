/*
 * Runs a timed subjective test screen: it asks the presenter for the test's questions, shows one
 * question's images and marks at a time, and lets the student photograph or pick answer pages to
 * send for that question. Data arrives through showResultsData into refreshData, which fills the
 * question-number strip, replaces the shared test_id and subject_id, shows the question at
 * position and starts the countdown. Question changes come from onDeckSelected or from each
 * submit, and both go through setData, which also derives the local record key DB_id. Images
 * gathered in onActivityResult stay in img_paths and adapterPojoArrayList until SubmitResponse
 * sends them and clears both lists.
 */
package in.welsavio.edwiselystudent.Activities.BeginTheTest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.welsavio.edwiselystudent.Activities.BeginTheTest.Pojo.TestQuestionsResp;
import in.welsavio.edwiselystudent.Adapters.HighlightQuesAdapter;
import in.welsavio.edwiselystudent.Adapters.ResultImagesAdapter;
import in.welsavio.edwiselystudent.Adapters.UploadImageAdapter;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.TestScannerContract;
import in.welsavio.edwiselystudent.Interfaces.ParentRequestInterface;
import in.welsavio.edwiselystudent.Interfaces.UnitSelectionListner;
import in.welsavio.edwiselystudent.MockProfileData.ImageAdapterPojo;
import in.welsavio.edwiselystudent.Presenter.TestScannerPresenter;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.UrlFIleThumb;
import in.welsavio.edwiselystudent.pojos.subjecttreeResponse.IsParentOfItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BeginTestActvity extends BaseActivity implements ParentRequestInterface, UnitSelectionListner, View.OnClickListener, TestScannerContract.View, UploadImageAdapter.UploadImageAdapterListener {
    private static final String TAG = BeginTestActvity.class.getSimpleName();
    private Context context;
    LinearLayoutManager unitLayoutManager;
    /**
     * One label per question, "0" to "n-1", filled by refreshData; its size bounds how far
     * SubmitResponse advances position.
     */
    ArrayList<String> itemm = new ArrayList<>();
    private String test_id = "3";
    private RecyclerView rcvQNos, rcvQImages, rcvUploadImages;
    private ArrayList<UrlFIleThumb> urlFIleThumbArrayList = new ArrayList<>();
    private ImageView back, imageView;
    private ArrayList<ImageAdapterPojo> adapterPojoArrayList = new ArrayList<>();
    private UploadImageAdapter img_adapter;
    /**
     * File paths of the answer images in the upload strip, kept in step with adapterPojoArrayList
     * and rebuilt by onImgCloseSelected.
     */
    private ArrayList<String> img_paths = new ArrayList<String>();
    private TestScannerContract.Preseneter preseneter;
    private HighlightQuesAdapter highlightQuesAdapter;
    private ResultImagesAdapter resultImagesAdapter;
    /**
     * Set by onImgCloseSelected after an image is removed; while empty, SubmitResponse uses
     * adapterPojoArrayList instead.
     */
    private ArrayList<ImageAdapterPojo> FinaladapterPojoArrayList = new ArrayList<ImageAdapterPojo>();
    private TextView tv_upload, tv_submit, txtNumber, tv_full_marks;
    String currentPhotoPath;
    private TestQuestionsResp resultresp;
    private Common_Functions com;
    private BaseActivity baseActivity;
    /**
     * Index of the shown question, shared by onDeckSelected, setData and SubmitResponse; starts at
     * 0.
     */
    private int position = 0;
    private String subject_id = "0";
    private String clickFrom = "";
    private String quesId = "";
    final int CAMERA_REQUEST = 119;
    final int REQUEST_CROP = 120;
    Uri imageUri;
    String DB_id = "";
    private CountDownTimer countDownTimer;
    /**
     * diff is the tick interval in milliseconds; millis holds the time left as of the latest tick.
     */
    private long maxCounter = 90000, diff = 1000, millis = 0;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is initialised before the question request below, and intializeadapters
        // runs before it so the adapters exist when showResultsData fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scanner);
        context = this;
        baseActivity = this;
        com = new Common_Functions(this);
        Common_SharedPreferences.init(context);
        preseneter = new TestScannerPresenter();
        preseneter.init(this, baseActivity);
        txtNumber = findViewById(R.id.tv_number);
        tv_submit = findViewById(R.id.tv_submit);
        rcvQNos = findViewById(R.id.rcvQNos);
        rcvQImages = findViewById(R.id.rcvQImages);
        rcvUploadImages = findViewById(R.id.rcvUploadImages);
        tv_upload = findViewById(R.id.tv_upload);
        tv_full_marks = findViewById(R.id.tv_full_marks);
        back = findViewById(R.id.imgHeaderLeftBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, so test_id, clickFrom and quesId can be
        // null until refreshData and setData replace test_id and quesId.
        test_id = intent.getStringExtra("test_id");
        clickFrom = intent.getStringExtra("clickFrom");
        quesId = intent.getStringExtra("QuesId");
        tv_upload.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        intializeadapters();
        preseneter.getQuestiionsData(Common_SharedPreferences.getToken(), test_id);
        try {
            // A JSONException from put skips only the event, not the rest of the screen setup.
            JSONObject assessmentEvent = new JSONObject();
            assessmentEvent.put("EventName", "Subjective Assessment");
            assessmentEvent.put("EventFrom", clickFrom);
            assessmentEvent.put("TestId", test_id);
            com.setAmplitudeEvent(assessmentEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        img_adapter = new UploadImageAdapter(this, img_paths, adapterPojoArrayList, this);
        rcvUploadImages.setAdapter(img_adapter);
    }

    private void intializeadapters() {
        // Kept in a field so SubmitResponse can scroll the question-number strip to the new
        // position.
        unitLayoutManager = new LinearLayoutManager(this);
        unitLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvQNos.setLayoutManager(unitLayoutManager);
        // Both adapters start with no data; refreshData and setData fill them once the questions
        // arrive.
        highlightQuesAdapter = new HighlightQuesAdapter(context, null, this);
        rcvQNos.setAdapter(highlightQuesAdapter);
        rcvQNos.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rcvQImages.setLayoutManager(linearLayoutManager2);
        resultImagesAdapter = new ResultImagesAdapter(context, null, this);
        rcvQImages.setAdapter(resultImagesAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvUploadImages.setLayoutManager(linearLayoutManager);
        img_adapter = new UploadImageAdapter(this, img_paths, adapterPojoArrayList, this);
        rcvUploadImages.setAdapter(img_adapter);

    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; the dialog's Yes submits the current question's
        // images and No does nothing.
        ShowExitDialog();
    }

    private void ShowExitDialog() {
        com.showAlertDialogExpiry(context, context.getString(R.string.app_name_override) + " " + context.getString(R.string.strAlertTitle),
                "Are you sure you want to submit the Test?", new Common_Functions.FuncUtilsCommunicator() {
                    @Override
                    public void onYesClicked(int flag) {
                        SubmitResponse();
                    }

                    @Override
                    public void onNoClicked(int flag) {

                    }
                },
                -1);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDeckSelected(Object object) {
        // The selection's string form is parsed as the question index, so a non-numeric value
        // throws NumberFormatException before setData runs.
        position = Integer.parseInt(String.valueOf(object));
        setData(position);
    }

    @Override
    public void onUnitSelected(IsParentOfItem isParentOfItem) {

    }

    @Override
    public void setViewPagerStatus(Boolean flag) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_upload:
                dispatchTakePictureIntent();
                break;
            case R.id.tv_submit:
                SubmitResponse();
                break;
        }
    }

    /**
     * If no app can handle the capture intent, nothing happens and no message is shown.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                com.showAlertDialogOK(getString(R.string.strErrorMessage));
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app gets a content URI from FileProvider, which allows it to write
                // into this app's file; passing a plain file URI in an intent is rejected on newer
                // Android versions.
                Uri photoURI = FileProvider.getUriForFile(this, "sai.collegestudent.bravafen.com.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * createTempFile inserts a unique number between the prefix and ".jpg", so two photos taken in
     * the same second still get separate files in the app's own external Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        imageUri = Uri.fromFile(image);
        // onActivityResult reads this path, so it must be set before the camera starts and is
        // overwritten by each new capture.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Set<String> set = new HashSet<>();
        // A photo taken with the camera (CAMERA_REQUEST) and each path picked with request code 233
        // are added to img_paths and to adapterPojoArrayList with id "0", which SubmitResponse
        // treats as a new upload.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            img_paths.add(currentPhotoPath);
            ImageAdapterPojo captured = new ImageAdapterPojo();
            captured.setId("0");
            captured.setUrl(currentPhotoPath);
            adapterPojoArrayList.add(captured);
        }
        if (requestCode == 233 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> selectedPhotos = new ArrayList<>();
                // The returned list of picked paths is copied before use; each path becomes an
                // entry in both image lists.
                selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                for (String pathStr : selectedPhotos) {
                    File imgFile = new File(pathStr);
                    Uri uri = Uri.fromFile(imgFile);
                    set.add(com.getFileName(context, uri));
                    img_paths.add(pathStr);
                    ImageAdapterPojo picked = new ImageAdapterPojo();
                    picked.setId("0");
                    picked.setUrl(pathStr);
                    adapterPojoArrayList.add(picked);
                }
            }
        }
        // Runs on every result, including cancelled ones, so the strip always reflects the two
        // lists.
        img_adapter.notifyDataSetChanged();
    }


    @Override
    public void onRootTokenExpired() {

    }

    @Override
    public void ErrorLoadingData(String message) {
        com.showAlertDialogOK(message);
    }

    @Override
    public void SessionExpired(String message) {
        com.LoginExpired(message);
    }

    @Override
    public void UpdateError() {
        com.showAlertDialogOK(baseActivity.getString(R.string.err_msg));
    }

    @Override
    public void showResultsData(JSONObject jsonObject) {
        refreshData(jsonObject);
    }


    @Override
    public void onClassWiseDeckSelected(Object object) {

    }

    public String loadJSONFromAsset() {
        String json = null;
        // Reads the raw resource in 1024-character chunks into a StringWriter; after an
        // IOException the text read so far is still returned.
        InputStream is = context.getResources().openRawResource(R.raw.test_ques_data);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            is.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        json = writer.toString();

        return json;

    }

    private void refreshData(JSONObject jsonObject) {
        loadJSONFromAsset();
        Gson gson = new Gson();
        // Gson maps the presenter's JSON onto TestQuestionsResp; a null response or null question
        // list stops here with the screen left as it was.
        resultresp = gson.fromJson(jsonObject.toString(), TestQuestionsResp.class);
        if (resultresp == null) {
            return;
        }
        if (resultresp.getQuestions() == null) {
            return;
        }
        itemm.clear();
        if (resultresp.getQuestions().size() != 0) {
            // For three questions itemm becomes "0", "1", "2", and the strip is refreshed with 0
            // as its first argument.
            for (int i = 0; i < resultresp.getQuestions().size(); i++) {
                itemm.add(String.valueOf(i));
            }
            highlightQuesAdapter.refreshData(0, itemm);
        }
        test_id = String.valueOf(resultresp.getTestId());
        subject_id = String.valueOf(resultresp.getSubjectId());
        // position is not reset here, so the question shown is whichever index was current, 0 on
        // the first load.
        setData(position);
        StartTimer(String.valueOf(resultresp.getTimelimit()));

    }

    private void StartTimer(String maxTime) {
        // The time limit is taken as minutes: "45" gives 45 * 60 * 1000 = 2,700,000 ms; a
        // non-numeric value, including "null", throws NumberFormatException.
        maxCounter = Integer.parseInt(maxTime) * 60 * 1000;
        countDownTimer = new CountDownTimer(maxCounter, diff) {
            //runs evry second ie. diff ie.1000ms
            public void onTick(long millisUntilFinished) {
                millis = millisUntilFinished;
                // Minutes are whole minutes left and seconds the remainder: 125,000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, shown as "2 min 5 sec".
                txtNumber.setText(String.format("%d min %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            //called after the test's time limit has elapsed
            public void onFinish() {
                // Only the label changes when time runs out; nothing is submitted here.
                txtNumber.setText("00min , 00 sec");
            }
        }.start();

    }

    /**
     * Needs resultresp loaded and posiotn inside the question list; before the first response or
     * with an out-of-range index the reads below throw.
     */
    private void setData(int posiotn) {
        urlFIleThumbArrayList.clear();
        // Rebuilds the thumbnail list from this question's image URLs, clearing the previous
        // question's entries first.
        for (int j = 0; j < resultresp.getQuestions().get(posiotn).getImage().size(); j++) {
            UrlFIleThumb urlFIleThumb = new UrlFIleThumb();
            urlFIleThumb.setFileUrl(resultresp.getQuestions().get(posiotn).getImage().get(j));
            urlFIleThumbArrayList.add(urlFIleThumb);
        }
        Log.d(TAG, "setData: position= " + String.valueOf(posiotn) + "  " + resultresp.getQuestions().get(posiotn).getId());
        resultImagesAdapter.refreshData(0, urlFIleThumbArrayList);
        String marks = String.valueOf(resultresp.getQuestions().get(posiotn).getMarks());
        // quesId is replaced here, so SubmitResponse always sends images under the question last
        // shown by setData.
        quesId = String.valueOf(resultresp.getQuestions().get(posiotn).getId());
        tv_full_marks.setText(marks);

        // The local record key is the plain concatenation subject_id + test_id + position with no
        // separator, so "1" + "23" + "4" and "12" + "3" + "4" both give "1234". It uses the field
        // position, not the argument. refreshData sets subject_id and test_id from the response
        // before the first call.
        DB_id = subject_id + "" + test_id + "" + String.valueOf(position);
        if (!DB_id.equalsIgnoreCase("")) {
            com.readTESTImageUrls(DB_id);
        }
    }

    @Override
    public void onImgCloseSelected(ArrayList<ImageAdapterPojo> adPojoListDataModels) {
        // The adapter's list after removal becomes the source for both img_paths and the next
        // submit.
        img_paths.clear();
        for (int i = 0; i < adPojoListDataModels.size(); i++) {
            img_paths.add(adPojoListDataModels.get(i).getUrl());
        }
        FinaladapterPojoArrayList = adPojoListDataModels;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update the number label after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void SubmitResponse() {
        try {
            ArrayList<String> existed_paths = new ArrayList<String>();
            ArrayList<String> new_paths = new ArrayList<String>();
            if (FinaladapterPojoArrayList.size() == 0) {
                // This assignment shares the list, so the clear further down also empties
                // FinaladapterPojoArrayList and the next submit starts from newly added images.
                FinaladapterPojoArrayList = adapterPojoArrayList;
            }
            for (int i = 0; i < FinaladapterPojoArrayList.size(); i++) {
                // Any id other than "0" marks an image that already has a server id; "0" marks one
                // added on this screen.
                if (!FinaladapterPojoArrayList.get(i).getId().equalsIgnoreCase("0")) {
                    existed_paths.add(FinaladapterPojoArrayList.get(i).getId());
                } else {
                    new_paths.add(FinaladapterPojoArrayList.get(i).getUrl());
                }
            }
            Log.d("mcmcmcmcm", "edit  mcmcmcmcm " + existed_paths.size() + " " + new_paths.size());
            Log.d("mcmcmcmcm", " mcmcmcmcm " + adapterPojoArrayList.size());
            //Checking InternetConnection
            if (com.isNetworkAvailable()) {
                // Only the paths of new images are sent, under the shown question. The ids
                // collected in existed_paths are counted in the log but are not passed on.
                preseneter.SubmitTestScanning(Common_SharedPreferences.getToken(), subject_id, quesId, "", new_paths);
                // The strip starts empty for the next question.
                img_paths.clear();
                adapterPojoArrayList.clear();
                img_adapter.notifyDataSetChanged();

                try {
                    JSONObject submissionEvent = new JSONObject();
                    submissionEvent.put("EventName", "Subjective Answer Submission");
                    submissionEvent.put("TestId", test_id);
                    submissionEvent.put("QuestionId", quesId);
                    com.setAmplitudeEvent(submissionEvent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<String> list = new ArrayList<>();
                list.add("https://assets.example/assets/images/app/default.png");
                list.add("https://assets.example/assets/images/app/default.png");
                JSONObject jsonRequest = new JSONObject();
                // The stored value is a JSON object whose urlString holds the two list entries
                // joined by a comma.
                jsonRequest.put("urlString", list.get(0)+"," + list.get(1));
                // Updates the record for DB_id when one exists and inserts it otherwise, so each
                // key has a single record.
                if (com.CheckForSimilarRecordsTESTImagesUrl(DB_id)) {
                    com.UpdateTableTESTImagesUrl(DB_id, jsonRequest.toString());
                } else {
                    com.insertDataIntoDbImageUrls(DB_id, jsonRequest.toString());
                }
                // After a submit the screen moves to the next question. On the last question the
                // screen stays as it was.
                if (position + 1 < itemm.size()) {
                    position++;
                }
                // The strip is scrolled to the new index and refreshed with position as its first
                // argument, while setData loads that question's images, marks and record.
                unitLayoutManager.scrollToPosition(position);
                setData(position);
                highlightQuesAdapter.refreshData(position, itemm);
                Log.d(TAG, "SubmitResponse: " + position);
            } else {
                // Without a network nothing is sent and the picked images stay in the strip for
                // another attempt.
                com.showAlertDialogOK(getResources().getString(R.string.internetConn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
