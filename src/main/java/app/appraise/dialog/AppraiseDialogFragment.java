/*
 * Dialog that shows how others have appraised a user, as a three-column grid of type counts.
 * onStart sizes the window, shows a loading tip and requests the appraisal data. AppraiseObserver
 * then fills the adapter, sets unbanAppraise and chooses the submit button's handler. Grid taps go
 * through the view holders to GridItemClick, which opens the next dialog or shows a hint by
 * gender. The cancel button, the back key and a failed load each dismiss the dialog, and view
 * references are cleared when the view is destroyed.
 */
package app.appraise.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;

import app.user.list.UserService2;
import app.chat.util.ToastUtils;
import app.model.AppraiseInfo;
import app.model.AuthResult;
import app.chat.session.AppServices;
import androidx.appcompat.app.AppCompatDialogFragment;
import common.util.ApiClient;
import androidx.fragment.app.DialogFragment;

public class AppraiseDialogFragment extends AppCompatDialogFragment {
	public long userId;
	/**
	 * Gender code from the arguments; 2 selects the alternative tip text here and the alternative
	 * unlock hints in the click handlers, any other value the default ones.
	 */
	public int gender;
	/**
	 * Shown in onStart and dismissed by AppraiseObserver or by the back key.
	 */
	public QMUITipDialog tipDialog;
	public RecyclerView recyclerView;
	public AppraiseAdapter adapter;
	public Button submitButton;
	public TextView complainView;

	public static long getUserId(AppraiseDialogFragment fragment) {
		return fragment.userId;
	}

	public static QMUITipDialog getTipDialog(AppraiseDialogFragment fragment) {
		return fragment.tipDialog;
	}

	public static AppraiseAdapter getAdapter(AppraiseDialogFragment fragment) {
		return fragment.adapter;
	}

	public static Button getSubmitButton(AppraiseDialogFragment fragment) {
		return fragment.submitButton;
	}

	public static int getGender(AppraiseDialogFragment fragment) {
		return fragment.gender;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.defaultDialogStyle);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be set before the view is created, since a null bundle fails here.
		Bundle bundle = getArguments();
		this.userId = bundle.getLong("id", bundle.getLong("")); // the profile puts it under ""
		this.gender = bundle.getInt("gender");

		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
		//加载中图标
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
		// Created here but shown only in onStart, once the request is about to be sent.
		tipDialog = builder.create();

		LayoutInflater dialogLayout = LayoutInflater.from(getActivity());

		View view = dialogLayout.inflate(R.layout.layout_dialog_fragment_appriase, null);
		TextView tipView = view.findViewById(R.id.appraise_tip_view);
		if(this.gender == 2){
			tipView.setText(R.string.appraise_tip_woman);
		}else {
			tipView.setText(R.string.appraise_tip);
		}

		recyclerView = view.findViewById(R.id.appraise_grid);
		// Three columns, scrolling vertically, not reversed.
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
		adapter = new AppraiseAdapter(this, gender);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(layoutManager);

		// Gets no click handler until AppraiseObserver receives a successful reply, so taps before
		// that do nothing.
		submitButton = view.findViewById(R.id.appraise_submit);

		//设置dialog点击事件
		((ImageButton) view.findViewById(R.id.appraise_cancel_layout)).setOnClickListener(new FragmentDismissClickListener(this));

