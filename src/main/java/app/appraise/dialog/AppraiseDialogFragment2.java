/*
 * Shows a dialog where the user toggles appraisal labels for another user and submits the chosen
 * set. newInstance packs the user id and the label type ids into the arguments. onCreateView reads
 * them back and makes a parallel boolean array of selection flags, and the fragment and its
 * adapter share that array by reference, so a toggle made through the adapter is seen by the
 * fragment without copying. A tap on a grid cell goes through the view holder to
 * AppraiseItemClickListener, which flips the flag and enables the submit button while any flag is
 * set. submitAppraise sends the labels and gives the reply to AppraiseSubmitObserver, which closes
 * the dialog.
 */
package app.appraise.dialog;

import android.content.Context;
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
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

import app.user.list.UserService2;
import app.social.request.AppraiseAddReq;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.AppraiseInfo;
import common.util.ApiClient;

public class AppraiseDialogFragment2 extends AppCompatDialogFragment {
    public AppraiseAdapter adapter;
    /**
     * Label type ids in display order; index i here matches index i of selectedFlags and adapter
     * position i.
     */
    public int[] appraiseIds;
    public RecyclerView list;
    public TextView complainView;
    /**
     * One flag per entry of appraiseIds; the same array instance is handed to the adapter, so both
     * sides see every toggle.
     */
    public boolean[] selectedFlags;
    public Button submitButton;
    /**
     * Id of the user being appraised, read from the "id" argument.
     */
    public long userId;

    /**
     * These static accessors let the listener classes in this package read fragment state through
     * a fragment reference.
     */
    public static boolean[] getSelectedFlags(AppraiseDialogFragment2 fragment) {
        return fragment.selectedFlags;
    }

    public static Button getSubmitButton(AppraiseDialogFragment2 fragment) {
        return fragment.submitButton;
    }

    public static int[] getAppraiseIds(AppraiseDialogFragment2 fragment) {
        return fragment.appraiseIds;
    }

    public static long getUserId(AppraiseDialogFragment2 fragment) {
        return fragment.userId;
    }

    /**
     * Forwards a list of label ids, built by the caller, to submitAppraise.
     */
    public static void submitFor(AppraiseDialogFragment2 fragment, List<Integer> labelId) {
        fragment.submitAppraise(labelId);
    }

    /**
     * Keeps only the type id of each AppraiseInfo, e.g. three infos with type ids 5, 2 and 9
     * become [5, 2, 9] under "appraiseIds"; an empty list gives an empty grid, and the submit
     * button stays disabled because there is nothing to select.
     */
    public static AppraiseDialogFragment2 newInstance(long userId2, List<AppraiseInfo> appraises) {
        int[] tmps = new int[appraises.size()];
        for (int i = 0; i < appraises.size(); i++) {
            tmps[i] = appraises.get(i).getTypeId();
        }
        AppraiseDialogFragment2 fragment = new AppraiseDialogFragment2();
        Bundle args = new Bundle();
        args.putLong("id", userId2);
        args.putIntArray("appraiseIds", tmps);
        fragment.setArguments(args);
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, 2131951844);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Arguments are read here rather than in onCreate, so state is rebuilt each time the view
        // is created; selectedFlags starts all false, so selections made before the view is
        // recreated are lost.
        this.userId = args.getLong("id");
        this.appraiseIds = args.getIntArray("appraiseIds");
        this.selectedFlags = new boolean[this.appraiseIds.length];
        View view = LayoutInflater.from(getActivity()).inflate(2131493107, (ViewGroup) null);
        ((TextView) view.findViewById(2131296919)).setText(2131886153);
        this.list = (RecyclerView) view.findViewById(2131296917);
        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        this.adapter = new AppraiseAdapter(getContext(), this.appraiseIds, this.selectedFlags);
        this.list.setAdapter(this.adapter);
        this.list.setLayoutManager(manager);
        // AppraiseItemClickListener checks this listener before updating the submit button;
        // without it, toggles still change the flags but the button is never enabled.
        this.adapter.listener = new SelectionCallback(this);
        this.submitButton = (Button) view.findViewById(2131296916);
        // Disabled until at least one label is selected.
        this.submitButton.setEnabled(false);
        this.submitButton.setOnClickListener(new SelectedIndexClickListener(this));
        this.submitButton.setText(2131886982);

