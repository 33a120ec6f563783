/*
 * Shows a fixed list of conduct rules and two tappable links in a dialog that takes 80% of the
 * screen's width and height. getLayoutId supplies the layout, adjustWindowLayout sets the size,
 * and initViews fills the text and wires the buttons. Confirming hands off to
 * AgreementConfirmListener and cancelling to ExitAppListener. Every dismissal, including the one
 * the confirm listener makes, posts an agreement_dismiss fragment result to the parent fragment
 * manager so the host can react.
 */
package app.appraise.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.dialog.BaseDialog2;
import com.milavia.coverface.R;
import common.util.ApiClient;

/**
 * 用户章程
 */
public class AgreementDialogFragment extends BaseDialog2 {

    public Button confirmButton;
    public Button cancelButton;
    public TextView contentView;
    public TextView linkView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    public void adjustWindowLayout(WindowManager.LayoutParams windowParams) {
        // Example: on a 1080 by 2340 display the window becomes 864 by 1872 pixels; the int cast
        // drops any fraction.
        windowParams.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.8);
        windowParams.height = (int) (ApiClient.getDisplayMetrics().heightPixels * 0.8);
    }

    @Override
    public void dismiss() {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw; the result that follows carries only its key, with no
        // bundle.
        super.dismissAllowingStateLoss();
        getParentFragmentManager().setFragmentResult("agreement_dismiss", null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initViews(View rootView) {
        contentView = rootView.findViewById(R.id.dialog_agreement_content);
        linkView = rootView.findViewById(R.id.tv_link);
        confirmButton = rootView.findViewById(R.id.dialog_agreement_confirm);
        cancelButton = rootView.findViewById(R.id.dialog_agreement_cancel);
        // Builds the rules text one line at a time; the doubled newlines leave a blank line
        // between numbered sections.
        StringBuffer buffer = new StringBuffer();
        buffer.append("为更好地营造健康积极的交友氛围，本平台将依据本规范对所有用户的行为进行约束和管理，请勿做出以下违规行为：\n");
        buffer.append("一、违反国家现行法律法规的行为，包括但不限于：\n");
        buffer.append("1.1发布反政治言论、煽动民族仇恨、宣扬邪教等内容的行为；\n");
        buffer.append("1.2发布违禁药品、毒品、买卖枪支等内容的行为；\n");
        buffer.append("1.3以谋取利益为目的的诈骗行为；\n\n");
        buffer.append("二、发布色情或色情擦边内容的行为，包括但不限于：\n");
        buffer.append("2.1发布血腥、暴力、恐怖、恶心等易引起他人不适的内容的行为；\n");
        buffer.append("2.2.发布骚扰谩骂、污蔑诽谤、诋毁攻击性质等内容的行为；\n");
        buffer.append("2.3.曝光他人隐私的行为；\n\n");
        buffer.append("三、发布其他不良内容的行为，包括但不限于：\n");
        buffer.append("3.1发布血腥、暴力、恐怖、恶心等易引起他人不适的内容的行为；\n");
        buffer.append("3.2发布骚扰谩骂、污蔑诽谤、诋毁攻击性质等内容的行为；\n");
        buffer.append("3.3曝光他人隐私的行为；\n\n");
        buffer.append("四、发布涉及未成年人的内容，平台禁止未成年人使用；\n\n");
        buffer.append("五、发布广告相关信息的行为；\n\n");
        buffer.append("六、使用/盗取他人的信息的行为，包括但不限于：\n");
        buffer.append("6.1.发布他人资料、照片、交友信息等行为；\n");
        buffer.append("6.2.指使他人代替帐号认证的行为；\n");
        buffer.append("6.3.截取或拍摄他人阅后即焚照片的行为；\n\n");
        buffer.append("七、注册多个平台帐号；\n\n");
        buffer.append("八、在个人资料以及广播中公开第三方平台联系方式；\n\n");
        buffer.append("九、使用外挂或其他恶意对平台运营造成影响的行为。\n\n");
        buffer.append("以上行为一经发现，本平台将视情节严重情况对违规用户予以警告、限制帐号权限、永久封号等处理。");
        contentView.setText(buffer.toString());
        // HTML template whose two %s slots are filled in order by the user agreement URL and then
        // the privacy policy URL; the entities render angle brackets around each link title.
        final String linkPattern = "点击查看<a href=\"%s\"> <font color='#5B9CFC'> <b> &#60用户协议&gt </b> </font> </a>和<a href=\"%s\"> <font color='#5B9CFC'> <b> &#60隐私政策&gt </b> </font> </a>";
        String URL_USER_AGREEMENT = "https://www.app-site.example/user_agreement.html";
        String URL_PRIVACY_POLICY = "https://www.app-site.example/privacy.html";
        String link = String.format(linkPattern, URL_USER_AGREEMENT, URL_PRIVACY_POLICY);
        // Html.fromHtml turns the anchors into URL spans, and without the LinkMovementMethod set
        // next, taps on them would not open the links.
        linkView.setText(Html.fromHtml(link));
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        // The confirm button runs AgreementConfirmListener and the cancel button exits the app.
        confirmButton.setOnClickListener(new AgreementConfirmListener(this));
        cancelButton.setOnClickListener(new ExitAppListener(this));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references once the view is destroyed so the fragment does not keep the old
        // hierarchy; initViews assigns them again for a new view.
        contentView = null;
        linkView = null;
        confirmButton = null;
    }
}
