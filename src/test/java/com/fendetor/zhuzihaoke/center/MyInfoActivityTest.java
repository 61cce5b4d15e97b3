package com.fendetor.zhuzihaoke.center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.api.ReqParamUtil;
import com.fendetor.zhuzihaoke.common.HaoKeRetro;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;
import com.fendetor.zhuzihaoke.main.view.MainActivity;
import com.fendetor.zhuzihaoke.main.view.fragment.center.view.CenterFragment;
import com.yalantis.ucrop.UCropActivity;
import com.zenvotia.account.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screens reached from the center tab: a new picture (album pick, crop, upload, save)
 * and a new nickname, logged in at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppRun.PHONE)
public class MyInfoActivityTest extends WithServer {

    /**
     * This is the colour of the test image; isPicked matches pixels against it with a tolerance.
     */
    private static final int PICKED = Color.rgb(20, 60, 200);

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;
    private MyInfoActivity myInfo;
    private Intent myInfoRequest;
    private ImageView picture;
    private String oldHead;

    @After
    public void close() {
        // start adds at index 0, so the newest screens are destroyed first, before the screens
        // that opened them.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        // Clearing the stored user keeps one test's login from reaching the next.
        UserInfoUtils.clear();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(0, controller);
        return controller.setup().get();
    }

    private View center(int id) {
        // The tab is found by type, and its view must already exist.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no center tab");
    }

    /** Logs in, opens the main screen and, from the center tab's "my info" row, the profile screen. */
    private void openMyInfo(String mobile) throws Exception {
        AppRun.loginByPhone(mobile);
        // This is kept so the failure tests can check that the stored picture URL did not change.
        oldHead = UserInfoUtils.getUserInfo().getHeadImgUrl();
        main = start(MainActivity.class, null);
        click(center(R.id.center_item_myinfo).findViewById(R.id.center_item_ll));
        // The request is kept so backToCenter can answer it with the profile screen's result.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        myInfoRequest = next.intent;
        myInfo = start(MyInfoActivity.class, next.intent);
        picture = myInfo.findViewById(R.id.item_img).findViewById(R.id.myinfo_img_right);
        // The test waits until the loader shows the current picture, so any later change of
        // drawable comes from the test.
        assertTrue(AppRun.idleUntil(5000, () -> picture.getDrawable() instanceof GlideBitmapDrawable));
    }

