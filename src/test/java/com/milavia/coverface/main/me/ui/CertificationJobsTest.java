/*
 * Drives the real-person face check and goddess certification screens of RealIdentityActivity
 * under Robolectric against the stub backend. Each test signs in a fresh user, sometimes first
 * putting the server into a state through the WalletJobsTest.beforeSignIn hook (failedCheck,
 * passedCheck or a goddess application), then opens the activity from the Me tab and checks which
 * fragment statusFragment holds. The outcome of the next face check is queued on
 * CloudRealIdentityTrigger, and the next picked image on PictureSelector, before the click that
 * uses it. faceAuth() then reads the stored check state back from the server. Sign-in, idling and
 * teardown come from WalletJobsTest.
 */
package com.milavia.coverface.main.me.ui;

import static com.milavia.coverface.main.me.ui.WalletJobsTest.idle;
import static com.milavia.coverface.main.me.ui.WalletJobsTest.openFromMe;
import static com.milavia.coverface.main.me.ui.WalletJobsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.security.cloud.CloudRealIdentityTrigger;
import com.alibaba.security.realidentity.ALRealIdentityResult;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.me.callback.FaceAuthSuccessFragment;
import app.me.callback.FaceRecognitionFragment;
import app.me.callback.FaceRecognitionFragment2;
import app.me.callback.GoddessCertificationFragment;
import app.me.callback.IdentityRuleFragment;
import app.me.callback.RealIdentityFragment2;
import app.me.callback.RealIdentityStepFragment;
import app.me.callback.RealIdentityUploadFragment;

