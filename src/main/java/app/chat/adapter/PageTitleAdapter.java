package app.chat.adapter;

import b.n.a.X;
import b.n.a.ea;
import b.n.a.x;

import java.util.List;

public class PageTitleAdapter extends ea {
    public String[] titles;
    public List<x> fragments;

    public PageTitleAdapter(X fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public x getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles may be shorter than fragments, and missing titles read as "". titles must be
        // non-null when read.
        if ( position < titles.length ) {
            return titles[position];
        }

        return "";
    }
}