		this.complainView = view.findViewById(R.id.btn_complain);
		this.complainView.setOnClickListener(new ComplainClick(this));

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		tipDialog = null;
		recyclerView = null;
		adapter = null;
		submitButton = null;
		complainView = null;
	}

	@Override
	public void onStart() {
		// Runs each time the dialog starts, so every return to the started state shows the tip and
		// sends a fresh request.
		super.onStart();
		Window window = getDialog().getWindow();

		//获得window窗口的属性
		WindowManager.LayoutParams lpParams = window.getAttributes();
		//设置窗口宽度为屏幕宽度的0.9倍
		lpParams.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
		//将属性设置给窗口
		window.setAttributes(lpParams);
		//设置dialog点击外部不可取消
		getDialog().setCanceledOnTouchOutside(false);
		//点击返回键时关闭dialog
		getDialog().setOnKeyListener(new BackKeyListener());
		tipDialog.show();
		long userId = this.userId;
		UserService2 userService = ApiClient.getClient().create(UserService2.class);
		String token = AppServices.getInstance().store.getAqsToken();
		AuthResult ar = new AuthResult();
		// Observed with the view lifecycle owner, so a reply arriving after the view is destroyed
		// is not delivered.
		userService.appraiseUser(token, userId, ar).observe(getViewLifecycleOwner(), new AppraiseObserver(this));
	}

	/**
	 * Consumes back key events by closing the loading tip if it is visible and then the dialog;
	 * other keys pass through.
	 */
	class BackKeyListener implements DialogInterface.OnKeyListener {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if(tipDialog.isShowing()){
					tipDialog.dismiss();
				}
				dismiss();
				return true;
			}
			return false;
		}
	}

	class AppraiseAdapter extends RecyclerView.Adapter {
		/**
		 * One listener shared by all view holders, which forward their clicks to it.
		 */
		public AdapterView.OnItemClickListener itemListener = new GridItemClick(this);
		public DialogFragment fragment;
		public LayoutInflater inflater;
		public List<AppraiseInfo> appraiseVos;
		/**
		 * Set by AppraiseObserver; GridItemClick uses it to choose between opening the next dialog
		 * and showing an unlock hint.
		 */
		public boolean unbanAppraise;
		public int gender;

		public AppraiseAdapter(DialogFragment fragment, int gender){
			this.fragment = fragment;
			this.inflater = LayoutInflater.from(fragment.getContext());
			this.appraiseVos = new ArrayList<>();
			this.gender = gender;
		}

		/**
		 * Returns the enclosing dialog, since the fragment field is typed as DialogFragment and
		 * does not expose userId.
		 */
		public AppraiseDialogFragment getDialogFragment() {
			return AppraiseDialogFragment.this;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
			AppraiseViewHolder holder = (AppraiseViewHolder) viewHolder;
			// Guards against a position beyond the list, leaving the holder's old text in place.
			if (appraiseVos != null && appraiseVos.size() > position) {
				AppraiseInfo info = appraiseVos.get(position);
				holder.countView.setText(String.valueOf(info.getTypeCount()));
				holder.nameView.setText(ToastUtils.getTypeName(info.getTypeId()));
				// Types with a count above zero get the colorful circle, and zero counts get the
				// gray one.
				if (info.getTypeCount() > 0) {
					holder.countView.setBackgroundResource(R.drawable.circle_colorful_bg);
				} else {
					holder.countView.setBackgroundResource(R.drawable.circle_gray_bg);
				}
			}
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View viewItem = inflater.inflate(R.layout.layout_grid_view_item_appraise, parent, false);
			AppraiseViewHolder holder = new AppraiseViewHolder(viewItem);
			// Each new holder gets the adapter's shared listener.
			holder.onItemClickListener = this.itemListener;
			return holder;
		}

		@Override
		public int getItemCount() {
			return appraiseVos.size();
		}
	}

	private class AppraiseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		public TextView countView;
		public TextView nameView;
		public AdapterView.OnItemClickListener onItemClickListener;

		public AppraiseViewHolder(@NonNull View view) {
			super(view);
			this.countView = view.findViewById(R.id.appraise_item_count_view);
			this.nameView = view.findViewById(R.id.appraise_item_type_view);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if(this.onItemClickListener != null){
				// Passes a null parent and id 0; getAdapterPosition returns -1 when the holder is
				// not bound, which GridItemClick ignores.
				this.onItemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
			}
		}
	}
}