        ((ImageButton) view.findViewById(2131296915)).setOnClickListener(new DialogDismissClickListener(this));

        this.complainView = (TextView) view.findViewById(2131296918);
        this.complainView.setOnClickListener(new ComplainClickListener(this));
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view-bound references once the view is gone, so anything that reads them
        // before onCreateView runs again sees null.
        this.appraiseIds = null;
        this.list = null;
        this.selectedFlags = null;
        this.adapter = null;
        this.submitButton = null;
        this.complainView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is 90% of the screen width, truncated to int: e.g. 1080 px gives 972.
        lp.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(lp);
        // Touches outside do not close the dialog; it closes through the close button, the key
        // listener below, or the submit reply.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyDismissListener());
    }

    /**
     * Builds the request from the stored user id and the given labels and observes the reply with
     * the view lifecycle owner, so it must run while the fragment's view exists, and the observer
     * is dropped if the view is destroyed first; the tip dialog is handed to the observer, which
     * dismisses it.
     */
    public final void submitAppraise(List<Integer> lables) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext()).setIconType(1).create();
        long otherUid = this.userId;

        UserService2 service = ApiClient.getInstance().create(UserService2.class);
        // The auth token from the shared session store goes with the request.
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        AppraiseAddReq appraiseAddReq = new AppraiseAddReq();
        appraiseAddReq.setAppraiseaTypes(lables);
        appraiseAddReq.setOtherUserId(otherUid);
        service.addAppraisal(aqsToken, appraiseAddReq).observe(this.getViewLifecycleOwner(), new AppraiseSubmitObserver(this, tipDialog));
    }


    /**
     * Binds one label per entry of appraiseIds; its arrays are the fragment's own instances, not
     * copies.
     */
    class AppraiseAdapter extends RecyclerView.Adapter<AppraiseViewHolder> {

        public AppraiseSelectionListener listener;

        public int[] appraiseIds;

        public boolean[] selectedFlags;

        public LayoutInflater inflater;
        /**
         * A single item click listener is shared by every view holder this adapter creates.
         */
        public AdapterView.OnItemClickListener itemClickListener = new AppraiseItemClickListener(this);

        public AppraiseAdapter(Context context, int[] appraiseIds2, boolean[] selectedFlags2) {
            this.inflater = LayoutInflater.from(context);
            this.appraiseIds = appraiseIds2;
            this.selectedFlags = selectedFlags2;
        }

        @NonNull
        @Override
        public AppraiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View label = inflater.inflate(2131493200, parent, false);
            AppraiseViewHolder viewHolder = new AppraiseViewHolder(label);
            viewHolder.itemClickListener = itemClickListener;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AppraiseViewHolder holder, int position) {
            // Binding is skipped when the array is null or shorter than the position.
            if (this.appraiseIds != null && this.appraiseIds.length > position) {
                int id = this.appraiseIds[position];
                boolean selected = this.selectedFlags[position];
                holder.label.setText(ToastUtils.getLabel(id));
                // Selection shows only through the background; after a toggle, notifyItemChanged
                // runs this bind again, so the background follows the flag.
                if (selected) {
                    holder.label.setBackgroundResource(2131230828);
                } else {
                    holder.label.setBackgroundResource(2131230829);
                }
            }
        }

        @Override
        public int getItemCount() {
            return this.appraiseIds.length;
        }
    }

    /**
     * Declares no methods, so AppraiseItemClickListener casts the adapter's listener to
     * SelectionCallback to reach the fragment.
     */
    interface AppraiseSelectionListener {
    }

    /**
     * Turns a click on the whole item view into onItemClick with the holder's current adapter
     * position; the AdapterView argument is null and the id is 0, because the receiver uses only
     * the position.
     */
    private class AppraiseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterView.OnItemClickListener itemClickListener;
        public TextView label;
        public AppraiseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.label = (TextView) itemView.findViewById(2131297398);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(null, v, getAdapterPosition(), 0L);
            }
        }
    }

    class BackKeyDismissListener implements DialogInterface.OnKeyListener {
        public BackKeyDismissListener() {
        }

        @Override // android.content.DialogInterface.OnKeyListener
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only key code 4 is consumed, and it closes the dialog; other keys return false, so
            // the dialog handles them as usual.
            if (keyCode != 4) {
                return false;
            }
            AppraiseDialogFragment2.this.dismiss();
            return true;
        }
    }
}
