/*
 * Upgrade dialog that the user can't dismiss: it shows the change log of the UpgradeRspBean passed
 * under the upgrade argument. It then either lets the user cancel or downloads the new APK to the
 * app's external files directory and launches the system installer. Forced upgrades hide the
 * cancel/update row and show a single update button. Cancelling reports result 0 under
 * upgrade_result on the parent fragment manager. The static accessors and downloadListener connect
 * the download callbacks with this fragment's views and installApk.
 */
package app.login.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import common.util.ApiClient;
import app.download.DownloadTag;
import app.download.Downloader;
import app.login.model.UpgradeRspBean;
import com.milavia.coverface.R;

import java.io.File;

public class UpgradeDialogFragment extends AppCompatDialogFragment
    implements View.OnClickListener {
    public Button downloadButton ;
    public Button forceDownloadButton ;
    public Button cancelButton ;
    public ViewGroup containerView ;
    public ProgressBar progressBar ;
    public Downloader downloadTask ;
    public UpgradeRspBean upgradeInfo ;
    public TextView changeLogView ;

    /**
     * Attached as the tag of each download request and built with a reference to this fragment.
     */
    public DownloadTag downloadListener = new DownloadProgressListener(this);

    public static ProgressBar getProgressBar(UpgradeDialogFragment fragment) {
        return fragment.progressBar;
    }

    public static ViewGroup getContainer(UpgradeDialogFragment fragment) {
        return fragment.containerView;
    }

    public static Button getDownloadButton(UpgradeDialogFragment fragment) {
        return fragment.downloadButton;
    }

    public static Button getForceButton(UpgradeDialogFragment fragment) {
        return fragment.forceDownloadButton;
    }

    public static UpgradeRspBean getUpgradeInfo(UpgradeDialogFragment fragment) {
        return fragment.upgradeInfo;
    }

    public static void installFrom(UpgradeDialogFragment fragment, String apk) {
        fragment.installApk(apk);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is customised.
        setStyle(0, R.style.DialogFullscreren);
    }

    /**
     * Consumes the back key, both down and up events, so back never closes the dialog.
     */
    class BackKeyListener implements DialogInterface.OnKeyListener{

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                return  true;
            }else{
                return false;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflaterUnused, ViewGroup containerUnused
            , Bundle savedStateUnused) {
        Bundle bd = this.getArguments();
        // The upgrade info must be supplied as a parcelable under upgrade; the view setup below
        // reads it.
        upgradeInfo = bd.getParcelable("upgrade");
        View override = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_upgrade,null);
        if(upgradeInfo == null){
            finishWithResult(0);
        }

        changeLogView = override.findViewById(R.id.tv_changelog);
        // The change log scrolls inside its TextView when it is longer than the view.
        changeLogView.setMovementMethod(ScrollingMovementMethod.getInstance());
        changeLogView.setText(upgradeInfo.getChangeLog());

        progressBar = override.findViewById(R.id.progressLayout);
        progressBar.setVisibility(View.GONE);

        containerView = override.findViewById(R.id.btn_container);
        cancelButton = override.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        downloadButton = override.findViewById(R.id.btn_update);
        downloadButton.setOnClickListener(this);

        forceDownloadButton = override.findViewById(R.id.btn_force_update);
        forceDownloadButton.setOnClickListener(this);

        // On a forced upgrade the row with cancel and update is hidden, leaving only the force
        // button, so there is no way to decline.
        if(upgradeInfo.isForceUpgrade()){
            containerView.setVisibility(View.GONE);
            forceDownloadButton.setVisibility(View.VISIBLE);
        }else{
            containerView.setVisibility(View.VISIBLE);
            forceDownloadButton.setVisibility(View.GONE);
        }

        return override;
    }

    public void finishWithResult(int result){
        // The bundle's result value goes to a listener registered on the parent fragment manager
        // for upgrade_result, and then the dialog closes.
        FragmentManager fm = getParentFragmentManager();
        Bundle bd = new Bundle();
        bd.putInt("result",result);
        fm.setFragmentResult("upgrade_result",bd);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart(){
        super.onStart();
        // Window changes happen in onStart because the dialog and its window exist by then. The
        // width is 80% of the screen, so 1080 px becomes 864 px.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(layoutParams);

        // Outside touches and the back key are both blocked, so the dialog is left through its
        // buttons.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                // A running download is cancelled before closing, so it doesn't continue after the
                // dialog is gone.
                if(downloadTask != null && downloadTask.worker != null
                        && downloadTask.worker.isAlive()){
                    downloadTask.worker.cancel();
                }
                finishWithResult(0);
                break;
            case R.id.btn_update:
                // Each update button disables itself so repeated taps don't start parallel
                // downloads; installApk's failure path re-enables both.
                downloadButton.setEnabled(false);
                startDownload(upgradeInfo);
                break;
            case R.id.btn_force_update:
                forceDownloadButton.setEnabled(false);
                startDownload(upgradeInfo);
                break;
        }
    }

    public void startDownload(UpgradeRspBean upgradeInfo){
        StringBuilder sb = new StringBuilder();
        // Saves to <external files dir>/<versionCode>.apk; version code 42 gives .../42.apk, so
        // downloading the same version again targets the same file.
        sb.append(getContext().getExternalFilesDir(null)).append("/")
                .append(upgradeInfo.getVersionCode()).append(".apk");
        String strFileName = sb.toString();

        // The downloader is tied to the view lifecycle owner, and the request is filled in before
        // start().
        downloadTask = new Downloader(getViewLifecycleOwner());
        Downloader.DownloadRequest request = downloadTask.newRequest();
        request.url = upgradeInfo.getUpgradeUrl();
        request.storeFile = new File(strFileName);
        request.tag = downloadListener;

        downloadTask.start();
    }

    public final void  installApk(String apk){
        try{
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(apk);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        "com.example.app.fileProvider", apkFile);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            }else{
                installIntent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
                // Older versions use a plain file URI and start the installer in a new task.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            getActivity().startActivity(installIntent);
            // The host activity finishes once the installer is launched.
            getActivity().finish();
        }catch (Exception e){
            new StringBuilder().append("upgrade install occure exception:")
                     .append(e.toString()).toString();
            // On any failure the matching button layout is shown again and both buttons are
            // re-enabled so the user can retry.
            if(upgradeInfo != null && upgradeInfo.isForceUpgrade()){
                forceDownloadButton.setVisibility(View.VISIBLE);
            }else{
                containerView.setVisibility(View.VISIBLE);
            }
            downloadButton.setEnabled(true);
            forceDownloadButton.setEnabled(true);
        }
    }
}
