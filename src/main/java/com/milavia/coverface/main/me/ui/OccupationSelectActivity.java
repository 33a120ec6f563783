/*
 * Lets the user pick an occupation from a two-level list parsed from a bundled asset, and returns
 * the chosen item to the caller. The left list holds groups and the right list holds the items of
 * the checked group. Picking a group refills the right list, and picking an item records it on the
 * sub adapter. Confirm returns that recorded item under SELECT_OCCUPATION_KEY with RESULT_OK,
 * while back closes without setting a result.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.util.ApiClient;

import app.chat.adapter.CategoryAdapter;
import app.chat.adapter.SubCategoryAdapter;
import app.chat.ui.common.BaseActivity;
import app.model.RegionGroup;
import app.model.RegionItem;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

/**
 * 职业选择页面
 */
public class OccupationSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public ImageView backButton;
    public TextView confirmButton;
    public LMRecyclerView categoryList;
    public LMRecyclerView subCategoryList;

    public CategoryAdapter categoryAdapter;
    public SubCategoryAdapter subCategoryAdapter;

    /**
     * Both launchers use request code 8, so the caller's result handler must check that code; the
     * fragment variant sends the result to the fragment.
     */
    public static void start(Activity activity) {
        if(activity==null){
            return;
        }
        Intent intent = new Intent(activity, OccupationSelectActivity.class);
        activity.startActivityForResult(intent, 8);
    }

    public static void startFromFragment(Fragment fragment) {
        if (fragment==null){
            return;
        }
        Intent intent = new Intent(fragment.getContext(), OccupationSelectActivity.class);
        fragment.startActivityForResult(intent, 8);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_occupation_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = (ImageView) findViewById(R.id.iv_back);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        categoryList = (LMRecyclerView) findViewById(R.id.lv_category);
        subCategoryList = (LMRecyclerView) findViewById(R.id.lv_sub_category);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Both adapters get this activity as their item click listener, so onItemClick tells the
        // two lists apart by the parent view's id.
        categoryAdapter = new CategoryAdapter(this, this);
        categoryAdapter.setHeaderEnabled(false);
        categoryAdapter.setFooterEnabled(false);
        categoryAdapter.setTextColorRes(R.color.col_222222_v2);
        categoryList.setAdapter(categoryAdapter);

        subCategoryAdapter = new SubCategoryAdapter(this, this);
        subCategoryAdapter.setHeaderEnabled(false);
        subCategoryAdapter.setFooterEnabled(false);
        subCategoryAdapter.setTextColorRes(R.color.col_222222_v2);
        subCategoryList.setAdapter(subCategoryAdapter);

        // The first group's items fill the right list at start, so the asset must parse to at
        // least one group.
        List<RegionGroup> categoryData = ApiClient.parseList(ApiClient.readAsset("occupation.json"), RegionGroup.class);

        categoryAdapter.addItems(categoryData);
        categoryAdapter.notifyDataSetChanged();

        subCategoryAdapter.addItems(categoryData.get(0).sub_list);
        subCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_confirm:
                // Returns whatever item the sub adapter last recorded as selected.
                RegionItem data =  subCategoryAdapter.selectedSub;
                Intent intent = new Intent();
                intent.putExtra("SELECT_OCCUPATION_KEY", data);
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The id of the clicked row's parent list picks the branch.
        switch (((View) view.getParent()).getId()) {
            case R.id.lv_category:
                // Marks the new group as checked, then clears the right list and refills it with
                // that group's items; the sub adapter's recorded selection is left as it was.
                categoryAdapter.checkedPosition = position;
                categoryAdapter.notifyDataSetChanged();
                subCategoryAdapter.items.clear();
                subCategoryAdapter.addItems(((RegionGroup) categoryAdapter.getItem(position)).sub_list);
                subCategoryAdapter.notifyDataSetChanged();
                break;
            case R.id.lv_sub_category:
                // Records the picked item, then copies its checked flag onto the group currently
                // checked, and both lists redraw.
                subCategoryAdapter.selectedSub = (RegionItem) subCategoryAdapter.getItem(position);
                subCategoryAdapter.notifyDataSetChanged();
                ((RegionGroup) categoryAdapter.getItem(categoryAdapter.checkedPosition)).checked = ((RegionItem) subCategoryAdapter.getItem(position)).checked;
                categoryAdapter.notifyDataSetChanged();
                break;
        }
    }
}
