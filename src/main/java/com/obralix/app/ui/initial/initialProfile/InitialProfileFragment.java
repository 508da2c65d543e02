/*
 * Fragment where the user sets gender, an index chosen from a spinner, a unit system, height,
 * weight, target weight and an avatar picture. Each user action is forwarded to
 * InitialProfilePresenter, and the presenter pushes stored values back through the ProfileView
 * show and update methods. An argument read in onCreate picks one of two modes. In onboarding
 * mode, the next button adds DailyGoalFragment. When opened from the profile screen, the button
 * reads Done and goes back. For the avatar, a chooser dialog calls back into onSaveSuccess or
 * onSaveFailure, which open a file picker or the camera after a storage permission request; either
 * picture is cropped by UCrop into a cache file, then the presenter refreshes the avatar.
 */
package com.obralix.app.ui.initial.initialProfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;


import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.ui.custom.views.nicespinner.NiceSpinner;
import com.obralix.app.ui.initial.dailygoal.DailyGoalFragment;
import com.obralix.app.ui.main.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import app.util.CollectionUtils;
import app.util.ErrorLogger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import pual.pedometer.caloriecounter.R;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroyView, so the bound
 * fields are only usable between those two calls; the presenter comes from createPresenter through
 * BaseFragment.
 */
public class InitialProfileFragment extends BaseFragment<InitialProfilePresenter> implements ProfileView, ProfileCallback {
    /**
     * Request codes that let onActivityResult tell camera and file picker results apart; UCrop's
     * own REQUEST_CROP is the third case handled there.
     */
    private final static int REQUEST_CODE_CAMERA = 111;
    private final static int REQUEST_CODE_FILE_CHOOSER = 110;
    /**
     * Read from the arguments in onCreate, which runs before onCreateView, so the view setup below
     * can already switch to the profile-screen layout; stays false when no argument was given.
     */
    private boolean comeFromProfileScreen = false;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.tv_unit_weight)
    TextView tvUnitWeight;
    @BindView(R.id.spinner_age)
    NiceSpinner spinnerAge;
    @BindView(R.id.profile_image)
    CircleImageView civProfile;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_unit_height)
    TextView tvUnitHeight;
    @BindView(R.id.tv_unit_target_weight)
    TextView tvUnitTargetWeight;
    @BindView(R.id.fl_unit)
    FrameLayout flUnit;
    @BindView(R.id.fl_national_unit)
    FrameLayout flNationalUnit;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_national_unit)
    TextView tvNationalUnit;
    @BindView(R.id.rl_parent)
    RelativeLayout rootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_target_weight)
    TextView tvTargetWeight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_step)
    TextView tvStep;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Target file for the camera capture, set in openCamera and read back in onActivityResult;
     * kept in the saved instance state so it survives recreation while the camera app is in front.
     */
    private String cameraImagePath;

    /**
     * The argument key written here must match the one onCreate reads, or the flag silently falls
     * back to false.
     */
    public static InitialProfileFragment newInstance(boolean comeFormProfileScreen) {
        Bundle args = new Bundle();
        args.putBoolean("COME_FROM_SCREEN_PROFILE", comeFormProfileScreen);

        InitialProfileFragment fragment = new InitialProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initial_profile, container, false);
        // Binding must happen before any bound view is touched below.
        unbinder = ButterKnife.bind(this, view);

        // Copied into a LinkedList built from the string array resource; the spinner position, not
        // the text, is what reaches the presenter.
        List<String> dataset = new LinkedList<>(Arrays.asList(getResources().getStringArray(R.array.array_age)));
        spinnerAge.setItems(dataset);
        spinnerAge.setOnSpinnerItemSelectedListener((parent, view1, position, id) -> {
            if (presenter != null) {
                // The spinner position is passed to setActivityLevel unchanged, so position 0 is
                // index 0.
                presenter.setActivityLevel(position);
            }
        });
        if (presenter != null) {
            // Spinner items are set first so that showActivityLevel, called back during loading,
            // can select a valid index.
            presenter.loadData();
        }
        ((MainActivity)getBaseActivity()).setCanGoBack(comeFromProfileScreen);
        // Show/hide UI while come from Profile screen
        if(comeFromProfileScreen) {
            tvStep.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            tvNext.setText(R.string.done);
        }
        tvTitle.setSelected(true);
        tvUnit.setSelected(true);
        tvNationalUnit.setSelected(true);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking containsKey keeps the default false when the fragment was created without
        // newInstance.
        if(getArguments() != null && getArguments().containsKey("COME_FROM_SCREEN_PROFILE")) {
            this.comeFromProfileScreen = getArguments().getBoolean("COME_FROM_SCREEN_PROFILE");
        }
        // Restores the capture path after recreation, so a camera result arriving later can still
        // be found.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("CAMERA_IMAGE_PATH");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null; onCreate then restores null.
        outState.putString("CAMERA_IMAGE_PATH", cameraImagePath);
    }

    @Override
    public void showUnit(int unit) {
        // Unit 1 shows ft and lbs and highlights fl_unit; any other value shows cm and kg and
        // highlights fl_national_unit, matching changeUnit(1) and changeUnit(0) in onClick.
        if (unit == 1) {
            flNationalUnit.setBackgroundResource(R.drawable.bg_set_unit);
            flUnit.setBackgroundResource(R.drawable.bg_set_unit_active);
            tvUnitHeight.setText(R.string.unit_ft);
            tvUnitWeight.setText(R.string.unit_lbs);
            tvUnitTargetWeight.setText(R.string.unit_lbs);
        } else {
            flUnit.setBackgroundResource(R.drawable.bg_set_unit);
            flNationalUnit.setBackgroundResource(R.drawable.bg_set_unit_active);
            tvUnitHeight.setText(R.string.unit_cm);
            tvUnitWeight.setText(R.string.unit_kg);
            tvUnitTargetWeight.setText(R.string.unit_kg);
        }
    }

    @Override
    public void showWeight(float weight) {
        // String.valueOf prints the float as is, e.g. 70f shows as "70.0".
        tvWeight.setText(String.valueOf(weight));
    }

    @Override
    public void showTargetWeight(float targetWeight) {
        tvTargetWeight.setText(String.valueOf(targetWeight));
    }

    @Override
    public void showActivityLevel(int index) {
        // The spinner field becomes null after unbinding, so a late call from the presenter is
        // ignored instead of failing.
        if (spinnerAge != null)
            spinnerAge.setSelectedIndex(index);
    }

    @Override
    public void showHeight(float height) {
        tvHeight.setText(String.valueOf(height));
    }

    /**
     * Resource ids of the clickable views, given as literals; each one is dispatched by its R.id
     * name in the switch below.
     */
    @OnClick({2131296790, 2131296433, 2131296465, 2131296449, 2131296623, 2131296391, 2131296392, 2131296619,
            2131296633, 2131296631, 2131296429})
    void onClick(View view) {
        // Ignores clicks while no activity is attached or when checkClickAllowed rejects the
        // click.
        if (getBaseActivity() == null || !checkClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_next:
                if(presenter != null) {
                    // The profile is saved before navigating, so the values are handed to the
                    // presenter while this screen is still present.
                    presenter.saveProfile(comeFromProfileScreen);
                }
                if(comeFromProfileScreen) {
                    getBaseActivity().onBackPressed();
                } else {
                    // In onboarding mode, the flow continues by adding DailyGoalFragment into
                    // R.id.container.
                    FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), DailyGoalFragment.newInstance(false), R.id.container, false, true);
                }
                break;
            case R.id.iv_man:
                if (presenter != null) {
                    presenter.selectMan();
                }
                break;
            case R.id.iv_woman:
                if (presenter != null) {
                    presenter.selectWoman();
                }
                break;
            case R.id.iv_change_avatar:
                // This fragment is passed as the ProfileCallback; the dialog's answer comes back
                // as onSaveSuccess (file picker) or onSaveFailure (camera).
                DialogHelper.showPhotoChooserDialog(getBaseActivity(), this);
                break;
            case R.id.fl_unit:
                // fl_unit selects unit 1, which showUnit renders as ft and lbs; fl_national_unit
                // below selects 0, rendered as cm and kg.
                tvUnit.setSelected(true);
                if (presenter != null) {
                    presenter.changeUnit(1);
                }
                break;
            case R.id.fl_national_unit:
                tvNationalUnit.setSelected(true);
                if (presenter != null) {
                    presenter.changeUnit(0);
                }
                break;
            case R.id.rl_height:
                // The dialog is prefilled with the shown text; the int argument is 0 here and 1
                // for both weights, and isMetric is passed as the unit flag; the callback updates
                // the label at once and then the presenter.
                DialogHelper.showWeightInputDialog(getBaseActivity(), getString(R.string.title_input_height), tvHeight.getText().toString(), 0, presenter.isMetric(), value -> {
                    tvHeight.setText(String.valueOf(value));
                    if (presenter != null)
                        presenter.setHeight(value);
                });
                break;
            case R.id.rl_weight:
                DialogHelper.showWeightInputDialog(getBaseActivity(), getString(R.string.title_input_weight), tvWeight.getText().toString(), 1, presenter.isMetric(), value -> {
                    tvWeight.setText(String.valueOf(value));
                    if (presenter != null)
                        presenter.setWeight(value);
                });
                break;
            case R.id.rl_target_weight:
                DialogHelper.showWeightInputDialog(getBaseActivity(), getString(R.string.title_input_target_weight), tvTargetWeight.getText().toString(), 1, presenter.isMetric(), value -> {
                    tvTargetWeight.setText(String.valueOf(value));
                    if (presenter != null)
                        presenter.setTargetWeight(value);
                });
                break;
            case R.id.iv_back:
                getBaseActivity().onBackPressed();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built with the host activity; BaseFragment stores it in the presenter
        // field used throughout.
        return new InitialProfilePresenter<>(getBaseActivity());
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the bound views before the base class tears down the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void updateGender(int gender, boolean isSetAvatar) {
        // Gender 0 highlights the man icon; any other value highlights the woman icon. When
        // isSetAvatar is true, the avatar is also replaced by the default picture for that gender.
        if (gender == 0) {
            ivMan.setBackgroundResource(R.drawable.bg_gender_man_active);
            ivMan.setImageResource(R.drawable.ic_gender_man_active);
            ivWoman.setBackgroundResource(R.drawable.bg_gender);
            ivWoman.setImageResource(R.drawable.ic_gender_woman);
            if (isSetAvatar) civProfile.setImageResource(R.drawable.avatar_big_man);
        } else {
            ivWoman.setBackgroundResource(R.drawable.bg_gender_woman_active);
            ivWoman.setImageResource(R.drawable.ic_gender_woman_active);
            ivMan.setBackgroundResource(R.drawable.bg_gender);
            ivMan.setImageResource(R.drawable.ic_gender_man);
            if (isSetAvatar) civProfile.setImageResource(R.drawable.avatar_big_woman);
        }
    }

    @Override
    public void showAvatar(String avatar, int gender) {
        // The avatar is loaded into the circle view, with the gender-matching default drawable
        // passed as the fallback image.
        AppDialogHelper.loadImage(getBaseActivity(), avatar, gender == 0 ?
                R.drawable.avatar_big_man : R.drawable.avatar_big_woman, civProfile, true);
    }

    @SuppressLint("CheckResult")
    private void openCamera() {
        // RxPermissions emits true only when both storage permissions are granted; otherwise a
        // toast explains the denial.
        new RxPermissions(getBaseActivity())
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(granted -> {
                if (granted) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // If no app can handle the capture intent, nothing happens and no path is
                    // recorded.
                    if (takePictureIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
                        // A camera package stored in preferences, when present, pins the intent to
                        // that app.
                        String previousCameraPackage = AppPreferences.getSystemCamera(getBaseActivity());
                        if (!TextUtils.isEmpty(previousCameraPackage)) {
                            takePictureIntent.setPackage(previousCameraPackage);
                        }

                        // The folder must exist before the camera writes into it; the fixed file
                        // name means each capture overwrites the previous one.
                        createAppDirectory();
                        File storageDir = new File(Environment.getExternalStorageDirectory(), "StepCounter");
                        String imagePath = "image_avatar_camera.png";
                        cameraImagePath = new File(storageDir, imagePath).getPath();
                        // With EXTRA_OUTPUT the picture is written to this file, which is why the
                        // result handler rebuilds the URI from cameraImagePath instead of reading
                        // the result intent.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, CollectionUtils.getFileUri(getBaseActivity(), cameraImagePath));
                        startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
                    }
                } else {
                    CollectionUtils.showToast(requireContext(), R.string.msg_alert_storage_permission_denied, Toast.LENGTH_LONG);
                }
            }, throwable -> {
                ErrorLogger.error(throwable.getMessage());
                CollectionUtils.showToast(requireContext(), throwable.getMessage());
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
                // A null result intent or a missing URI ends handling without a message.
                Uri imageUri = (data == null ? null : data.getData());
                if (imageUri != null) {
                    String mimeType;
                    // Content URIs get their type from the ContentResolver; any other URI has the
                    // extension taken from its text and lowercased, e.g. ".../photo.JPG" becomes
                    // "jpg" and maps to "image/jpeg".
                    if (imageUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                        ContentResolver cr = getBaseActivity().getContentResolver();
                        mimeType = cr.getType(imageUri);
                    } else {
                        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(imageUri.toString());
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
                    }
                    // Check it is image or not
                    if (mimeType != null && mimeType.startsWith("image")) {
                        // Both picture sources are cropped into the same cache file, at most 300
                        // by 300 pixels.
                        UCrop uCrop = UCrop.of(imageUri, Uri.fromFile(new File(getBaseActivity().getCacheDir(), "avatar_temp.png")));
                        uCrop.withMaxResultSize(300, 300);
                        // Starting the crop with this fragment sends the crop result back here as
                        // UCrop.REQUEST_CROP.
                        uCrop.start(getBaseActivity(), this);
                    } else {
                        CollectionUtils.showToast(context, R.string.msg_error_load_image, Toast.LENGTH_SHORT);
                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The URI is rebuilt from the path kept in the field, which may have been restored
                // from saved state.
                Uri imageUri = CollectionUtils.getFileUri(getBaseActivity(), cameraImagePath);
                UCrop uCrop = UCrop.of(imageUri, Uri.fromFile(new File(getBaseActivity().getCacheDir().getPath() + File.separator + "avatar_temp.png")));
                uCrop.withMaxResultSize(300, 300);
                uCrop.start(getBaseActivity(), this);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // After a successful crop, the camera folder is removed, the avatar is marked as
                // present, and the presenter reloads it.
                deleteAppDirectory();
                presenter.setAvatarMissing(false);
                presenter.refreshAvatar();
            }
        } else {
            // Cancelled results show no message; only a crop error shows a toast. In every non-OK
            // case, the avatar is refreshed so the view matches what is stored.
            if (resultCode == UCrop.RESULT_ERROR) {
                CollectionUtils.showToast(context, R.string.msg_error_load_image, Toast.LENGTH_SHORT);
            }
            presenter.refreshAvatar();
        }
    }

    @Override
    public void onSaveSuccess() {
        // GUIDE USER TO SELECT AVA FROM DEVICE
        openFileChooser();
    }

    @Override
    public void onSaveFailure() {
        // GUIDE USER TO OPEN CAMERA AS WISH
        openCamera();
    }

    @SuppressLint("CheckResult")
    private void openFileChooser() {
        new RxPermissions(getBaseActivity())
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(granted -> {
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Any type can be picked here, which is why onActivityResult checks for an
                    // image MIME type before cropping.
                    intent.setType("*/*");

                    // The chooser title comes from a string resource; the pick result returns with
                    // REQUEST_CODE_FILE_CHOOSER.
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.lbl_file_chooser)), REQUEST_CODE_FILE_CHOOSER);
                } else {
                    CollectionUtils.showToast(requireContext(), R.string.msg_alert_storage_permission_denied, Toast.LENGTH_LONG);
                }
            }, throwable -> {
                ErrorLogger.error(throwable.getMessage());
                CollectionUtils.showToast(requireContext(), throwable.getMessage());
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows the avatar again after returning from the camera, the
        // picker or the crop screen.
        presenter.refreshAvatar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera folder is also deleted here, so a capture whose crop never finished does not
        // stay on external storage.
        deleteAppDirectory();
    }

    /**
     * Create folder StepCounter on the external storage
     */
    private void createAppDirectory() {
        try {
            // Builds the same path that openCamera uses for its storage folder.
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "StepCounter");

            boolean success = true;

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                // If mkdirs fails, the .nomedia file is skipped; exceptions are logged, not
                // rethrown.
                success = mediaStorageDir.mkdirs();
            }

            if (success) {
                // Create .nomedia in folder so media scanners skip it
                File noMediaFile = new File(mediaStorageDir.getPath() + File.separator + ".nomedia");
                if (!noMediaFile.exists()) {
                    // The result of createNewFile is ignored; an existing file is left untouched.
                    noMediaFile.createNewFile();
                }
            }
        } catch (final Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Delete folder StepCounter from the external storage
     */
    private void deleteAppDirectory() {
        File source = new File(Environment.getExternalStorageDirectory(), "StepCounter");
        // The StepCounter folder and its contents are removed; this is called after each
        // successful crop and in onDestroy.
        FileUtils.delete(source);
    }

    /**
     * Callback with a single method that receives one entered float value.
     */
    public interface InputValueListener {
        void onValueChanged(float value);
    }
}
