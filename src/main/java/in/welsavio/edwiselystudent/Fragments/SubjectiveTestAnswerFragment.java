/*
 * Shows one subjective test question and lets the student attach photos as the answer. The
 * question is shown as MathJax when it contains "$", as HTML text otherwise, and with an optional
 * image. getInstance puts the model in the arguments and onCreateView reads it back before
 * initView binds the widgets. Tapping upload opens a dialog that starts the system camera, the
 * in-app camera or a photo picker. Each result lands in onActivityResult, which decodes a bitmap
 * and appends it to two index-aligned lists (paths and bitmaps). It then refreshes the grid and
 * sends the model id and all paths to the host activity, which onAttach requires to implement
 * AnswerUploadListener.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.GlideImageUtils;

import in.welsavio.edwiselystudent.Activities.CameraDc.MainActivity;
import in.welsavio.edwiselystudent.Activities.ImageViewActivity;
import in.welsavio.edwiselystudent.Adapters.SubjectiveTestAnswerImageAdapter;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.pojos.SubjectiveTestQuesModel;

import io.mathjaxview.MathJaxView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps its state in fields, so the inflated view, both image lists and cameraFilePath all belong
 * to one fragment instance.
 */
public class SubjectiveTestAnswerFragment extends BaseFragment {

    /**
     * Set in onAttach from the host Context; each add or remove passes it the whole current path
     * list, not just the change.
     */
    AnswerUploadListener answerUploadListener;
    /**
     * Cached so onCreateView inflates and runs initView only once per instance; later calls return
     * the same view and keep the attached images.
     */
    View view;
    TextView tvUpload;
    TextView tvQuestion;
    MathJaxView jvQuestion;
    SubjectiveTestQuesModel model;
    RecyclerView rvImages;
    SubjectiveTestAnswerImageAdapter imageAdapter;

    /**
     * Content URI handed to the camera as EXTRA_OUTPUT; cameraFilePath is the absolute path of the
     * same file, read back for request code 101 because that result is not given a path here.
     */
    Uri mImageCaptureUri;
    String cameraFilePath;
    ImageView ivQuestion;

    /**
     * Parallel lists: the path at index i belongs to the bitmap at index i. The adapter draws the
     * bitmaps, while the viewer and the listener use the paths, so every add or remove must touch
     * both.
     */
    ArrayList<String> imgList = new ArrayList<>();
    ArrayList<Bitmap> imgBitmapList = new ArrayList<>();