    private static void click(View view) {
        view.performClick();
        // Lets ButterKnife take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves the profile screen by its back arrow; its result goes to the main screen. */
    private void backToCenter() {
        click(myInfo.findViewById(R.id.iv_back));
        assertTrue(myInfo.isFinishing());
        // Results are not passed between activities here, so the profile screen's result is handed
        // to main directly.
        shadowOf(main).receiveResult(myInfoRequest, shadowOf(myInfo).getResultCode(), shadowOf(myInfo).getResultIntent());
    }

    /** Picks the file in the album, then runs the crop screen the profile screen starts and hands back its answer. */
    private void pickAndCrop(File file) {
        click(picture);
        ShadowActivity.IntentForResult pick = shadowOf(myInfo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The album pick is answered with a file URI.
        shadowOf(myInfo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = shadowOf(myInfo).getNextStartedActivityForResult();
        // The crop screen is only created. Its result code and intent are read straight after and
        // passed back to the profile screen.
        ActivityController<UCropActivity> cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create();
        // It is added to opened so that close() also destroys it.
        opened.add(0, cropScreen);
        shadowOf(myInfo).receiveResult(crop.intent, shadowOf(cropScreen.get()).getResultCode(), shadowOf(cropScreen.get()).getResultIntent());
    }

    /** A 40 x 20 picture in one colour, as the album would hand it over. */
    private File image() throws Exception {
        // The image is not square, so the crop shows in the result, which is expected to be 20 x
        // 20.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PICKED);
        File file = new File(myInfo.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // This reads the text from the app's toast layout and returns null when no toast has been
        // shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static PUserInfoEntity atServer() {
        // This asks the stub server directly what it holds for the logged-in user.
        return HaoKeRetro.getPassPortService().getUserInfo(ReqParamUtil.buildReqParamMap()).blockingFirst().data;
    }

    private static boolean isPicked(int pixel) {
        // Each channel may differ by up to 15 from 20, 60 and 200, to allow for JPEG loss in the
        // crop output.
        return Math.abs(Color.red(pixel) - 20) < 16 && Math.abs(Color.green(pixel) - 60) < 16 && Math.abs(Color.blue(pixel) - 200) < 16;
    }

    @Test
    public void aPickedPictureIsCroppedUploadedSavedAndShown() throws Exception {
        // Each test logs in with its own number, because the server and its users are shared by
        // the whole class.
        openMyInfo("13900000011");
        Drawable before = picture.getDrawable();

        pickAndCrop(image());
        // The drawables are compared by identity, so any new drawable counts as a change.
        assertTrue(AppRun.idleUntil(10000, () -> picture.getDrawable() != before));

        String head = UserInfoUtils.getUserInfo().getHeadImgUrl();
        assertTrue(head, head.startsWith(StubServer.baseUrl() + "/upload/"));
        assertEquals(head, atServer().headImgUrl);
        // The server holds the square cut of the picture, and the screen shows it.
        byte[] cropped = Files.readAllBytes(new File(myInfo.getExternalCacheDir(), "uCrop.jpg").toPath());
        try (InputStream in = new URL(head).openStream()) {
            // Byte equality shows the server received the crop output itself, not a re-encoding of
            // it.
            assertTrue(Arrays.equals(cropped, readAll(in)));
        }
        Bitmap square = BitmapFactory.decodeByteArray(cropped, 0, cropped.length);
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
        Bitmap shown = ((GlideBitmapDrawable) picture.getDrawable()).getBitmap();
        assertTrue(isPicked(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));

        // Back on the center tab, which shows the new picture too.
        backToCenter();
        ImageView header = (ImageView) center(R.id.user_header);
        // getBitmap returns the source image behind the rounding, so its pixels are those of the
        // loaded picture.
        assertTrue(AppRun.idleUntil(10000, () -> header.getDrawable() instanceof RoundedBitmapDrawable
                && isPicked(((RoundedBitmapDrawable) header.getDrawable()).getBitmap().getPixel(10, 10))));
    }

    @Test
    public void aFailedCropSaysSoAndKeepsThePicture() throws Exception {
        openMyInfo("13900000012");
        Drawable before = picture.getDrawable();
        File notAnImage = new File(myInfo.getCacheDir(), "notes.txt");
        // Handing over a text file as the pick makes the crop fail.
        Files.write(notAnImage.toPath(), "not a picture".getBytes());

        pickAndCrop(notAnImage);
        // There is no condition to wait for; this gives the failure a second of looper time before
        // the checks.
        AppRun.idleUntil(1000, () -> false);

        assertEquals("裁剪失败", toast());
        assertEquals(oldHead, UserInfoUtils.getUserInfo().getHeadImgUrl());
        // assertSame fails even if the same picture was loaded again into a new drawable.
        assertSame(before, picture.getDrawable());
    }

    @Test
    public void aFailedUploadSaysSoAndKeepsThePicture() throws Exception {
        openMyInfo("13900000013");
        Drawable before = picture.getDrawable();
        // Expired tokens make the upload fail after the crop has succeeded.
        StubServer.expireAccessTokens();

        pickAndCrop(image());
        assertTrue(AppRun.idleUntil(5000, () -> "token已过期".equals(toast())));

        assertEquals(oldHead, UserInfoUtils.getUserInfo().getHeadImgUrl());
        assertSame(before, picture.getDrawable());
    }

    @Test
    public void aNewNicknameIsRefusedWhenEmptyElseSavedAndShown() throws Exception {
        openMyInfo("13900000014");
        String oldNick = UserInfoUtils.getUserInfo().getNickname();
        TextView nickText = myInfo.findViewById(R.id.item_nick).findViewById(R.id.myinfo_txt_right);
        assertEquals(oldNick, nickText.getText().toString());
        click(nickText);
        ShadowActivity.IntentForResult next = shadowOf(myInfo).getNextStartedActivityForResult();
        ModifyNickActivity modify = start(ModifyNickActivity.class, next.intent);
        EditText edit = modify.findViewById(R.id.modify_nick_edittxt);
        Button ok = modify.findViewById(R.id.btn_ok);
        assertEquals(oldNick, edit.getText().toString());

        // An empty name: the button goes grey, and a press is refused with its message.
        edit.setText("");
        // performClick runs the handler even on a disabled button, so the handler must refuse the
        // empty name too.
        assertFalse(ok.isEnabled());
        click(ok);
        // This gives a wrongly sent request time to reach the server before the test checks that
        // nothing changed.
        AppRun.idleUntil(500, () -> false);
        assertEquals("昵称不能为空", toast());
        assertFalse(modify.isFinishing());
        assertEquals(oldNick, atServer().nickname);

        edit.setText("竹子同学");
        assertTrue(ok.isEnabled());
        click(ok);
        assertTrue(AppRun.idleUntil(5000, modify::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("竹子同学", atServer().nickname);
        assertEquals("竹子同学", UserInfoUtils.getUserInfo().getNickname());

        // The result is passed back directly, as in backToCenter, so the profile row shows the new
        // name.
        shadowOf(myInfo).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals("竹子同学", nickText.getText().toString());
        backToCenter();
        assertEquals("竹子同学", ((TextView) center(R.id.tv_nickname)).getText().toString());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
