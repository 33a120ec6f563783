package app.chat.adapter;

import androidx.annotation.NonNull;

import b.n.a.X;
import b.n.a.ka;
import b.n.a.x;

import java.util.List;

public class FragmentTabAdapter extends ka {

    public List<x> fragments;

    public FragmentTabAdapter(X fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return -2;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter works before fragments is assigned.
        return this.fragments == null ? 0 : this.fragments.size();
    }
}