    /**
     * The model travels as a Parcelable under "model", the key onCreateView reads back.
     */
    public static SubjectiveTestAnswerFragment getInstance(SubjectiveTestQuesModel model) {
        SubjectiveTestAnswerFragment fragment = new SubjectiveTestAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.subjective_test_answer_fragment, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A missing bundle or key leaves model null, and initView then returns before
                // binding anything, so no upload listener is set.
                model = bundle.getParcelable("model");
            }
            initView();
        }
        return view;
    }

    private void initView() {
        if (model == null) {
            return;
        }

        tvQuestion = view.findViewById(R.id.tv_subjective_test_ques);
        jvQuestion = view.findViewById(R.id.jv_subjective_test_ques);
        ivQuestion = view.findViewById(R.id.iv_subjective_test_ques);

        tvUpload = view.findViewById(R.id.tv_subjective_test_upload);
        rvImages = view.findViewById(R.id.rv_subjective_test_images);
        rvImages.setNestedScrollingEnabled(false);
        // Two-column grid; nested scrolling is off so the grid scrolls with its parent.
        rvImages.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is given imgBitmapList itself, so changing that list and notifying is enough
        // to redraw.
        imageAdapter = new SubjectiveTestAnswerImageAdapter(context, imgBitmapList, new SubjectiveTestAnswerImageAdapter.ImageRemoveListener() {
            @Override
            public void onImgRemoveClicked(int pos) {

                // Removes by position from both lists to keep them aligned; removing pos 1 from
                // [a, b, c] leaves [a, c] in each.
                imgList.remove(pos);
                imgBitmapList.remove(pos);
                imageAdapter.notifyDataSetChanged();
                // The host gets the remaining paths, which may be an empty list after the last
                // image is removed.
                answerUploadListener.imageUploaded(
                        model.getId(),
                        imgList);
            }

            @Override
            public void onImgViewClicked(int pos) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                // The viewer is given the stored file path at that position, not the bitmap.
                intent.putExtra("url", imgList.get(pos));
                startActivity(intent);
            }
        });
        rvImages.setAdapter(imageAdapter);

        if (model.getQuestion() != null && model.getQuestion().length() > 0) {
            // A "$" anywhere is taken as math markup and sent to MathJaxView; other text is parsed
            // as HTML. A null or empty question hides both views.
            if (model.getQuestion().contains("$")) {
                tvQuestion.setVisibility(View.GONE);
                jvQuestion.setVisibility(View.VISIBLE);
                jvQuestion.setText(model.getQuestion());
            } else {
                jvQuestion.setVisibility(View.GONE);
                tvQuestion.setVisibility(View.VISIBLE);
                tvQuestion.setText(Html.fromHtml(model.getQuestion()));
            }
        } else {
            jvQuestion.setVisibility(View.GONE);
            tvQuestion.setVisibility(View.GONE);
        }

        // The image field is cast to String; null, empty or the literal text "null" all count as
        // no image and hide the ImageView.
        if (model.getQuestionImg() != null && !((String) model.getQuestionImg()).isEmpty() && !((String) model.getQuestionImg()).equalsIgnoreCase("null")) {

            // A case-insensitive ".gif" anywhere in the URL selects the Glide GIF loader, and
            // anything else loads through Picasso. Locale.ROOT keeps the lowercasing the same on
            // every device locale.
            if (((String) model.getQuestionImg()).toLowerCase(Locale.ROOT).contains(".gif")) {
                GlideImageUtils.loadGifImage(context, (String) model.getQuestionImg(), ivQuestion);
            } else {
                Picasso.with(context).load(((String) model.getQuestionImg())).into(ivQuestion);
            }
            // The URL is stored as the view's tag, which openImageFullView reads from the clicked
            // view.
            ivQuestion.setTag(((String) model.getQuestionImg()));
            ivQuestion.setOnClickListener(view1 -> openImageFullView(view1));
        } else {
            ivQuestion.setVisibility(View.GONE);
        }

        tvUpload.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageUploadDialog();
                    }
                });
    }

    /**
     * Builds a chooser from the shared popup layout with camera, gallery and cancel options; the
     * preview option is hidden.
     */
    private void showImageUploadDialog() {
        final Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.profile_image_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Width is the screen width from utils minus 20 pixels; height wraps the content.
        dialog.getWindow().setLayout(utils.getWidth() - 20, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.Tv_Camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a camera feature only a toast is shown and the dialog stays open.
                if (context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File pictureDirectory = Common_Functions.getExternalStorage(context);

                    // The millisecond timestamp makes each capture file name distinct.
                    String pictureName = "tmp_avatar_" + System.currentTimeMillis() + ".jpg";
                    File pictureFile = new File(pictureDirectory, pictureName);
                    // FileProvider turns the file into a content URI the camera app can write to;
                    // the authority must match a provider declared in the manifest.
                    mImageCaptureUri = FileProvider.getUriForFile(context, "sai.collegestudent.bravafen.com.provider",
                            pictureFile);

                    // Kept in a field because the 101 result branch needs this path to decode the
                    // photo.
                    cameraFilePath = pictureFile.getAbsolutePath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

                    // Fall back to the in-app camera when no app handles the capture intent.
                    try {
                        // Code 101 selects the branch that reads cameraFilePath.
                        startActivityForResult(intent, 101);
                    } catch (ActivityNotFoundException anfe) {
                        try {
                            Intent intent2 = new Intent(context, MainActivity.class); //Create a new Intent for the new activity
                            intent2.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                            // Code 100 selects the branch that expects "filePath" and
                            // "CameraFocus" extras in the returned Intent.
                            startActivityForResult(intent2, 100);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog closes after either launch attempt, even when both failed.
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "Camera not supported", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.findViewById(R.id.Tv_Gallery).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Single photo, picker's own camera off; the result is read under request code
                    // 233 with the "SELECTED_PHOTOS" extra.
                    FilePickerBuilder.getInstance().setMaxCount(1)
                            .setSelectedFiles(new ArrayList<>())
                            .setActivityTheme(R.style.FilePickerTheme)
                            .enableCameraSupport(false)
                            .showFolderView(true)
                            .pickPhoto(SubjectiveTestAnswerFragment.this);
                    // Reached only when the picker launched without throwing; on an exception the
                    // dialog stays open.
                    dialog.dismiss();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
        dialog.show();
        dialog.findViewById(R.id.Tv_Preview).setVisibility(View.GONE);
        dialog.findViewById(R.id.Tv_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Dispatches on request code: 233 picker, 100 in-app camera, 101 system camera; any other code
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 233: photo picker result
        if (requestCode == 233) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                try {

                    // If the extra is missing, addAll(null) throws a NullPointerException, which
                    // the catch below absorbs, so nothing is added.
                    ArrayList<String> photoPaths =
                            new ArrayList<>();
                    photoPaths.addAll(
                            data.getStringArrayListExtra("SELECTED_PHOTOS"));

                    for (String path : photoPaths) {
                        Uri selectedImage = Uri.fromFile(new File(path));
                        String Extension;
                        int pos = path.lastIndexOf(".");
                        Extension = path.substring(pos + 1);
                        // Opens the file URI through the content resolver and decodes it at full
                        // size with no orientation correction.
                        InputStream is = context.getContentResolver().openInputStream(selectedImage);
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();

                        // The path and bitmap are appended together so their indexes stay paired.
                        imgList.add(path);
                        imgBitmapList.add(bitmap);

                        imageAdapter.setListItem(imgBitmapList);
                        imageAdapter.notifyDataSetChanged();
                        // Called once per selected photo, each time with the cumulative list.
                        answerUploadListener.imageUploaded(
                                model.getId(),
                                imgList);
                    }
                } catch (Exception e) {
                    // An exception stops the loop; photos added before it stay in both lists.
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {


                try {
                    // Returning here ends the handler with nothing added.
                    if (data == null)
                        return;
                    String filePath = data.getStringExtra("filePath");
                    String cameraFocus = data.getStringExtra("CameraFocus");
                    try {

                        // Decodes the file, then reads its EXIF orientation from the same path to
                        // decide the rotation.
                        Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
                        ExifInterface ei = new ExifInterface(filePath);
                        // A missing orientation tag reads as ORIENTATION_NORMAL.
                        int ort = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        // Orientations without a case, such as flips, leave the decoded bitmap as
                        // it is.
                        switch (ort) {
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                myBitmap = utils.rotateImage(myBitmap, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                myBitmap = utils.rotateImage(myBitmap, 270);
                                break;

                            case ExifInterface.ORIENTATION_NORMAL:
                                myBitmap = utils.rotateImage(myBitmap, 0);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                // On API 23 and up, CameraFocus "0" rotates 90 and "1" rotates
                                // -90; any other value, or an older API, gives 0. A null
                                // CameraFocus throws on equals, the inner catch absorbs it, and no
                                // image is added.
                                int rotation = 0;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (cameraFocus.equals("0")) {
                                        rotation = 90;
                                    } else if (cameraFocus.equals("1")) {
                                        rotation = -90;
                                    }
                                }
                                myBitmap = utils.rotateImage(myBitmap, rotation);

                                break;
                        }
                        // The path stored is that of the File returned by utils.savebitmap for the
                        // rotated bitmap, not the camera's filePath.
                        File file = utils.savebitmap(context, myBitmap);
                        imgList.add(file.getPath());
                        imgBitmapList.add(myBitmap);

                        imageAdapter.setListItem(imgBitmapList);
                        imageAdapter.notifyDataSetChanged();

                        answerUploadListener.imageUploaded(
                                model.getId(),
                                imgList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Set in the camera click handler before the capture intent was started.
                    String filePath = cameraFilePath;
                    Log.v("log", "filePath is : " + filePath);
                    Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
                    ExifInterface ei = new ExifInterface(filePath);
                    int ort = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    Log.v("log", "ort is " + ort);
                    File file = new File(filePath);
                    // Rotates with a Matrix and a filtered createBitmap copy; a 4000x3000 photo
                    // tagged ROTATE_90 becomes 3000x4000.
                    if (ort == ExifInterface.ORIENTATION_ROTATE_90) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);

                    } else if (ort == ExifInterface.ORIENTATION_ROTATE_270) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(270);
                        myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);

                    } else if (ort == ExifInterface.ORIENTATION_ROTATE_180) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(180);
                        myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
                    } else if (ort == ExifInterface.ORIENTATION_UNDEFINED) {
                        // UNDEFINED only appears when the tag is present with value 0, since a
                        // missing tag reads as NORMAL; a 0-degree rotation yields an unrotated
                        // copy.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(0);
                        myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
                    }
                    // As in the in-app branch, imgList receives the path of the saved rotated
                    // bitmap rather than cameraFilePath.
                    File file1 = utils.savebitmap(context, myBitmap);
                    imgList.add(file1.getPath());
                    imgBitmapList.add(myBitmap);

                    imageAdapter.setListItem(imgBitmapList);
                    imageAdapter.notifyDataSetChanged();

                    answerUploadListener.imageUploaded(
                            model.getId(),
                            imgList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the URL from the view's tag, set in initView; a view with no tag does nothing.
     */
    private void openImageFullView(View view) {
        if (view.getTag() != null) {
            String url = view.getTag().toString();
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * Fails attachment with a ClassCastException unless the host Context implements
     * AnswerUploadListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            answerUploadListener = (AnswerUploadListener) context;
        } catch (
                ClassCastException e) {
            throw new ClassCastException("Must implement AnswerUploadListener");
        }
    }

    /**
     * id comes from model.getId(); imgs is the full current path list after each change, and it
     * may be empty.
     */
    public interface AnswerUploadListener {
        void imageUploaded(int id, ArrayList<String> imgs);
    }
}