/** Real-person check and goddess certification (J96–J100), reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobsTest {
    /**
     * Gives each test a fresh directory that is deleted afterwards, so photo() can create the same
     * file name in every test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Started before each test so both the app's requests and the helpers' direct posts reach
        // the stub server.
        StubBackend.start();
        // The face-check screens need the camera, so the permission is granted up front and no
        // runtime prompt interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void closeScreens() {
        // Runs WalletJobsTest's teardown on a throwaway instance, so screens left open here are
        // closed the same way as in that class.
        new WalletJobsTest().closeScreens();
    }

    static Fragment shown(RealIdentityActivity a) {
        // Callers cast this to the step they expect, so a test that lands on the wrong step fails
        // with a ClassCastException.
        return a.statusFragment;
    }

    static int faceAuth() {
        // Reads faceAuth from the signed-in user's record. In these tests it is 0 before any
        // check, 2 after a failed check and 1 after a passed one.
        return StubBackend.post("aqs/uapi/user/check", token(), new HashMap<>()).get("faceAuth").getAsInt();
    }

    String photo() throws Exception {
        // TemporaryFolder.newFile throws if the file already exists, so this can run only once per
        // test; j99 keeps the returned path and reuses it.
        File f = folder.newFile("me.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 40×40 bitmap compressed to JPEG gives the picker and the upload a real,
            // readable image file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /** Upload step: picks a portrait, waits for the upload and submits it (fa/pre with the photo). */
    void uploadPortrait(RealIdentityActivity a) throws Exception {
        RealIdentityUploadFragment upload = (RealIdentityUploadFragment) shown(a);
        // The queued path is used by the picker that the next click on the image view opens.
        PictureSelector.setNextResult(photo());
        upload.imageView.performClick();
        // Polls up to 50 times at 100 ms, about 5 s, and stops as soon as uploadedImage is set. A
        // timeout does not fail here; the later casts or assertions do.
        for (int i = 0; i < 50 && upload.uploadedImage == null; i++) {
            idle(100);
        }
        // Submitting through the title view only works once a photo is uploaded. The idle lets the
        // answer switch the activity to the next step.
        upload.titleView.performClick();
        idle(500);
    }

    @Test
    public void j96_faceCheckFailsUnlessTheServicePasses() throws Exception {
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900000096", 1, R.id.my_profile_fragment_face_auth_text);
        // On a fresh user's intro step, nextButton leads to the upload step.
        a.findViewById(R.id.nextButton).performClick();
        idle(300);
        RealIdentityUploadFragment upload = (RealIdentityUploadFragment) shown(a);
        // Submitting with no photo picked must stop at the hint toast and must not advance.
        upload.titleView.performClick();
        assertEquals(a.getString(R.string.upload_face_image_hint), ShadowToast.getTextOfLatestToast());
        uploadPortrait(a);
        FaceRecognitionFragment2 face = (FaceRecognitionFragment2) shown(a);
        // No result is queued on the trigger yet, so this attempt fails: the label turns to retry
        // and faceAuth stays 0 on the server.
        face.titleText.performClick();
        idle(300);
        assertEquals(a.getString(R.string.retry), face.titleText.getText().toString());
        assertEquals(0, faceAuth());
        // Queuing a pass makes the second attempt succeed, which moves the activity to
        // RealIdentityFragment2 and sets faceAuth to 1.
        CloudRealIdentityTrigger.setNextResult(ALRealIdentityResult.AUDIT_PASS);
        face.titleText.performClick();
        idle(800);
        assertTrue(shown(a) instanceof RealIdentityFragment2);
        assertEquals(1, faceAuth());
    }

    @Test
    public void j96_womanGoesOnToGoddessStep() throws Exception {
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900001096", 2, R.id.my_profile_fragment_face_auth_text);
        // The intro screen in this case is left through status_text instead of nextButton.
        a.findViewById(R.id.status_text).performClick();
        idle(300);
        uploadPortrait(a);
        CloudRealIdentityTrigger.setNextResult(ALRealIdentityResult.AUDIT_PASS);
        ((FaceRecognitionFragment2) shown(a)).titleText.performClick();
        idle(800);
        ((RealIdentityStepFragment) shown(a)).startButton.performClick();
        idle(300);
        assertTrue(shown(a) instanceof GoddessCertificationFragment);
    }

    /** A failed check on the server (fa/after with ids it did not hand out) leaves faceAuth 2. */
    static void failedCheck(String t) {
        // opType 2 starts a check. The completion then reports ids the server never issued, so the
        // server refuses it.
        StubBackend.post("aqs/uapi/fa/pre", t, Map.of("opType", 2));
        try {
            // StubBackend.post surfaces the refusal as IllegalStateException. The refusal is the
            // wanted outcome, so it is caught and the sign-in hook goes on.
            StubBackend.post("aqs/uapi/fa/after", t, Map.of("bizId", "x", "faceAuthId", 0, "opType", 2));
        } catch (IllegalStateException expected) {
            // 认证失败，请重试
        }
    }

    @Test
    public void j97_reverifyAfterFailedCheck() throws Exception {
        // The hook runs with the new user's token before sign-in, so the activity opens already in
        // the failed state, as the next assertion confirms.
        WalletJobsTest.beforeSignIn = CertificationJobsTest::failedCheck;
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900000097", 1, R.id.my_profile_fragment_face_auth_text);
        assertEquals(2, faceAuth());
        // From the failed state, txt_next opens the older FaceRecognitionFragment flow.
        a.findViewById(R.id.txt_next).performClick();
        idle(300);
        FaceRecognitionFragment face = (FaceRecognitionFragment) shown(a);
        // No pass is queued, so this attempt fails too: the label offers another try and faceAuth
        // remains 2.
        face.titleView.performClick();
        idle(500);
        assertEquals(a.getString(R.string.identify_try_again), face.titleView.getText().toString());
        assertEquals(2, faceAuth());
        CloudRealIdentityTrigger.setNextResult(ALRealIdentityResult.AUDIT_PASS);
        // With a pass queued, the retry succeeds, which shows FaceAuthSuccessFragment and moves
        // faceAuth from 2 to 1.
        face.titleView.performClick();
        idle(800);
        assertTrue(shown(a) instanceof FaceAuthSuccessFragment);
        assertEquals(1, faceAuth());
    }

    @Test
    public void j97_ownPhotoGoesToAlbum() throws Exception {
        WalletJobsTest.beforeSignIn = CertificationJobsTest::failedCheck;
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900000197", 1, R.id.my_profile_fragment_face_auth_text);
        PictureSelector.setNextResult(photo());
        // Uploading a photo of oneself from the failed state finishes the activity. The loop waits
        // up to about 5 s for that.
        a.findViewById(R.id.txt_upload_avatar).performClick();
        for (int i = 0; i < 50 && !a.isFinishing(); i++) {
            idle(100);
        }
        assertTrue(a.isFinishing());
        // The photo must reach the album (count 1), while faceAuth stays 2, so an album upload
        // does not count as a passed check.
        long me = StubBackend.post("aqs/uapi/user/check", token(), new HashMap<>()).get("id").getAsLong();
        assertEquals(1, StubBackend.post("aqs/uapi/user/detail", token(), Map.of("userId", me)).get("albumCount").getAsInt());
        assertEquals(2, faceAuth());
    }

    @Test
    public void j97_frozenAccountPhotoIsNotReportedVerified() throws Exception {
        WalletJobsTest.beforeSignIn = CertificationJobsTest::failedCheck;
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900000297", 1, R.id.my_profile_fragment_face_auth_text);
        // The account is frozen only after the screen has opened, so only the upload request meets
        // the freeze.
        StubBackend.server().setFrozen("13900000297", true);
        PictureSelector.setNextResult(photo());
        a.findViewById(R.id.txt_upload_avatar).performClick();
        // Waits up to about 5 s for any toast. The frozen-account text must appear and the
        // activity must stay open.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            idle(100);
        }
        assertEquals("账号已被冻结", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** A passed check on the server: fa/after with the ids fa/pre handed out. */
    static void passedCheck(String t) {
        // Unlike failedCheck, this echoes back the bizId and faceAuthId that fa/pre returned, so
        // the server accepts the completion.
        JsonObject pre = StubBackend.post("aqs/uapi/fa/pre", t, Map.of("opType", 2));
        StubBackend.post("aqs/uapi/fa/after", t, Map.of("bizId", pre.get("bizId").getAsString(),
                "faceAuthId", pre.get("faceAuthId").getAsInt(), "opType", 2));
    }

    @Test
    public void j98_verifiedManReadsRules() throws Exception {
        WalletJobsTest.beforeSignIn = CertificationJobsTest::passedCheck;
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900000098", 1, R.id.my_profile_fragment_face_auth_text);
        // After a passed check a man lands on the rules fragment, and its rule link leads to
        // FaceRecognitionFragment.
        IdentityRuleFragment rules = (IdentityRuleFragment) shown(a);
        assertEquals(View.VISIBLE, rules.ruleView.getVisibility());
        rules.ruleView.performClick();
        idle(300);
        assertTrue(shown(a) instanceof FaceRecognitionFragment);
    }

    @Test
    public void j99_applyForGoddess() throws Exception {
        WalletJobsTest.beforeSignIn = CertificationJobsTest::passedCheck;
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900000099", 2, R.id.my_profile_fragment_face_auth_text);
        GoddessCertificationFragment center = (GoddessCertificationFragment) shown(a);
        // A verified woman with no application yet starts at status 0.
        assertEquals(0, center.status);
        center.actionButton.performClick();
        // WalletJobsTest.next() builds the activity that the action button just started.
        GoddessCertificationActivity form = (GoddessCertificationActivity) WalletJobsTest.next();
        form.submitButton.performClick();
        // Submitting an empty grid is refused with a toast and sends nothing.
        assertEquals("请先上传照片或视频", ShadowToast.getTextOfLatestToast());
        String photo = photo();
        PictureSelector.setNextResult(photo);
        // With the grid empty, its first cell is the add slot. The loop waits up to about 5 s for
        // the first upload.
        form.photoRecycler.getChildAt(0).performClick();
        for (int i = 0; i < 50 && form.uploadedImages.isEmpty(); i++) {
            idle(100);
        }
        PictureSelector.setNextResult(photo, photo); // two more, in the add slot after the first
        form.photoRecycler.getChildAt(1).performClick();
        // Waits until all three images (the first one plus the two queued) are uploaded, about 5 s
        // at most.
        for (int i = 0; i < 50 && form.uploadedImages.size() < 3; i++) {
            idle(100);
        }
        form.submitButton.performClick();
        idle(500);
        // After submitting, the application status on the server reads 1.
        assertEquals(1, StubBackend.post("aqs/uapi/fa/goddessApply/status", token(), new HashMap<>()).get("status").getAsInt());
        assertEquals(3, StubBackend.server().goddessPhotos("13900000099").size()); // the operator's review has every photo of the grid
        // The completion screen's next button returns to a new RealIdentityActivity that shows the
        // pending text.
        GoddessCertificationCompleteActivity done = (GoddessCertificationCompleteActivity) WalletJobsTest.next();
        done.nextButton.performClick();
        RealIdentityActivity pending = (RealIdentityActivity) WalletJobsTest.next();
        assertEquals(pending.getString(R.string.goddess_certification_pending),
                ((TextView) pending.findViewById(R.id.status_text)).getText().toString());
    }

    @Test
    public void j100_goddessResultAfterReview() throws Exception {
        // The hook passes the check, applies with one image URL, then has the server's review
        // reject it with a reason. The centre therefore opens at status 3, labelled for
        // resubmission.
        WalletJobsTest.beforeSignIn = t -> {
            passedCheck(t);
            StubBackend.post("aqs/uapi/fa/goddessApply", t, Map.of("opType", 1, "imgUrls", List.of("http://x/1.jpg")));
            StubBackend.server().reviewGoddess("13900000100", false, "照片不清晰");
        };
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900000100", 2, R.id.my_profile_fragment_face_auth_text);
        GoddessCertificationFragment center = (GoddessCertificationFragment) shown(a);
        assertEquals(3, center.status);
        assertEquals(a.getString(R.string.resubmission), center.actionButton.getText().toString());
        center.actionButton.performClick();
        Activity result = WalletJobsTest.next();
        assertTrue(result instanceof GoddessCertificationResultActivity);
        // The result screen formats the rejection string with the reviewer's reason as its
        // argument.
        assertEquals(result.getString(R.string.goddess_certification_rejected, "照片不清晰"),
                ((TextView) result.findViewById(R.id.status_text)).getText().toString());
    }

    @Test
    public void j100_pendingApplication() throws Exception {
        // The hook applies without any review, so the centre shows the under-review text and its
        // action opens a screen with the pending text.
        WalletJobsTest.beforeSignIn = t -> {
            passedCheck(t);
            StubBackend.post("aqs/uapi/fa/goddessApply", t, Map.of("opType", 1, "imgUrls", List.of("http://x/1.jpg")));
        };
        RealIdentityActivity a = (RealIdentityActivity) openFromMe("13900000200", 2, R.id.my_profile_fragment_face_auth_text);
        GoddessCertificationFragment center = (GoddessCertificationFragment) shown(a);
        assertEquals(a.getString(R.string.aqs_under_review), center.statusView.getText().toString());
        center.actionButton.performClick();
        Activity result = WalletJobsTest.next();
        assertEquals(result.getString(R.string.goddess_certification_pending),
                ((TextView) result.findViewById(R.id.status_text)).getText().toString());
    }
}
