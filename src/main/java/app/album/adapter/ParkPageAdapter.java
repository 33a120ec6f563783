/*
 * Supplies the pages of a user-list pager, each a UserListFragment with a filter built from
 * gender, city, online flag and a list type. The constructor builds three fragments once, and
 * createFragment returns those same instances. After a caller changes gender, city, residue or
 * primaryPosition, refreshPages pushes new filters into the fragments. The page count is three
 * when gender is 2 and two otherwise.
 */
package app.album.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.appraise.dialog.UserListFragment;
import app.social.request.UserFilter;
import app.social.request.UserListType;

import java.util.ArrayList;

public class ParkPageAdapter extends FragmentStateAdapter {

    public ArrayList<UserListFragment> fragments;
    public int gender;
    public int city;
    public boolean residue;
    public int primaryPosition;

    public ParkPageAdapter(Fragment fragment, int gender, int city, boolean residue) {
        super(fragment);
        this.gender = gender;
        this.city = city;
        this.residue = residue;
        fragments = new ArrayList<>(3);
        // Always builds three fragments, even when getItemCount reports two.
        for (int i = 0; i < 3; i++) {
            UserFilter filter = new UserFilter();
            filter.gender = gender;
            filter.cityId = city;
            filter.online = residue;
            filter.type = getTypt(i, gender);
            UserListFragment userListFragment = new UserListFragment();
            userListFragment.saveParams(filter);
            fragments.add(userListFragment);
        }
    }

    /**
     * Picks the list type from position and gender. For example, gender 1 with position 1 gives
     * VIP, gender 2 with position 1 gives NEW_REGIST, and gender 1 with position 2 falls through
     * to NONE.
     */
    public final UserListType getTypt(int position, int gender) {
        String typeString = "ParkPageAdapter getTypt position:"+position+"gender:"+gender;
        if (gender == 1) {
            if (position == 0) {
                return UserListType.USER_LIST_TYPE_CITY_CHECK;
            }else if (position == 1) {
                return UserListType.USER_LIST_TYPE_VIP;
            }
        }else {
            if (position == 0) {
                return UserListType.USER_LIST_TYPE_CITY_CHECK;
            }else if (position == 1) {
                return UserListType.USER_LIST_TYPE_NEW_REGIST;
            }else if (position == 2) {
                return UserListType.USER_LIST_TYPE_GODDESS;
            }
        }
        return UserListType.USER_LIST_TYPE_NONE;
    }

    // 调用改变里面的属性
    public final void refreshPages() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParkPageAdapter ---- notifyAttrChange mPrimaryItemPosition:").append(primaryPosition).toString();
        // Uses the same bound as getItemCount, so only the visible pages get new filters.
        for (int i = 0; i < (this.gender==2?3:2); i++) {
            UserFilter filter = new UserFilter();
            filter.gender = gender;
            filter.cityId = city;
            filter.online = residue;
            filter.type = getTypt(i, gender);
            // The page at primaryPosition gets applyParams and the others get setParams.
            // primaryPosition is a public field that the caller must keep current.
            if (i == primaryPosition){
                fragments.get(i).applyParams(filter);
            } else {
                fragments.get(i).setParams(filter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.gender==2?3:2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance stored for that position, so the filter saved on it stays with it.
        return fragments.get(position);
    }
}
