/*
 * Handles the program detail response for StationProgramDetailActivity. On code 200 it stores the
 * ProgramItem in the activity, binds it and starts observing the list. On 4000306 it shows a
 * non-cancelable dialog whose one button finishes the screen through ExitDetailAction. Any other
 * code toasts an error and finishes.
 */
package app.station.dynamic;

import app.net.adapter.ApiResponse;
import app.dynamic.model.ProgramItem;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import androidx.lifecycle.Observer;

public class ProgramDetailObserver implements Observer {
    public final StationProgramDetailActivity activity;

    public ProgramDetailObserver(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj)
    {
        ApiResponse response = (ApiResponse) obj;
        // Loading is dismissed before branching, so the indicator is hidden on every outcome.
        this.activity.dismissLoading();
        // 设置节目详情内容
        if (response.getCode() == 200) {
            // 成功获取节目数据
            StationProgramDetailActivity.setDetail(this.activity, (ProgramItem) response.getData());

            // 绑定数据
            activity.bindDetail();
            // observeList is reached only after setDetail and bindDetail, so it runs only on a
            // successful load with the detail already stored.
            activity.observeList();
        }
        else if(response.getCode()==4000306){
            //用户被冻结
            QMUIDialog.MessageDialogBuilder builder =  new QMUIDialog.MessageDialogBuilder(this.activity);
            builder.setTitle("用户被冻结");
            builder.setMessage("改用户因违规操作,账号已经被冻结");
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.addAction(0, 2131886541, 0, new ExitDetailAction(this)).create(2131951870).show();

        }
        else {
            // 显示错误，并关闭窗口
            ToastUtil.makeIconToast(this.activity, "服务异常", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            StationProgramDetailActivity.finishActivity(this.activity);
        }
    }
}
